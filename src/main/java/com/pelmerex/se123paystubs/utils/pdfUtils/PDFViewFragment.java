/*
 * Shows a generated paystub PDF inside a WebView running the bundled pdf.js viewer, and offers
 * refresh, correction, email and download actions. Each time the fragment starts, it checks write
 * permissions. Once they are granted, loadOnCreate binds the views, fills the labels, wires the
 * buttons and requests the preview; if they are denied, the user goes back to the recent paystubs
 * list. A successful preview gives an S3 path, and the file downloaded from it is either
 * displayed, which reveals the action buttons, or opened with PdfView. The business and paystub
 * ids from the constructor are shared by every request.
 */
package com.pelmerex.se123paystubs.utils.pdfUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.controller.SaveAndSendEmailDialog;
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment;
import com.pelmerex.se123paystubs.controller.dashboard.RecentPayStubFragment;
import com.pelmerex.se123paystubs.core.EmployeePaystubGetRequest;
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo;
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsRequest;
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsResponse;
import com.pelmerex.se123paystubs.core.Messages;
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.repository.UserRepository;
import com.pelmerex.se123paystubs.utils.PdfView;
import com.pelmerex.se123paystubs.utils.PermissionUtils;
import com.pelmerex.se123paystubs.utils.S3Utils;
import com.pelmerex.se123paystubs.utils.UtilProgress;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeePayStubPreviewDetails;
import com.pelmerex.se123paystubs.webservices.service_classes.GetPaystubEmployeeInfoById;

import java.io.File;

/**
 * this screen to display generated pdf and it have functionality like make correction,
 * refresh, send email and download
 */
public class PDFViewFragment extends Fragment {

    /**
     * Hosts the pdf.js viewer page that renders the downloaded file.
     */
    private WebView previewWebView;
    private ProgressBar progressBar;
    /**
     * Context used for every request, dialog, lookup and permission check.
     */
    private Context mContext;
    /**
     * Root view from onCreateView; initialization finds every child through it, so binding must
     * happen after inflation.
     */
    private View view;
    /**
     * emailAndDownload is revealed only after a successful display-mode load; refreshLayout is
     * shown with the server message when the preview status is not Success.
     */
    private LinearLayout emailAndDownload,refreshLayout;
    private SpanTextView paystubNumber , refresh ,sendEmail,download,gotoDashBoard,makeCorrection,noDataFound;
    /**
     * Sent with both the preview request and the correction lookup.
     */
    private String PaystubEmployeeInfoId,BusinessId;
    /**
     * Shown with a leading '#' in the heading and in the toolbar title.
     */
    private String stubNumber;

    public PDFViewFragment(){
        mContext = getActivity();
    }

    /**
     * The identifiers are kept only in fields of this instance, not in a Bundle of arguments.
     */
    public PDFViewFragment(Context context, String PaystubId, String BusinessId, String stubNumber){
        this.mContext = context;
        this.PaystubEmployeeInfoId = PaystubId;
        this.BusinessId = BusinessId;
        this.stubNumber = stubNumber;
    }

