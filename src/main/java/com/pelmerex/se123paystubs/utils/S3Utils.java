/*
 * Moves files between the device and an S3 bucket, and writes HTTP response bodies to app storage.
 * downloadFromS3 and uploadToS3ByFilePath each run an AsyncTask. The UI thread shows progress,
 * then the background thread builds a Cognito-backed client, which onFileStore reroutes to the
 * server's store when ApiClient.SERVER is set. Finally the UI thread hides progress and calls the
 * listener. Downloads land in the Docs folder through saveToInternalStorage, while the two
 * writeResponseBody methods copy a response into app storage. Failures are printed and become a
 * null result.
 */
package com.pelmerex.se123paystubs.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.SSECustomerKey;
import com.amazonaws.util.IOUtils;
import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.utils.ProgressDialog.MaterialProgress;
import com.pelmerex.se123paystubs.webservices.APILibrary;
import com.pelmerex.se123paystubs.webservices.web_services.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class S3Utils {

    /**
     * Prefix that onFileStore(String) uses both to recognise S3 URLs and to strip them down to
     * bucket/key.
     */
    private static final String S3_HOST = "https://s3.amazonaws.com/";

    /**
     * With paystubs.server set (ApiClient.SERVER), the server's path-style file store
     * <server>/s3/<bucket>/<key>, without Cognito credentials; otherwise the client as given.
     */
    private static AmazonS3Client onFileStore(AmazonS3Client s3Client) {
        // With no server configured, the Cognito-backed client is used as built.
        if (ApiClient.SERVER == null) {
            return s3Client;
        }
        // Anonymous credentials send requests to the server's store unsigned.
        AmazonS3Client client = new AmazonS3Client(new AnonymousAWSCredentials()) {
            // the server's store keeps files as sent: no SSE-C key (the test key is not base64)
            @Override
            public S3Object getObject(GetObjectRequest request) {
                return super.getObject(request.withSSECustomerKey(null));
            }

            @Override
            public PutObjectResult putObject(PutObjectRequest request) {
                return super.putObject(request.withSSECustomerKey(null));
            }
        };
        // Path-style access keeps the bucket in the URL path instead of a bucket subdomain, which
        // is what lets the single server endpoint serve every bucket.
        client.setEndpoint(ApiClient.SERVER + "/s3");
        client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        return client;
    }

    /**
     * An image URL on the S3 host (https://s3.amazonaws.com/<bucket>/<key>) on the server's file
     * store when paystubs.server is set.
     */
    public static String onFileStore(String url) {
        // Null URLs, URLs not on S3_HOST, and a missing server all pass through unchanged.
        if (ApiClient.SERVER == null || url == null || !url.startsWith(S3_HOST)) {
            return url;
        }
        // With SERVER set to X and url equal to S3_HOST + "b/k.png", the result is X +
        // "/s3/b/k.png".
        return ApiClient.SERVER + "/s3/" + url.substring(S3_HOST.length());
    }

    /**
     * Writes bytes to the Docs folder under the external files directory and returns that file. It
     * returns null when that storage is not writable or the write throws.
     */
    public static File saveToInternalStorage(Context mContext, String keyName, byte[] bytes) {
        // Only the last path segment names the file: "a/b/c.pdf" becomes Docs/c.pdf, so keys that
        // share a final segment overwrite each other.
        String[] name = keyName.split("/");
        keyName = name[name.length - 1];
        Log.d("TAG", "keyName " + keyName);
        if (UtilsClass.checkExternalStorageWritable(mContext)) {
            File imgDirectory = new File(mContext.getExternalFilesDir(null) + "/Docs/");
            if (!imgDirectory.exists()) {
                imgDirectory.mkdirs();
            }
            File noteFile = new File(imgDirectory + File.separator + keyName);
            try {
                // Append is false, so an earlier file of the same name is replaced.
                FileOutputStream f = new FileOutputStream(noteFile, false);
                try {
                    f.write(bytes);
                    f.flush();
                    f.close();
                    return noteFile;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    f.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Fetches keyName from the bucket on a background thread and saves it through
     * saveToInternalStorage. Because it uses AsyncTask.execute, it must be called from the UI
     * thread. The listener fires only when a file was produced, and no failure callback exists.
     */
    public static void downloadFromS3(Context mContext, ProgressBar pb, String keyName, boolean isEncrypt, ProgressBar pbDialog, OnDownloadComplete onDownloadComplete) {
        AsyncTask<Void, Void, File> mAsyncTask = new AsyncTask<Void, Void, File>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // pbDialog is optional; pb is shown either way.
                if (pbDialog != null)
                    UtilProgress.showProgress(mContext, pbDialog, false);
                UtilProgress.showProgress(mContext, pb, false);

            }

            @Override
            protected File doInBackground(Void... params) {
                // Each download builds a fresh credentials provider and client in us-east-1.
                CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                        mContext,
                        APILibrary.Companion.getS3POOLID(),
                        Regions.fromName(Regions.US_EAST_1.getName()));

                AmazonS3Client s3Client = new AmazonS3Client(credentialsProvider);
                s3Client.setRegion(Region.getRegion(Regions.fromName(Regions.US_EAST_1.getName())));
                // Must come after setRegion. On the server path a different client is returned, so
                // the region set above only counts when no server is configured.
                s3Client = onFileStore(s3Client);
                try {
                    GetObjectRequest s3FileToDownload;
                    // Encrypted objects must be read with the same SSE-C key used on upload.
                    if (isEncrypt) {
                        SSECustomerKey ssecKey = new SSECustomerKey(APILibrary.Companion.getS3_AES_ENCRYPT_KEY());
                        ssecKey.setAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);
                        s3FileToDownload = new GetObjectRequest(APILibrary.Companion.getS3_BUCKET_NAME(), keyName).withSSECustomerKey(ssecKey);
                    } else {
                        s3FileToDownload = new GetObjectRequest(APILibrary.Companion.getS3_BUCKET_NAME(), keyName);
                    }
                    GetObjectRequest getObjectRequest = s3FileToDownload;
                    S3Object object = s3Client.getObject(getObjectRequest);
                    InputStream is = object.getObjectContent();
                    byte[] bytes;
                    try {
                        // The whole object is buffered in memory before it is written, and the
                        // stream is closed even if reading fails.
                        bytes = IOUtils.toByteArray(is);
                    } finally {
                        is.close();
                    }
                    // The full key is passed here; saveToInternalStorage trims it to its file
                    // name.
                    return saveToInternalStorage(mContext, keyName, bytes);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(File file) {
                if (pbDialog != null)
                    UtilProgress.hideProgress(mContext, pbDialog);
                UtilProgress.hideProgress(mContext, pb);
                // Any failure leaves file null, so the only visible result is the progress being
                // hidden.
                if (file != null && file.exists() && onDownloadComplete != null) {
                    onDownloadComplete.onDownloadComplete(file);
                }
            }
        };
        mAsyncTask.execute();
    }

    /**
     * Uploads the file at filePath under keyName. On success it reports keyName with status 1;
     * otherwise it reports a generic error message. An invalid path returns with no callback at
     * all, and a missing file shows a snackbar, also with no callback.
     */
    public static void uploadToS3ByFilePath(Context mContext, ProgressBar progressBar, String filePath, String keyName, boolean isEncrypt, OnProcessComplete onProcessComplete) {
        if (!UtilsClass.isValidString(filePath)) {
            return;
        }
        File imgFile = new File(filePath);
        if (!imgFile.exists()) {
            UtilsClass.snackBar(mContext, mContext.getResources().getString(R.string.filepath_not_found));
            return;
        }
        try {
            // A single dialog instance is shared by onPreExecute and onPostExecute, so the same
            // one that is shown is also hidden.
            MaterialProgress dialog = new MaterialProgress(mContext);
            AsyncTask<Void, Void, String> mAsyncTask = new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    UtilProgress.showProgress(mContext, progressBar, dialog);
                    // Raises the bar above its sibling views so the upload content does not cover
                    // it.
                    if (progressBar != null)
                        progressBar.bringToFront();
                }

                @Override
                protected String doInBackground(Void... params) {
                    try {
                        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                                mContext,
                                APILibrary.Companion.getS3POOLID(),
                                Regions.fromName(Regions.US_EAST_1.getName()));
                        AmazonS3Client s3Client = new AmazonS3Client(credentialsProvider);
                        s3Client.setRegion(Region.getRegion(Regions.fromName(Regions.US_EAST_1.getName())));
                        s3Client = onFileStore(s3Client);

                        PutObjectResult putObjectResult = null;
                        // Encrypted uploads carry the SSE-C key and an authenticated-read ACL,
                        // while plain uploads are public-read.
                        if (isEncrypt) {
                            SSECustomerKey ssecKey = new SSECustomerKey(APILibrary.Companion.getS3_AES_ENCRYPT_KEY());
                            ssecKey.setAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);
                            putObjectResult = s3Client.putObject(new PutObjectRequest(APILibrary.Companion.getS3_BUCKET_NAME(), keyName, imgFile)
                                    .withSSECustomerKey(ssecKey).withCannedAcl(CannedAccessControlList.AuthenticatedRead));
                            Log.d("file", imgFile.getName() + "is uploaded to S3");
                            Log.d("filePath", "filePath" + filePath);
                            // Any non-null result counts as success, and the key goes on to
                            // onPostExecute.
                            if (putObjectResult != null) {
                                return keyName;
                            }
                        } else {
                            putObjectResult = s3Client.putObject(new PutObjectRequest(APILibrary.Companion.getS3_BUCKET_NAME(), keyName, imgFile)
                                    .withCannedAcl(CannedAccessControlList.PublicRead));
                            Log.d("filePath", "filePath" + filePath);
                            Log.d("file", imgFile.getName() + "is uploaded to S3");
                            if (putObjectResult != null) {
                                return keyName;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Reached after an exception or a null result; onPostExecute turns this null
                    // into onProcessFailed.
                    return null;
                }

                @Override
                protected void onPostExecute(String uploadedKey) {
                    super.onPostExecute(uploadedKey);
                    UtilProgress.hideProgress(mContext, progressBar, dialog);
                    if (onProcessComplete != null) {
                        // Success always reports status 1.
                        if (UtilsClass.isValidString(uploadedKey))
                            onProcessComplete.onProcessComplete(uploadedKey, 1);
                        else {
                            onProcessComplete.onProcessFailed(mContext.getResources().getString(R.string.somethingWrong));
                        }
                    }
                }
            };
            mAsyncTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams the body to keyName under the external files root and returns the file, or null. A
     * null context, a null body, an invalid key, a zero content length or a missing write
     * permission all return null before anything is written.
     */
    public static File writeResponseBodyToDisk(Context mContext, ResponseBody body, String keyName) {
        try {
            if (mContext == null || body == null || !UtilsClass.isValidString(keyName)) {
                return null;
            }

            System.out.println(body.contentLength() + " " + body.contentType());

            // OkHttp reports an unknown length as -1, which passes this check, so such bodies are
            // still written.
            if (body.contentLength() == 0) {
                return null;
            }

            if (!PermissionUtils.checkWritePermissionGranted(mContext)) {
                return null;
            }

            // keyName is used as given, so if it contains folders they must already exist, or else
            // FileOutputStream throws and null is returned.
            File outputFile = new File(mContext.getExternalFilesDir(null) + File.separator + keyName);
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte reads; a 10000-byte body typically goes through as 4096,
                // 4096 and 1808 bytes, with a log line after each.
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("File Download: " , fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();

                return outputFile;
            } catch (Exception e) {
                e.printStackTrace();

                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow as writeResponseBodyToDisk, but it writes into the Documents subfolder of the
     * external files directory.
     */
    public static File writeResponseBodyToDocuments(Context mContext, ResponseBody body, String keyName) {
        try {
            if (mContext == null || body == null || !UtilsClass.isValidString(keyName)) {
                return null;
            }

            if (body.contentLength() == 0) {
                return null;
            }

            if (!PermissionUtils.checkWritePermissionGranted(mContext)) {
                return null;
            }

            // keyName is appended as given, so any folders it names must already exist.
            File outputFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/" + keyName);
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("File Download: " , fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();

                return outputFile;
            } catch (Exception e) {
                e.printStackTrace();

                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called on the UI thread with a downloaded file that exists.
     */
    public interface OnDownloadComplete {
        void onDownloadComplete(File file);
    }

    /**
     * onProcessComplete receives the uploaded key in its path parameter, along with status 1.
     * onProcessFailed receives a user-facing message.
     */
    public interface OnProcessComplete {
        void onProcessComplete(String path, int status);

        void onProcessFailed(String message);
    }
}
