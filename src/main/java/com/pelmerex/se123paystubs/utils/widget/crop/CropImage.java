/*
 * Builds the Intent for CropImageActivity from a source uri and a Guidelines value, and carries
 * the outcome back as a Parcelable ActivityResult under CROP_IMAGE_EXTRA_RESULT. The
 * package-private extra keys are shared with CropImageActivity, which reads the source and
 * guidelines and writes the result. ActivityResult holds either a file uri or an error, and
 * isSuccessful tells them apart.
 */
package com.pelmerex.se123paystubs.utils.widget.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Starts the crop screen (CropImageActivity) and reads its result. The screen answers
 * CROP_IMAGE_ACTIVITY_REQUEST_CODE with RESULT_OK and the cropped image, with
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error, or with RESULT_CANCELED.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /**
     * Differs from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can spot an
     * error result by resultCode alone.
     */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";

    static final String CROP_IMAGE_EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";

    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    /**
     * With a null uri the crop screen first lets the user pick an image.
     */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The result the crop screen put in data, or null when data holds none.
     */
    public static ActivityResult getActivityResult(Intent data) {
        // Cancelling in CropImageActivity sets no data, so this returns null there; the cast
        // relies on the extra having been written by CropImageActivity.
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {

        private final Uri mSource;
        private CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON_TOUCH;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mGuidelines = guidelines;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, mSource);
            // Guidelines travel as the enum name, and CropImageActivity turns the name back with
            // valueOf, so the two must name the same constant.
            intent.putExtra(CROP_IMAGE_EXTRA_GUIDELINES, mGuidelines.name());
            return intent;
        }

        /**
         * The result arrives in fragment.onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
         */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * The cropped image's uri (a PNG file) on success, or the error on failure.
     */
    public static final class ActivityResult implements Parcelable {

        private final Uri mUri;
        private final Exception mError;

        ActivityResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        private ActivityResult(Parcel in) {
            mUri = in.readParcelable(Uri.class.getClassLoader());
            // Fields are read in the order writeToParcel writes them, uri first and then the
            // serialized error; changing one order without the other breaks unparcelling.
            mError = (Exception) in.readSerializable();
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }

        public boolean isSuccessful() {
            // Success is judged by the error alone; a success result from CropImageActivity also
            // carries a file uri in every case.
            return mError == null;
        }

        /**
         * The bytes of the cropped image file.
         */
        public byte[] getBytes(Context context) throws IOException {
            InputStream in = context.getContentResolver().openInputStream(mUri);
            if (in == null) {
                throw new IOException("Cannot open " + mUri);
            }
            try {
                // Copies the stream in 8 KB chunks until read returns -1, and the finally closes
                // the stream even when a read throws.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mUri, flags);
            dest.writeSerializable(mError);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
