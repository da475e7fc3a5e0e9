/*
 * Sets out the contract between the scan host and each of its pages: the host calls in with
 * lifecycle, window, stack and tab events, and the page calls back through the PageCallback that
 * setPageCallback gives it. Events that show a page carry an InitParams with the host's views,
 * camera and shared tools. A BizItem describes an entry the page can ask the host to open through
 * toScanBiz. Host camera state comes back as BundleParams, and camera events reach the page
 * through a CameraCallback it registers with setCameraCallback.
 */
package com.alipay.mobile.scan.arplatform.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * A page of the scan host (a tab such as the lens): told the host's page events, and handed the
 * host's PageCallback to act on the host.
 */
public interface PageListener {
    void setPageCallback(PageCallback callback);

    void onPreload(Context context);

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onParentAttachWindow();

    void onParentDetachWindow();

    void onPreviewShow();

    /**
     * Pushed, uncovered and tab-in, the events that show a page, each bring InitParams and an
     * extra string; pop, covered and tab-out bring only a biz type.
     */
    void onPushed(String bizType, InitParams initParams, String extra);

    void onPop(String bizType);

    void onCovered(String bizType);

    void onUnCovered(String bizType, InitParams initParams, String extra);

    void onTabIn(String bizType, InitParams initParams, String extra);

    void onTabOut(String toBizType);

    /**
     * Gets both the new and the old biz type, while onTabOut gets only the one being switched to.
     */
    boolean onTabOutInterceptor(String newBizType, String oldBizType);

    void onSubTabSelected(String subTabBiz, Map<String, String> params);

    boolean containSubBizType(String bizType, String subBizType);

    boolean interceptCameraOpen(boolean open);

    boolean interceptCameraPermission(boolean granted);

    boolean onBackPressed();

    boolean onResumeNeedOpenScanCamera();

    boolean onSupportShowNetworkMaskLayer();

    void onScanMaskerLayerShow();

    void onScanMaskerLayerHide();

    /** What the host hands a page when it shows it: its views, tools and preview. */
    class InitParams {
        public Activity activity;
        public ViewGroup parentContainer;
        public View finderView;
        public TextureView previewView;
        public Camera camera;
        public float transformScale;
        public Bundle params;
        /**
         * Both maps start empty on each new InitParams, so they are never null unless reassigned.
         */
        public Map<String, View> commonUis = new HashMap<>();
        public Map<String, Object> commonTools = new HashMap<>();
    }

    /** The host camera's preview state. */
    class BundleParams {
        public int previewWidth;
        public int previewHeight;
        public int cameraFacing;
        public int previewOrientation;
    }

    /** One entry of the scan page's biz list. */
    class BizItem {
        /**
         * All strings start null; isValid checks only biz and name.
         */
        public String biz, scanType, name, icon, action, tabName, tips, scheme, widgetId;
        public int indexOfPos;

        /** An item is shown only with an id and a label. */
        public boolean isValid() {
            // TextUtils.isEmpty treats null and the empty string alike, so biz "lens" with name ""
            // fails, as does an item with either field left null.
            return !TextUtils.isEmpty(biz) && !TextUtils.isEmpty(name);
        }
    }

    /** Told when the host's scan camera closes for another and when it is ready. */
    interface CameraCallback {
        void onStartOpenNewCamera();

        void onScanCameraReady(Camera camera);
    }

    /** What a page may ask of its host. */
    interface PageCallback {
        void quitApp();

        void switchCamera(boolean isFront);

        boolean checkPermissionGranted(String permission);

        void clearSceneId();

        void openCamera(Observer observer);

        void closeCamera(Observer observer);

        void closeScanBiz(String bizAction);

        void enableCameraOpenWatcher(boolean enable);

        void enableContainerViewSlideEvent(boolean enable);

        Handler getCameraHandler();

        float getCurrentZoomRatio();

        float getMaxZoomRatio();

        BundleParams getHostStates();

        TextureView getPreviewTextureView();

        int getScanAndEmeraldEyesTabHeight();

        int getScanBottomBlackTabHeight();

        Map<String, Object> getSpecBadgeInfo(String action);

        void hideBottomView();

        void showBottomView();

        void hideTitleBar();

        void showTitleBar();

        void showAndHideBottomTabView(boolean show, boolean animate);

        boolean isTorchOn();

        void notifyJsApiResult(boolean success, Intent intent);

        void onCameraPreviewShow();

        void openScheme(String scheme, boolean needDestroy);

        void operateClickScanTab(String scanBizType);

        /**
         * Ratios are floats, as in getCurrentZoomRatio and getMaxZoomRatio, while the other zoom
         * setters take an int zoom.
         */
        void setActualZoomRatioByTabs(float ratio, boolean enabled);

        /**
         * The way a page registers its CameraCallback with the host.
         */
        void setCameraCallback(CameraCallback callback);

        void setScanBottomViewColor(int color);

        void setSmoothZoomByTabs(int zoom, boolean enabled);

        void setTabSwitchEnable(boolean enable);

        void setZoomByPageCallback(int zoom);

        void setZoomByTabs(int zoom, boolean enabled);

        void takePicture(MPaasScanService.OnPictureTakenListener listener);

        void toScanBiz(BizItem bizItem);

        void torchSwitchByPageCallback(boolean on);

        void vibrateType(int type);
    }
}
