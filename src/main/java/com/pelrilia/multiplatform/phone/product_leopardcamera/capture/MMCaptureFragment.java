/*
 * Runs one capture session and answers its caller once. onCreate turns the intent extras into the
 * biz type, picture limits, flash and UI options, and the tab list with a current action.
 * onCreateView builds the controls in code, and a one-shot layout listener fits the bottom
 * container to the preview. onResume creates the camera service once and later sends it lifecycle
 * states 1, 2 and 3. A shutter result or an album pick becomes an MMCaptureMetaData that deliver
 * passes to the global listener, guarded by mAnswered; deliver then closes the host. onDestroy
 * sends a cancel if nothing was delivered.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alipay.mobile.beehive.service.PhotoInfo;
import com.alipay.mobile.beehive.service.PhotoSelectListener;
import com.alipay.mobile.beehive.service.PhotoService;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizParams;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.MMCameraExportParam;
import com.alipay.multiplatform.phone.mmcamera.MMPictureMetaData;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.capture.MMCameraPreviewLayout;
import com.alipay.multiplatform.phone.mmcamera.capture.PREVIEW_MODE;
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper;
import com.pelrilia.multiplatform.phone.product_leopardcamera.api.R;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCaptureMetaData;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCaptureParamsKEY;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.impl.MMCameraCaptureServiceImpl;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The capture page of app 20002227: camera preview, shutter, flash, front/back switch, album and the
 * action tabs (KEY_CAMERA_TAB_CONFIG). The result goes back once to MMCameraCaptureServiceImpl's
 * listener: onAction(false, data) for a picture or album pick, onAction(true, null) on cancel.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment extends Fragment {
    public static final String TAG = "MMCaptureFragment";
    /**
     * Cycle order of the flash button: each tap moves to (mode + 1) % 3, so off, on, auto, off.
     */
    private static final int FLASH_OFF = 0, FLASH_ON = 1, FLASH_AUTO = 2;
    /**
     * Holds one tab whose action is NORMAL, the same pair that parseTabs adds as its last
     * fallback.
     */
    private static final String DEFAULT_TABS = "[{\"tabName\":\"拍照\",\"action\":\"NORMAL\"}]";

    /**
     * Kept from onAttach so that deliver can still finish the host activity when getActivity
     * already returns null.
     */
    Activity mAttachActivity;
    /**
     * The one dialog reference shared by every dialog method; each new dialog overwrites it.
     */
    APNoticePopDialog noticeDlg;
    boolean mUsePath;
    CaptureButton mCaptureBtn;
    HorizontalScrollView mCategoryScrollView;
    LinearLayout mCategoryTabContainer;
    /**
     * Set in onCreate to the action of one of the configured tabs, and changed by tab selection;
     * both result paths copy it into the delivered data.
     */
    String mCurrentAction;
    ImageView mFlashIcon;
    Animator mFlashIconSwitchAnimator;
    FrameLayout mRootLayout;
    MMCameraPreviewLayout mPreviewLayout;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted for 10 s by realTakePhoto. It is removed when a picture or a failure arrives and
     * cleared with all posts in onDestroy.
     */
    private final Runnable mCaptureTimeout = new MMCaptureFragment$$ExternalSyntheticLambda0(this);
    /**
     * Each entry is {tabName, action}; tab views carry the action as their tag.
     */
    private final List<String[]> mTabs = new ArrayList<>();
    private MMCameraBizService mCameraBizService;
    private FrameLayout mPreviewContainer;
    private TouchControlContainer mTouchContainer;
    private LinearLayout mBottomBar;
    private ImageView mSwitchIcon;
    private TextView mDebugView;
    private OrientationDetector mOrientationDetector;
    private String mBizType;
    /**
     * mOrientation holds the detector's last angle in degrees; it is read when the shutter fires,
     * not when the picture returns.
     */
    private int mMaxPicHeight, mAlbumMaxSelect, mOrientation, mFlashMode;
    /**
     * mAnswered makes deliver act on its first call only; mTabExposed remembers whether the tab
     * bar was visible at the last check.
     */
    private boolean mEnableNewUi, mEnableFlashSwitch, mFrontCamera, mAnswered, mTabExposed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAttachActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle p = getActivity().getIntent().getExtras();
        if (p == null) p = new Bundle();
        mBizType = p.getString(MMCaptureParamsKEY.KEY_BIZ_TYPE, "default");
        // Only an exact VAL_TRUE string turns on path mode; a missing extra gives false.
        mUsePath = MMCaptureParamsKEY.VAL_TRUE.equals(p.getString(MMCaptureParamsKEY.KEY_USE_PATH));
        try {
            // A missing or non-numeric height gives 0, which initCameraBizService treats as no
            // limit.
            mMaxPicHeight = Integer.parseInt(p.getString(MMCaptureParamsKEY.KEY_MAX_PIC_HEIGHT, "0"));
        } catch (NumberFormatException e) {
            mMaxPicHeight = 0;
        }
        mEnableNewUi = p.getBoolean(MMCaptureParamsKEY.KEY_ENABLE_NEW_UI, false);
        // A forced flash-off wins over the switch: both true leaves the flash button hidden.
        mEnableFlashSwitch = p.getBoolean(MMCaptureParamsKEY.KEY_ENABLE_FLASH_SWITCH, false)
                && !p.getBoolean(MMCaptureParamsKEY.KEY_FORCE_FLASH_OFF, false);
        // Values of 0 or below are raised to 1, so the album picker always allows at least one
        // photo.
        mAlbumMaxSelect = Math.max(1, p.getInt("KEY_ALBUM_MAX_SELECT", 1));
        parseTabs(p.getString(MMCaptureParamsKEY.KEY_CAMERA_TAB_CONFIG));
        String action = p.getString(MMCaptureParamsKEY.KEY_CAMERA_ACTION);
        // parseTabs leaves at least one tab, so get(0) is safe. With tabs NORMAL and SCAN, an
        // action of SCAN selects SCAN, while an unknown action keeps NORMAL.
        mCurrentAction = mTabs.get(0)[1];
        for (String[] tab : mTabs) if (tab[1].equals(action)) mCurrentAction = action;
        // Cleared after the action is chosen, so mCurrentAction keeps its value while
        // addCategoryTabs hides the bar and swipes find no tab to move to.
        if (p.getBoolean("KEY_HIDE_CAMERA_TAB", false)) mTabs.clear();
    }

    /** Items are {tabName, action} objects or [tabName, action] arrays; a bad or empty config gives the default tab. */
    private void parseTabs(String config) {
        try {
            // A null or blank config uses the default; malformed JSON is caught below. Items that
            // are neither objects nor arrays are skipped, and missing fields become empty strings.
            JSONArray arr = new JSONArray(config == null || config.trim().isEmpty() ? DEFAULT_TABS : config);
            for (int i = 0; i < arr.length(); i++) {
                Object item = arr.get(i);
                if (item instanceof JSONObject) {
                    mTabs.add(new String[]{((JSONObject) item).optString("tabName"), ((JSONObject) item).optString("action")});
                } else if (item instanceof JSONArray) {
                    mTabs.add(new String[]{((JSONArray) item).optString(0), ((JSONArray) item).optString(1)});
                }
            }
        } catch (Exception e) {
            MMCaptureLogger.e(TAG, "parseTabs error: " + e);
        }
        // Catches a config that parsed to no usable items, for example an empty array.
        if (mTabs.isEmpty()) mTabs.add(new String[]{"拍照", "NORMAL"});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        View root = inflater.inflate(R.layout.activity_mmcapture, container, false);
        mRootLayout = root.findViewById(R.id.root_layout);
        mRootLayout.setBackgroundColor(getResources().getColor(R.color.camera_preview_layout_bg));
        mPreviewLayout = root.findViewById(R.id.capture_preview_container);
        mPreviewContainer = new FrameLayout(ctx);
        mPreviewLayout.addView(mPreviewContainer, new ViewGroup.LayoutParams(-1, -1));
        // Added after the preview layout so it lies above it and receives touches first; its swipe
        // callback selects the adjacent tab.
        mTouchContainer = new TouchControlContainer(ctx);
        mTouchContainer.setCategorySwipeListener(new MMCaptureFragment$$ExternalSyntheticLambda11(this));
        mRootLayout.addView(mTouchContainer, new FrameLayout.LayoutParams(-1, -1));

        ImageView close = icon(ctx, mEnableNewUi ? R.drawable.mm_icon_close : R.drawable.biz_app_camera_close);
        close.setOnClickListener(new MMCaptureFragment$$ExternalSyntheticLambda3(this));
        mFlashIcon = icon(ctx, 0);
        // The flash icon starts blank and gets its drawable from the current flash mode here.
        applyFlashIconResource();
        mFlashIcon.setVisibility(mEnableFlashSwitch ? View.VISIBLE : View.GONE);
        FrameLayout top = new FrameLayout(ctx);
        // The top padding adds the status bar height because the host draws content under the
        // status bar.
        top.setPadding(dp(16), ImmersionUtils.getStatusBarHeight(ctx) + dp(8), dp(16), dp(8));
        top.addView(close, new FrameLayout.LayoutParams(dp(32), dp(32), Gravity.START));
        top.addView(mFlashIcon, new FrameLayout.LayoutParams(dp(32), dp(32), Gravity.END));
        mRootLayout.addView(top, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(ctx);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        mCategoryScrollView = new HorizontalScrollView(ctx);
        mCategoryScrollView.setHorizontalScrollBarEnabled(false);
        mCategoryTabContainer = new LinearLayout(ctx);
        mCategoryScrollView.addView(mCategoryTabContainer);
        bottom.addView(mCategoryScrollView, new LinearLayout.LayoutParams(-1, -2));
        mBottomBar = new LinearLayout(ctx);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView album = icon(ctx, mEnableNewUi ? R.drawable.mm_icon_gallery : R.drawable.biz_app_camera_album);
        mCaptureBtn = new CaptureButton(ctx, dp(72));
        mCaptureBtn.setCaptureListener(new MMCaptureFragment$5(this));
        mCaptureBtn.setOutlineProvider(new MMCaptureFragment$9(this));
        mCaptureBtn.setClipToOutline(true);
        mSwitchIcon = icon(ctx, mEnableNewUi ? R.drawable.mm_switch_camera : R.drawable.biz_app_camera_fanzhuan);
        mSwitchIcon.setOnClickListener(new MMCaptureFragment$$ExternalSyntheticLambda4(this));
        // The album and switch icons share the leftover width with weight 1 each, which keeps the
        // 72 dp shutter centred.
        mBottomBar.addView(album, new LinearLayout.LayoutParams(0, dp(40), 1f));
        mBottomBar.addView(mCaptureBtn, new LinearLayout.LayoutParams(dp(72), dp(72)));
        mBottomBar.addView(mSwitchIcon, new LinearLayout.LayoutParams(0, dp(40), 1f));
        bottom.addView(mBottomBar, new LinearLayout.LayoutParams(-1, -2));
        // This default height stays unless onPreviewModeEnsure reports a 4:3 preview with a
        // positive bottom margin.
        int defHeight = getResources().getDimensionPixelSize(R.dimen.preview_bottom_container_default_height);
        mRootLayout.addView(bottom, new FrameLayout.LayoutParams(-1, defHeight, Gravity.BOTTOM));
        mFlashIcon.setOnClickListener(new MMCaptureFragment$$ExternalSyntheticLambda8(this));
        album.setOnClickListener(new MMCaptureFragment$$ExternalSyntheticLambda9(this));
        if (MMCaptureLogger.isDebug()) {
            mDebugView = new TextView(ctx);
            mDebugView.setTextColor(Color.GREEN);
            mRootLayout.addView(mDebugView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_VERTICAL));
        }
        addCategoryTabs(ctx);
        // The listener removes itself on its first call, so the preview and orientation setup runs
        // once per view.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MMCaptureFragment$8(this));
        return root;
    }

    private ImageView icon(Context ctx, int res) {
        ImageView v = new ImageView(ctx);
        v.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Resource 0 leaves the view empty so that its drawable can be set later.
        if (res != 0) v.setImageResource(res);
        return v;
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 72 dp at density 2.75 is 198 + 0.5, giving 198 px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void addCategoryTabs(Context ctx) {
        // With one tab or none there is nothing to switch, so the bar is removed and no scroll
        // listeners are attached.
        if (mTabs.size() <= 1) {
            mCategoryScrollView.setVisibility(View.GONE);
            return;
        }
        for (String[] tab : mTabs) {
            TextView tv = new TextView(ctx);
            tv.setText(tab[0]);
            tv.setTag(tab[1]);
            tv.setPadding(dp(12), dp(8), dp(12), dp(8));
            tv.setOnClickListener(new MMCaptureFragment$$ExternalSyntheticLambda17(this, tab[1]));
            mCategoryTabContainer.addView(tv);
            applyCategoryTabStyle(tv);
        }
        // INVISIBLE, unlike GONE, still measures the bar, so the tab widths that the padding and
        // centering need become available.
        mCategoryScrollView.setVisibility(View.INVISIBLE);
        mCategoryScrollView.getViewTreeObserver().addOnPreDrawListener(new MMCaptureFragment$10(this));
        mCategoryScrollView.setOnTouchListener(new MMCaptureFragment$$ExternalSyntheticLambda6(this));
        mCategoryScrollView.setOnScrollChangeListener(new MMCaptureFragment$$ExternalSyntheticLambda7(this));
    }

    private void applyCategoryTabStyle(TextView tv) {
        // Posted so that the style reads mCurrentAction when the post runs, after any pending
        // selection has updated it.
        tv.post(new MMCaptureFragment$$ExternalSyntheticLambda5(this, tv));
    }

    private boolean hasMeasuredCategoryTabs() {
        // All three widths must be positive, because with unmeasured views the padding and centre
        // math would work on zeros.
        return mCategoryScrollView.getWidth() > 0 && mCategoryTabContainer.getChildCount() > 0
                && mCategoryTabContainer.getChildAt(0).getWidth() > 0;
    }

    /** Side padding lets the first and the last tab reach the middle of the bar. */
    private void updateCategorySidePadding() {
        // With a bar 1080 px wide and a first tab of 120 px, the left padding is 540 − 60 = 480,
        // so a scroll of 0 puts that tab in the middle.
        int half = mCategoryScrollView.getWidth() / 2;
        int first = mCategoryTabContainer.getChildAt(0).getWidth() / 2;
        int last = mCategoryTabContainer.getChildAt(mCategoryTabContainer.getChildCount() - 1).getWidth() / 2;
        mCategoryTabContainer.setPadding(Math.max(0, half - first), 0, Math.max(0, half - last), 0);
    }

    private void runAfterCategoryPaddingLayout() {
        // Registers a pre-draw listener before requesting layout, so it runs once the new padding
        // has been laid out.
        mCategoryTabContainer.getViewTreeObserver().addOnPreDrawListener(new MMCaptureFragment$11(this));
        mCategoryTabContainer.requestLayout();
    }

    private View tabFor(String action) {
        for (int i = 0; i < mCategoryTabContainer.getChildCount(); i++) {
            View v = mCategoryTabContainer.getChildAt(i);
            // Matches on the tag set in addCategoryTabs and returns null when no tab has the
            // action, for example after the tabs were cleared.
            if (v.getTag() != null && v.getTag().equals(action)) return v;
        }
        return null;
    }

    private int scrollXToCenter(View tab) {
        // The scroll x that puts the tab's middle in the bar's middle: with left 600, width 120
        // and bar 1080, 600 + 60 − 540 = 120.
        return tab.getLeft() + tab.getWidth() / 2 - mCategoryScrollView.getWidth() / 2;
    }

    private void centerSelectedCategoryTabImmediately(String action) {
        View tab = tabFor(action);
        if (tab != null) mCategoryScrollView.scrollTo(scrollXToCenter(tab), 0);
        refreshTabStyles();
    }

    private void selectCategory(String action, boolean smooth) {
        View tab = tabFor(action);
        if (tab == null) return;
        // Posted so that the scroll uses positions after pending layout; an unknown action returns
        // early and leaves mCurrentAction unchanged.
        mCategoryScrollView.post(new MMCaptureFragment$$ExternalSyntheticLambda15(this, smooth, tab, action));
    }

    private void refreshTabStyles() {
        for (int i = 0; i < mCategoryTabContainer.getChildCount(); i++) {
            applyCategoryTabStyle((TextView) mCategoryTabContainer.getChildAt(i));
        }
    }

    private void reportCameraDefaultExpose(View view) {
        MMCaptureLogger.i(TAG, "expose camera tabs, biz=" + mBizType + " action=" + mCurrentAction + " view=" + view.getId());
    }

    /** Logs the tab bar's exposure once it is on screen. */
    private void updateCameraTabExposureByVisibility() {
        // Exposure is logged only on a change from hidden to shown, so repeated scroll events
        // while visible log nothing.
        boolean shown = mCategoryScrollView != null && mCategoryScrollView.isShown();
        if (shown && !mTabExposed) MMCaptureLogger.i(TAG, "camera tab exposed, tabs=" + mTabs.size());
        mTabExposed = shown;
    }

    private void reportCameraCaptureClick() {
        MMCaptureLogger.i(TAG, "capture click, biz=" + mBizType + " action=" + mCurrentAction + " flash=" + mFlashMode);
    }

    /** The camera service is made once the page is shown (CAMERA must be granted by then). */
    private void initCameraBizService() {
        // Runs once; both a service that already exists and a detached fragment skip creation.
        if (mCameraBizService != null || getActivity() == null) return;
        MMCameraBizParams params = MMCameraBizParams.create(mBizType);
        params.getCameraOpenParams().setPreviewContainer(mPreviewContainer)
                .setCameraEventListener(new MMCaptureFragment$4(this))
                .setCameraFacingType(mFrontCamera ? 1 : 0)
                .setNeedTakePicture(true);
        // Only a positive height from the extras limits the picture size.
        if (mMaxPicHeight > 0) params.getCameraOpenParams().setMaxPictureHeight(mMaxPicHeight);
        // The service comes back asynchronously with an environment check result; until then
        // mCameraBizService stays null.
        MMCameraBizService.createService(getActivity(), params, new MMCaptureFragment$$ExternalSyntheticLambda1(this));
    }

    void onPreviewModeEnsure(int top, int bottom, PREVIEW_MODE mode) {
        // The parent is the bottom container holding both the tab bar and the shutter row; it is
        // this container that gets resized.
        View bar = (View) mBottomBar.getParent();
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        // In 4:3 mode the container takes the preview's bottom margin, so it fills the space below
        // the frame; other modes keep the default height.
        if (mode == PREVIEW_MODE.MODE_4_3 && bottom > 0) {
            lp.height = bottom;
            bar.setLayoutParams(lp);
        }
        // The service may still be null here; the environment callback hands it to the touch
        // container again.
        mTouchContainer.setCameraService(mCameraBizService);
    }

    void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        // The rotation is the opposite of the device angle: at 90 the icons turn −90 and stay
        // upright.
        float rotation = -orientation;
        mFlashIcon.setRotation(rotation);
        mSwitchIcon.setRotation(rotation);
    }

    void showDialog(String title, String content, String confirm) {
        // The earlier dialog is dismissed first, so at most one notice from this method is
        // showing.
        if (noticeDlg != null && noticeDlg.isShowing()) noticeDlg.dismiss();
        noticeDlg = new APNoticePopDialog(getActivity(), title, content, confirm, null);
        noticeDlg.show();
    }

    /** A camera that cannot be used ends the page as a cancel once the dialog is confirmed. */
    void showCameraErrorDialog(String title, String content) {
        if (getActivity() == null) return;
        // The dialog has no negative button, so its positive listener is the only way out of it.
        noticeDlg = new APNoticePopDialog(getActivity(), title, content, getString(R.string.confirm), null, false);
        noticeDlg.setPositiveListener(new MMCaptureFragment$1(this));
        noticeDlg.show();
    }

    private void showAlbumPermissionDeniedDialog() {
        noticeDlg = new APNoticePopDialog(getActivity(), getString(R.string.album_permission_denied_title),
                getString(R.string.album_permission_denied_content), getString(R.string.album_permission_go_open),
                getString(R.string.album_permission_cancel));
        noticeDlg.setPositiveListener(new MMCaptureFragment$2(this));
        noticeDlg.setNegativeListener(new MMCaptureFragment$3(this));
        noticeDlg.show();
    }

    private void openAppSettingsForAlbumPermission() {
        if (noticeDlg != null) noticeDlg.dismiss();
        // Opens the system app-details screen for this package, where the user can grant the photo
        // permission.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
    }

    public String getPhotoPermission() {
        // From API 33 the picker needs READ_MEDIA_IMAGES; on older versions the storage permission
        // is checked.
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    private boolean hasAlbumPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), getPhotoPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    private void openAlbumPicker() {
        MicroApplicationContext mac = AlipayApplication.getInstance().getMicroApplicationContext();
        PhotoService service = (PhotoService) mac.findServiceByInterface(PhotoService.class.getName());
        // Without the service the tap only logs; the page stays open and nothing is delivered.
        if (service == null) {
            MMCaptureLogger.w(TAG, "openAlbumPicker: no PhotoService");
            return;
        }
        Bundle params = new Bundle();
        params.putBoolean("enableCamera", false);
        params.putInt("maxSelect", mAlbumMaxSelect);
        // The picker runs on the top micro application, and its camera entry is turned off.
        service.selectPhoto(mac.getTopApplication(), params, createPhotoSelectListenerProxy());
    }

    private PhotoSelectListener createPhotoSelectListenerProxy() {
        // The listener is built as a dynamic proxy, so every interface method, including equals,
        // hashCode and toString, goes to one handler.
        return (PhotoSelectListener) Proxy.newProxyInstance(PhotoSelectListener.class.getClassLoader(),
                new Class[]{PhotoSelectListener.class}, new MMCaptureFragment$$ExternalSyntheticLambda2(this));
    }

    private void realTakePhoto() {
        if (mCameraBizService == null) {
            // Without a service the shutter is released at once, so it can be pressed again.
            mCaptureBtn.setHasTakePictured(false);
            return;
        }
        // The angle is captured at tap time and travels with the callback, so a rotation during
        // capture does not change the result.
        int orientation = mOrientation;
        mHandler.postDelayed(mCaptureTimeout, 10000);
        // Both on and auto light the torch, but only on the back camera; the front camera always
        // captures without it.
        if (mFlashMode != FLASH_OFF && !mFrontCamera) {
            takePhotoWithCamera2FlashMode(orientation);
        } else {
            mCameraBizService.cameraActionTakePic(new MMCaptureFragment$6(this, orientation));
        }
    }

    /** Flash on / auto: the torch lights the still capture and goes off with the result. */
    private void takePhotoWithCamera2FlashMode(int orientation) {
        mCameraBizService.cameraActionOpFlash(true);
        mCameraBizService.cameraActionTakePic(new MMCaptureFragment$6(this, orientation));
    }

    private void handleCamera2StillCaptureFailed() {
        // Turning the torch off, removing the timeout and releasing the shutter together reset a
        // failed or timed-out capture.
        if (mCameraBizService != null) mCameraBizService.cameraActionOpFlash(false);
        mHandler.removeCallbacks(mCaptureTimeout);
        mCaptureBtn.setHasTakePictured(false);
    }

    private void actionBackPictureMetaData(MMPictureMetaData md, int orientation) {
        mHandler.removeCallbacks(mCaptureTimeout);
        // The torch goes off whenever the flash mode is not off, matching the mode check in
        // realTakePhoto.
        if (mCameraBizService != null && mFlashMode != FLASH_OFF) mCameraBizService.cameraActionOpFlash(false);
        Runnable r = new MMCaptureFragment$$ExternalSyntheticLambda13(this, md, orientation);
        try {
            // Conversion and saving run on the executor; if submitting throws, the runnable runs
            // on the current thread so a result is still delivered.
            CommonExecutor.execute(r);
        } catch (Throwable t) {
            MMCaptureLogger.e(TAG, "execute failed, run here: " + t);
            r.run();
        }
    }

    private void deliver(MMCaptureMetaData md) {
        // The lock makes the check-and-set atomic, because deliver runs from the executor thread
        // as well as the main thread; later calls return without effect.
        synchronized (this) {
            if (mAnswered) return;
            mAnswered = true;
        }
        if (MMCameraCaptureServiceImpl.gMMCaptureListener != null) {
            // The first argument marks a cancel: null data means cancelled, and any data means a
            // result. Without a listener nothing is sent, but the page still closes.
            MMCameraCaptureServiceImpl.gMMCaptureListener.onAction(md == null, md);
        }
        // The host is closed on the main thread. An MMCameraCaptureActivity destroys its activity
        // application, another host is finished, and a host already finishing is left alone.
        mHandler.post(() -> {
            if (mAttachActivity == null || mAttachActivity.isFinishing()) {
                return;
            } else if (mAttachActivity instanceof MMCameraCaptureActivity) {
                ((MMCameraCaptureActivity) mAttachActivity).getActivityApplication().destroy(null);
            } else {
                mAttachActivity.finish();
            }
        });
    }

    private void actionBackCancel() {
        deliver(null);
    }

    void onBackPressed() {
        actionBackCancel();
    }

    void onCameraFrameDetail(Map<String, String> detail) {
        // Frame details build text only in debug mode with the overlay present; the text is posted
        // to the main thread before being set.
        if (!MMCaptureLogger.isDebug() || mDebugView == null) return;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : detail.entrySet()) sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        sb.append("zoom: ").append(mCameraBizService == null ? null : mCameraBizService.getCameraParams(MMCameraExportParam.KEY_CURRENT_ZOOM));
        mHandler.post(new MMCaptureFragment$$ExternalSyntheticLambda18(this, sb));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted, so camera creation or the resume state runs after onResume has returned.
        mHandler.post(new MMCaptureFragment$$ExternalSyntheticLambda14(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mOrientationDetector != null) mOrientationDetector.disable();
        // State 2 is sent on pause; states 0, 1 and 3 are sent on creation, resume and destroy.
        if (mCameraBizService != null) mCameraBizService.dispatchPageLifeCycleState(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the capture timeout and all other pending posts before the service is torn down.
        mHandler.removeCallbacksAndMessages(null);
        if (noticeDlg != null && noticeDlg.isShowing()) noticeDlg.dismiss();
        if (mCameraBizService != null) {
            mCameraBizService.dispatchPageLifeCycleState(3);
            mCameraBizService.destroy();
            mCameraBizService = null;
        }
        // A page closed without an answer still reports a cancel; the post this makes in deliver
        // is queued after the clearing above.
        if (!mAnswered) actionBackCancel();
    }

    void setOrientationDetector(OrientationDetector detector) {
        mOrientationDetector = detector;
        // Enabled at once; onPause disables it and the posted resume step enables it again.
        detector.enable();
    }

    private void applyFlashIconResource() {
        // Each mode has a drawable in both the new and the old icon set, chosen by mEnableNewUi;
        // any other value shows the off icon.
        int res;
        if (mFlashMode == FLASH_ON) res = mEnableNewUi ? R.drawable.mm_icon_flash_on : R.drawable.biz_app_camera_open_flash;
        else if (mFlashMode == FLASH_AUTO) res = mEnableNewUi ? R.drawable.mm_icon_flash_auto : R.drawable.biz_app_camera_auto_flash;
        else res = mEnableNewUi ? R.drawable.mm_icon_flash_off : R.drawable.biz_app_camera_close_flash;
        mFlashIcon.setImageResource(res);
    }

    // ---- bodies of the lambda pieces ----

    /** The shutter is released again when no picture came back in time. */
    public final void _lambda$new$0$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment() {
        MMCaptureLogger.w(TAG, "take picture timeout");
        handleCamera2StillCaptureFailed();
    }

    public final void _lambda$initCameraBizService$1$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(EnvCheckResult result, MMCameraBizService service) {
        MMCaptureLogger.d(TAG, "onEnvCheckResult: " + result);
        // A failed environment check or a missing service shows the permission dialog, and the
        // service stays unset.
        if (result != EnvCheckResult.ENV_OK || service == null) {
            showCameraErrorDialog(getString(R.string.camera_permission_denied_title), getString(R.string.camera_no_permission));
            return;
        }
        mCameraBizService = service;
        mTouchContainer.setCameraService(service);
        // State 0 is sent before the camera opens, and state 1 on later resumes.
        service.dispatchPageLifeCycleState(0);
        service.cameraActionOpenCamera();
    }

    public final void _lambda$showDebugCameraDetail$2$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(StringBuilder sb) {
        if (mDebugView != null) mDebugView.setText(sb);
    }

    public final void _lambda$initClickListeners$3$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(View view) {
        actionBackCancel();
    }

    public final void _lambda$initClickListeners$4$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(View view) {
        // The flash button is shown only for the back camera, matching realTakePhoto, which never
        // lights the torch on the front camera.
        mFrontCamera = !mFrontCamera;
        if (mCameraBizService != null) mCameraBizService.cameraActionSwitchCamera(mFrontCamera);
        mFlashIcon.setVisibility(mEnableFlashSwitch && !mFrontCamera ? View.VISIBLE : View.GONE);
    }

    /** Reads the JPEG of a still capture and hands it back like a picture of the camera service. */
    public final void _lambda$takePhotoWithCamera2FlashMode$5$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(int orientation, ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) {
            handleCamera2StillCaptureFailed();
            return;
        }
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        image.close();
        MMPictureMetaData md = new MMPictureMetaData();
        md.picBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        actionBackPictureMetaData(md, orientation);
    }

    public final void _lambda$onResume$6$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment() {
        if (mOrientationDetector != null) mOrientationDetector.enable();
        if (mCameraBizService == null) initCameraBizService();
        else mCameraBizService.dispatchPageLifeCycleState(1);
    }

    /** Off the main thread: with KEY_USE_PATH the picture is saved and only its path goes back. */
    public final void _lambda$actionBackPictureMetaData$7$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(MMPictureMetaData md, int orientation) {
        MMCaptureMetaData out = new MMCaptureMetaData();
        out.format = md.format;
        out.action = mCurrentAction;
        // Degrees map to EXIF codes: 90, 180 and 270 map to their rotations, and any other angle,
        // such as 0, maps to normal.
        out.orientation = orientation == 90 ? ExifInterface.ORIENTATION_ROTATE_90 : orientation == 180
                ? ExifInterface.ORIENTATION_ROTATE_180 : orientation == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL;
        out.picBitmap = md.picBitmap;
        if (mUsePath && md.picBitmap != null) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // When the public pictures folder is missing and cannot be created, the activity's
            // cache directory is used instead.
            if (dir == null || !(dir.isDirectory() || dir.mkdirs())) dir = mAttachActivity.getCacheDir();
            File file = new File(dir, "mm_capture_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(file)) {
                // JPEG at quality 90. Once saved, the bitmap is dropped so the listener receives
                // only the path; if saving fails the bitmap stays and the path stays unset.
                md.picBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                out.path = file.getAbsolutePath();
                out.picBitmap = null;
            } catch (Exception e) {
                MMCaptureLogger.e(TAG, "save picture failed: " + e);
            }
        }
        // The result is delivered even when saving failed, in which case it carries the bitmap.
        deliver(out);
    }

    public final void _lambda$addCategoryTabs$8$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(String action, View view) {
        selectCategory(action, true);
    }

    /** A finger lifted from the tab bar snaps the nearest tab to the middle. */
    public final boolean _lambda$bindCategoryScrollSwitching$9$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(View view, MotionEvent event) {
        int a = event.getActionMasked();
        if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
            // The follow-up is delayed by 100 ms after the finger lifts or the touch is cancelled.
            mHandler.postDelayed(new MMCaptureFragment$$ExternalSyntheticLambda10(this), 100);
        }
        // Returning false leaves the event to the scroll view, so normal scrolling and flinging
        // still work.
        return false;
    }

    public final void _lambda$bindCategoryScrollSwitching$10$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateCameraTabExposureByVisibility();
    }

    public final void _lambda$centerSelectedCategoryTab$11$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment() {
        // The bar's middle in content coordinates: at scroll 300 with a 1080 px bar it is 840.
        int center = mCategoryScrollView.getScrollX() + mCategoryScrollView.getWidth() / 2;
        View best = null;
        for (int i = 0; i < mCategoryTabContainer.getChildCount(); i++) {
            View v = mCategoryTabContainer.getChildAt(i);
            // The tab whose middle is closest to that point wins; on a tie the earlier tab is
            // kept.
            if (best == null || Math.abs(v.getLeft() + v.getWidth() / 2 - center) < Math.abs(best.getLeft() + best.getWidth() / 2 - center)) best = v;
        }
        if (best != null) selectCategory((String) best.getTag(), true);
    }

    public final void _lambda$centerSelectedCategoryTab$12$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(boolean smooth, View tab, String action) {
        // The action changes before the scroll and the restyle, so refreshTabStyles already marks
        // the new tab.
        mCurrentAction = action;
        if (smooth) mCategoryScrollView.smoothScrollTo(scrollXToCenter(tab), 0);
        else mCategoryScrollView.scrollTo(scrollXToCenter(tab), 0);
        refreshTabStyles();
        mCategoryScrollView.post(new MMCaptureFragment$$ExternalSyntheticLambda12(this));
    }

    public final void _lambda$applyCategoryTabStyle$13$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(TextView tv) {
        boolean selected = tv.getTag() != null && tv.getTag().equals(mCurrentAction);
        // The selected tab is opaque white and fake-bold; the rest are white with alpha 0x99.
        tv.setTextColor(selected ? Color.WHITE : 0x99FFFFFF);
        tv.getPaint().setFakeBoldText(selected);
        tv.invalidate();
    }

    /** Flash off -> on -> auto: the icon shrinks, changes and grows back. */
    public final void _lambda$initFlashAndAlbumListeners$14$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(View view) {
        // Cancelling a running switch lets quick taps restart the animation from the current mode.
        if (mFlashIconSwitchAnimator != null) mFlashIconSwitchAnimator.cancel();
        mFlashMode = (mFlashMode + 1) % 3;
        AnimatorSet shrink = new AnimatorSet();
        shrink.playTogether(ObjectAnimator.ofFloat(mFlashIcon, View.SCALE_X, 1f, 0f), ObjectAnimator.ofFloat(mFlashIcon, View.SCALE_Y, 1f, 0f));
        shrink.addListener(new MMCaptureFragment$12(this));
        AnimatorSet grow = new AnimatorSet();
        grow.playTogether(ObjectAnimator.ofFloat(mFlashIcon, View.SCALE_X, 0f, 1f), ObjectAnimator.ofFloat(mFlashIcon, View.SCALE_Y, 0f, 1f));
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(shrink, grow);
        // An AnimatorSet's duration applies to each child, so shrink and grow take 120 ms each,
        // 240 ms in all.
        all.setDuration(120);
        all.addListener(new MMCaptureFragment$13(this));
        mFlashIconSwitchAnimator = all;
        all.start();
    }

    public final void _lambda$initFlashAndAlbumListeners$15$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(View view) {
        // The photo permission is checked through the helper, which calls one of the two listeners
        // with the outcome.
        LeopardPermissionHelper.INSTANCE.checkSinglePermission(getActivity(), new MMCaptureFragment$14(this),
                new MMCaptureFragment$15(this), getPhotoPermission());
    }

    /** The album picker's answer: one path as it is, several as a JSON array; a cancel keeps the camera open. */
    public final Object _lambda$createPhotoSelectListenerProxy$16$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if ("onPhotoSelected".equals(name) && args != null && args[0] instanceof List) {
            JSONArray paths = new JSONArray();
            for (Object o : (List<?>) args[0]) if (o instanceof PhotoInfo) paths.put(((PhotoInfo) o).getPhotoPath());
            // A selection with no photo paths delivers nothing and leaves the page open.
            if (paths.length() == 0) return null;
            MMCaptureMetaData md = new MMCaptureMetaData();
            md.action = mCurrentAction;
            // One pick gives the bare path, and several give a JSON array string such as
            // ["a.jpg","b.jpg"].
            md.path = paths.length() == 1 ? paths.optString(0) : paths.toString();
            deliver(md);
            return null;
        }
        // equals compares proxy identity and hashCode uses the identity hash; every other method
        // returns null.
        if ("equals".equals(name)) return proxy == args[0];
        if ("hashCode".equals(name)) return System.identityHashCode(proxy);
        if ("toString".equals(name)) return TAG + "$PhotoSelectListener";
        return null;
    }

    public static void selectAdjacentCategoryOnSwipeLambda(MMCaptureFragment f, int direction) {
        for (int i = 0; i < f.mTabs.size(); i++) {
            // A positive direction moves to the next tab and anything else to the previous one.
            // From B in A, B, C, −1 selects A, while at either end nothing happens.
            int next = i + (direction > 0 ? 1 : -1);
            if (f.mTabs.get(i)[1].equals(f.mCurrentAction) && next >= 0 && next < f.mTabs.size()) {
                f.selectCategory(f.mTabs.get(next)[1], true);
                return;
            }
        }
    }

    public static void updateCameraTabExposureByVisibilityLambda(MMCaptureFragment f) {
        f.updateCameraTabExposureByVisibility();
    }

    // ---- accessors the numbered pieces call ----
    static void _$$Nest$mactionBackCancel(MMCaptureFragment f) { f.actionBackCancel(); }
    /**
     * Static bridges through which the numbered listener classes reach this fragment's private
     * methods.
     */
    static void _$$Nest$mopenAppSettingsForAlbumPermission(MMCaptureFragment f) { f.openAppSettingsForAlbumPermission(); }
    static void _$$Nest$mreportCameraCaptureClick(MMCaptureFragment f) { f.reportCameraCaptureClick(); }
    static void _$$Nest$mrealTakePhoto(MMCaptureFragment f) { f.realTakePhoto(); }
    static void _$$Nest$mactionBackPictureMetaData(MMCaptureFragment f, MMPictureMetaData md, int orientation) { f.actionBackPictureMetaData(md, orientation); }
    static void _$$Nest$mhandleCamera2StillCaptureFailed(MMCaptureFragment f) { f.handleCamera2StillCaptureFailed(); }
    static boolean _$$Nest$mhasMeasuredCategoryTabs(MMCaptureFragment f) { return f.hasMeasuredCategoryTabs(); }
    static void _$$Nest$mupdateCategorySidePadding(MMCaptureFragment f) { f.updateCategorySidePadding(); }
    static void _$$Nest$mrunAfterCategoryPaddingLayout(MMCaptureFragment f) { f.runAfterCategoryPaddingLayout(); }
    static void _$$Nest$mcenterSelectedCategoryTabImmediately(MMCaptureFragment f, String a) { f.centerSelectedCategoryTabImmediately(a); }
    static void _$$Nest$mreportCameraDefaultExpose(MMCaptureFragment f, View v) { f.reportCameraDefaultExpose(v); }
    static void _$$Nest$mupdateCameraTabExposureByVisibility(MMCaptureFragment f) { f.updateCameraTabExposureByVisibility(); }
    static void _$$Nest$mapplyFlashIconResource(MMCaptureFragment f) { f.applyFlashIconResource(); }
    static void _$$Nest$mopenAlbumPicker(MMCaptureFragment f) { f.openAlbumPicker(); }
    static boolean _$$Nest$mhasAlbumPermission(MMCaptureFragment f) { return f.hasAlbumPermission(); }
    static void _$$Nest$mshowAlbumPermissionDeniedDialog(MMCaptureFragment f) { f.showAlbumPermissionDeniedDialog(); }
}