    /**
     * With permissions already granted the screen is built at once; otherwise the outcome arrives
     * in onRequestPermissionsResult, which either builds the screen or navigates away.
     */
    private void requestPermission() {
        if (PermissionUtils.isAllPermissionsGranted(mContext,PermissionUtils.getWritePermissionArray())) {
            loadOnCreate();
        } else {
            PermissionUtils.requestPermissionsFromFragment(this,PermissionUtils.getWritePermissionArray());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; the views are bound later, in loadOnCreate, so the other
        // fields stay null until permission is confirmed.
        view = inflater.inflate(R.layout.correction_pdf, container, false);
        return view;
    }

    /**
     * The order matters: the views must be bound before setValues and the listeners touch them,
     * and getPreviewPayStub uses progressBar, which initialization assigns.
     */
    private void loadOnCreate() {
        initialization();
        setValues();
        setOnClickListeners();
        getPreviewPayStub(false);
    }

    /**
     * Replaces the content of dashboardContainer with the recent paystubs list; used by the
     * dashboard button and when permission is denied.
     */
    private void navigateToRecentPayStubs() {
        UtilsClass.beginFragmentTransaction(RecentPayStubFragment.Companion.fragmentInstance(),
                getFragmentManager(),R.id.dashboardContainer);
    }

    /**
     * on click Listeners of specified views
     */
    private void setOnClickListeners() {

        // Hides the error panel and retries the preview in display mode.
        refresh.setOnClickListener(view1 -> {
            refreshLayout.setVisibility(View.GONE);
            getPreviewPayStub(false);
        });
        makeCorrection.setOnClickListener(view2 -> {
            // The lookup starts only when UtilsClass.continuousClickCheck accepts the tap.
            if (UtilsClass.continuousClickCheck(view2)){
                viewEmployeePaystubInfoById(BusinessId,PaystubEmployeeInfoId);
            }
        });
        sendEmail.setOnClickListener(view -> {
            sendMail();
        });
        download.setOnClickListener(view -> {
            downloadPdf();
        });
        gotoDashBoard.setOnClickListener(view -> {
            navigateToRecentPayStubs();
        });

    }

    /**
     * setting values
     */
    private void setValues() {
        // The resource holds a @@PayStubNumber placeholder; with stubNumber 1042 the text shows
        // #1042 in its place.
        paystubNumber.setText(getResources().getString(R.string.correctedPdf).
                replace("@@PayStubNumber","#"+stubNumber));
        UtilsClass.setToolBarTitle("Make Correction - Stub No #"+stubNumber);
    }

    /**
     * binds the views of the layout
     */
    private void initialization() {
        previewWebView = (WebView) view.findViewById(R.id.previewWebView);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        refresh = view.findViewById(R.id.refresh);
        sendEmail = view.findViewById(R.id.sendEmail);
        download = view.findViewById(R.id.download);
        gotoDashBoard = view.findViewById(R.id.gotoDashBoard);
        emailAndDownload = view.findViewById(R.id.emailAndDownload);
        paystubNumber = view.findViewById(R.id.paystubNumber);
        noDataFound = view.findViewById(R.id.noDataFound);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        makeCorrection = view.findViewById(R.id.makeCorrection);
    }

    /**
     * i use this method for to download PDF
     */
    private void downloadPdf() {
        // Re-runs the whole preview request with isDownload true, so the file is fetched again and
        // passed to PdfView instead of the WebView.
        getPreviewPayStub(true);
    }

    private void sendMail() {
        // When no active user is stored, or the stored email is not a valid string, the button
        // does nothing.
        eps_User user = UserRepository.INSTANCE.getActiveUserDetail(mContext);
        if (user != null && UtilsClass.isValidString(user.getEmailAddress())){
            EmployeePaystubInfo employeePaystubInfo = new EmployeePaystubInfo();
            employeePaystubInfo.setEmailAddress(user.getEmailAddress());
            employeePaystubInfo.setBusinessId(BusinessId);
            employeePaystubInfo.setPaystubEmployeeInfoId(PaystubEmployeeInfoId);
            // The callback changes the button label to the resend text when the dialog invokes it.
            SaveAndSendEmailDialog sendEmailDialog = new SaveAndSendEmailDialog
                    (mContext,employeePaystubInfo,() -> sendEmail.setText(getResources().getString(R.string.resend_email)));
            sendEmailDialog.show();
        }
    }

    /**
     * i use this method to fetch the pdf and display or download it
     * @param isDownload true to download the pdf instead of displaying it
     */
    private void getPreviewPayStub(boolean isDownload) {
        // Progress is shown here and hidden in both result callbacks.
        progressBar.setVisibility(View.VISIBLE);

        GetEmployeePayStubPreviewDetailsRequest getEmployeePayStubPreviewDetailsRequest =
                new GetEmployeePayStubPreviewDetailsRequest();
        getEmployeePayStubPreviewDetailsRequest.setBusinessId(BusinessId);
        getEmployeePayStubPreviewDetailsRequest.setPaystubEmployeeInfoId(PaystubEmployeeInfoId);
        GetEmployeePayStubPreviewDetails getEmployeePayStubPreviewDetails =
                new GetEmployeePayStubPreviewDetails();
        getEmployeePayStubPreviewDetails.getEmployeePayStubPreviewDetails(mContext,
                getEmployeePayStubPreviewDetailsRequest);
        getEmployeePayStubPreviewDetails.setOnResultListener(new GetEmployeePayStubPreviewDetails.OnResultListener() {
            @Override
            public void onResultSuccess(GetEmployeePayStubPreviewDetailsResponse response) {
                progressBar.setVisibility(View.GONE);
                // Only a status equal to Success, ignoring case, counts. Anything else, including
                // a null status, shows the refresh panel.
                if (response.getStatus() != null &&
                        response.getStatus().equalsIgnoreCase("Success")){
                    refreshLayout.setVisibility(View.GONE);
                    validateResponse(response,isDownload);
                }else {
                    // Only the first message's long text is shown; with no messages, noDataFound
                    // keeps whatever text it had.
                    if (response.getMessages() != null && response.getMessages().size()>0){
                        noDataFound.setText(((Messages) response.getMessages().get(0)).getLongMessage());
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResultFail(int errorCode, String body, String status, String error) {
                progressBar.setVisibility(View.GONE);
                // Failures go to the shared error handler; the refresh panel is not shown on this
                // path.
                UtilsClass.responseError(mContext,errorCode,error);
            }
        });
    }

    /**
     * i developed this method to open the downloaded PDF
     * @param file  the downloaded pdf file
     */
    private void download(File file) {
        // A null file is ignored and nothing is opened.
        if (file != null){
            PdfView pdfView = new PdfView();
            pdfView.viewPdf(mContext, file);
        }
    }

    /**
     * if the preview response is success i call it to fetch the pdf from S3
     * @param response
     * @param isDownload
     */

    private void validateResponse(GetEmployeePayStubPreviewDetailsResponse response, boolean isDownload) {
        // Fetches the file at the returned paystub path from S3. The callback either previews it
        // and reveals the action views, or, in download mode, hands it to PdfView.
        S3Utils.downloadFromS3(mContext, progressBar, response.getPaystubPath(),
                true, progressBar, file -> {
            if (!isDownload) {
                previewPdf(file);
                emailAndDownload.setVisibility(View.VISIBLE);
                gotoDashBoard.setVisibility(View.VISIBLE);
                paystubNumber.setVisibility(View.VISIBLE);
                makeCorrection.setVisibility(View.VISIBLE);
            }else {
                download(file);
            }
        });
    }

    /**
     * i developed this helper method to display pdf
     * @param file
     */
    private void previewPdf(File file) {
        // Loading is skipped when the file is null or missing on disk, which leaves the WebView
        // unchanged.
        if (file != null && file.exists() && file.getAbsolutePath() != null) {
            WebSettings settings = previewWebView.getSettings();
            // pdf.js needs JavaScript, and the file-URL access flags let the viewer page under
            // android_asset read the local file named in its query string.
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
            settings.setBuiltInZoomControls(true);
            previewWebView.setWebChromeClient(new WebChromeClient());
            // For a file at /data/x/stub.pdf this loads
            // viewer.html?file=/data/x/stub.pdf#zoom=page-width, which tells pdf.js to fit the
            // page to the width.
            previewWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file="+ file.getAbsolutePath()+ "#zoom=page-width");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored. For the shared code, the screen is built when the
        // permissions are granted; otherwise the user is sent back to the recent paystubs list.
        switch (requestCode) {
            // request code used by PermissionUtils.requestPermissionsFromFragment
            case PermissionUtils.PERMISSION_REQUEST_CODE:
                if (PermissionUtils.checkPermissionsGranted(mContext,permissions)) {
                    loadOnCreate();
                } else {
                    navigateToRecentPayStubs();
                }
        }
    }

    private void viewEmployeePaystubInfoById(String businessId, String paystubId) {
        // Both callbacks hide this progress indicator again.
        UtilProgress.INSTANCE.showProgress(mContext,progressBar,false);
        EmployeePaystubGetRequest employeePaystubGetRequest =
                new EmployeePaystubGetRequest();
        employeePaystubGetRequest.setBusinessId(businessId);
        employeePaystubGetRequest.setPaystubEmployeeInfoId(paystubId);
        GetPaystubEmployeeInfoById getPaystubEmployeeInfoById =
                new GetPaystubEmployeeInfoById();
        getPaystubEmployeeInfoById.getPaystubEmployeeInfoById(mContext,employeePaystubGetRequest);
        getPaystubEmployeeInfoById.setOnResultListener(
                new GetPaystubEmployeeInfoById.OnGetPaystubEmployeeInfoById() {
                    @Override
                    public void onResultSuccess(PaystubEmployeeInfoGetResponse response) {
                        UtilProgress.INSTANCE.hideProgress(mContext,progressBar);
                        // A successful call that returns a null response is reported with the
                        // generic error snackbar.
                        if (response != null) {
                            // The fetched response is passed as the second argument with true as
                            // the last, and the new fragment replaces this one in
                            // dashboardContainer.
                            PersonalDetailsFragment fragment =
                                    PersonalDetailsFragment.Companion.
                                            fragmentInstance(null,response,
                                                    null,true);
                            UtilsClass.beginFragmentTransaction(fragment,getFragmentManager(),R.id.dashboardContainer);
                        }else {
                            UtilsClass.snackBar(mContext,mContext.getResources().getString(R.string.somethingWentWrong));
                        }
                    }
                    @Override
                    public void onResultFail(int errorCode, String body, String status, String error) {
                        UtilProgress.INSTANCE.hideProgress(mContext,progressBar);
                        UtilsClass.responseError(mContext,errorCode,error);
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Because this runs in onStart, the permission check repeats each time the fragment
        // starts, and when permission is granted so do the view binding and the preview fetch.
        requestPermission();
    }
}
