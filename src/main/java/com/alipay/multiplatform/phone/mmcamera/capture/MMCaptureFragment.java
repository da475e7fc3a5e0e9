/*
 * Builds the capture page's view tree in code, creates the camera service on the first resume and
 * sends each later lifecycle callback to it as a number. The service comes back through an
 * env-check callback. Only an OK result with a non-null service is kept, and its page state is
 * dispatched before the camera opens. The camera event listener calls back into showErrorDialog
 * and showDebugCameraDetail, and the first-layout listener calls onPreviewModeEnsure while reading
 * mRootLayout and mPreviewLayout, which are package-visible.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizParams;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;
import java.util.Map;

/**
 * Test capture page of the multimodal camera: preview in a 4:3 frame, shutter, front/back switch and close.
 * A failure to open the camera shows a dialog whose confirm closes the page.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Product = "多模态摄像头", Level = "product")
public class MMCaptureFragment extends Fragment {
    public static final String TAG = "MMCaptureFragment";

    Activity mAttachActivity;
    /**
     * This field is null until the env-check callback delivers an OK service, and null again after
     * onDestroy. Every use checks for null.
     */
    MMCameraBizService mMMCameraBizService;
    FrameLayout mRootLayout;
    MMCameraPreviewLayout mPreviewLayout;
    private FrameLayout mPreviewContainer;
    private View mBottomBar;
    private TextView mDebugView;
    private boolean mFrontCamera;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAttachActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        // Sizes below are dp multiplied by this density. At density 3, the 72dp shutter is 216px
        // and the 200dp bottom bar is 600px.
        float d = ctx.getResources().getDisplayMetrics().density;
        mRootLayout = new FrameLayout(ctx);
        mRootLayout.setBackgroundColor(Color.BLACK);
        mPreviewLayout = new MMCameraPreviewLayout(ctx);
        mPreviewContainer = new FrameLayout(ctx);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The container later handed to the service
        // as its preview container fills the preview layout.
        mPreviewLayout.addView(mPreviewContainer, new ViewGroup.LayoutParams(-1, -1));
        mRootLayout.addView(mPreviewLayout, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(ctx);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(28);
        close.setPadding((int) (16 * d), ImmersionUtils.getStatusBarHeight(ctx), (int) (16 * d), 0);
        close.setOnClickListener(new MMCaptureFragment$$ExternalSyntheticLambda2(this));
        mRootLayout.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        FrameLayout bottom = new FrameLayout(ctx);
        CaptureButton shutter = new CaptureButton(ctx, (int) (72 * d));
        shutter.setCaptureListener(new MMCaptureFragment$3(this));
        bottom.addView(shutter, new FrameLayout.LayoutParams((int) (72 * d), (int) (72 * d), Gravity.CENTER));
        TextView flip = new TextView(ctx);
        flip.setText("⟲");
        flip.setTextColor(Color.WHITE);
        flip.setTextSize(28);
        flip.setOnClickListener(new MMCaptureFragment$$ExternalSyntheticLambda3(this));
        bottom.addView(flip, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_VERTICAL | Gravity.END));
        bottom.setPadding(0, 0, (int) (32 * d), 0);
        mBottomBar = bottom;
        mRootLayout.addView(bottom, new FrameLayout.LayoutParams(-1, (int) (200 * d), Gravity.BOTTOM));
        // The debug text view exists only when MMLogger.isDebug() is true, so frame details appear
        // only then.
        if (MMLogger.isDebug()) {
            mDebugView = new TextView(ctx);
            mDebugView.setTextColor(Color.GREEN);
            mRootLayout.addView(mDebugView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_VERTICAL));
        }
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MMCaptureFragment$4(this));
        return mRootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creation is asynchronous and the service is stored only on success. A failed check
        // leaves the field null, so the next resume tries again. Once a service exists, resume
        // sends state 1.
        if (mMMCameraBizService == null) initCameraBizService();
        else mMMCameraBizService.dispatchPageLifeCycleState(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMMCameraBizService != null) mMMCameraBizService.dispatchPageLifeCycleState(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMMCameraBizService != null) {
            mMMCameraBizService.dispatchPageLifeCycleState(3);
            // State 3 goes out before destroy, and the reference is then dropped so later null
            // checks skip the service.
            mMMCameraBizService.destroy();
            mMMCameraBizService = null;
        }
    }

    private void initCameraBizService() {
        MMCameraBizParams params = MMCameraBizParams.create("mmcamera_capture");
        // Facing comes from mFrontCamera (1 when true, 0 when false), so a flip made before the
        // service exists still applies.
        params.getCameraOpenParams().setPreviewContainer(mPreviewContainer).setCameraEventListener(new MMCaptureFragment$2(this))
                .setCameraFacingType(mFrontCamera ? 1 : 0).setNeedTakePicture(true);
        MMCameraBizService.createService(getActivity(), params, new MMCaptureFragment$$ExternalSyntheticLambda0(this));
    }

    void onPreviewModeEnsure(int top, int bottom, PREVIEW_MODE mode) {
        // Only a 4:3 frame with a positive bottom value resizes the bar. For example, bottom 540
        // makes the bar 540px tall, while MODE_FILL keeps the 200dp default.
        if (mode == PREVIEW_MODE.MODE_4_3 && bottom > 0) {
            ViewGroup.LayoutParams lp = mBottomBar.getLayoutParams();
            lp.height = bottom;
            mBottomBar.setLayoutParams(lp);
        }
    }

    void showErrorDialog(String content) {
        // A detached fragment has no activity to host the dialog, so the error is dropped.
        if (getActivity() == null) return;
        APNoticePopDialog dialog = new APNoticePopDialog(getActivity(), "相机打开失败", content, "确定", null, false);
        dialog.setPositiveListener(new MMCaptureFragment$1(this));
        dialog.show();
    }

    void showDebugCameraDetail(Map<String, String> detail) {
        if (mDebugView == null) return;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : detail.entrySet()) sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        // The text is built on the calling thread and set on the main looper, where views may
        // change. For example, an entry fps=30 becomes the line "fps: 30".
        new Handler(Looper.getMainLooper()).post(new MMCaptureFragment$$ExternalSyntheticLambda1(this, sb));
    }

    public final void _lambda$initCameraBizService$0$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment(EnvCheckResult result, MMCameraBizService service) {
        MMLogger.d(TAG, "onEnvCheckResult: " + result);
        // On failure, the result's enum name, such as ENV_ERROR_CAMERA_PERMISSION_NOT_GRANTED,
        // becomes the dialog text, and the service stays unset.
        if (result != EnvCheckResult.ENV_OK || service == null) {
            showErrorDialog(String.valueOf(result));
            return;
        }
        mMMCameraBizService = service;
        // State 0 is dispatched before the open request, and later resumes send 1 instead.
        service.dispatchPageLifeCycleState(0);
        service.cameraActionOpenCamera();
    }

    public final void _lambda$showDebugCameraDetail$1$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment(StringBuilder sb) {
        if (mDebugView != null) mDebugView.setText(sb);
    }

    public final void _lambda$initClickListeners$2$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment(View view) {
        if (mAttachActivity != null) mAttachActivity.finish();
    }

    public final void _lambda$initClickListeners$3$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment(View view) {
        // The flag flips even without a service, so the next service created starts on the chosen
        // side.
        mFrontCamera = !mFrontCamera;
        if (mMMCameraBizService != null) mMMCameraBizService.cameraActionSwitchCamera(mFrontCamera);
    }
}
