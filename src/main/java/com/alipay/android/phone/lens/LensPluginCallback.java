/*
 * Bridges camera preview frames from the video stream plugin into the lens detection engine it
 * extends. onPluginInit resets rotation, mode and frame state and then calls init and start.
 * onPluginDestroy calls destroy. onPluginProcessYUVFrame stores each NV21 buffer into the shared
 * lastFrame, waits for a detect request and a known rotation, and then either hands the frame to
 * Communication for video handling or runs image-mode detection through gazeContext and reports
 * the result. Each callback first offers the call to the PatchProxy redirect and skips its own
 * body when the redirect handles it.
 */
package com.alipay.android.phone.lens;

import android.graphics.ImageFormat;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoStreamPlugin;
import com.alipay.wallet.gaze.DetectObject;
import com.leilei.lens.system.tools.sensors.SensorMangerTools;

/**
 * VideoStreamPlugin.PluginCallback进行帧加工
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class LensPluginCallback extends LensEngine implements VideoStreamPlugin.PluginCallback{
    private static final String TAG = "LensPluginCallback";

    // hot patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Calls the engine constructor first, then runs any patched constructor code against the
     * finished instance.
     */
    public LensPluginCallback() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void onPluginInit() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onPluginInit called, " + this);

        // A rotation of -1 marks it as unknown, so the next frame that has a detect request
        // fetches the rotation and skips detection. Clearing lastFrame makes the next frame
        // rebuild its frame info.
        rotateDegree = -1;
        photoMode = true;
        lastFrame = null;

        // Initialization must finish before start, and both run only after the fields above are
        // reset.
        init(null, null);
        start();
    }

    @Override
    public void onPluginDestroy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onPluginDestroy called, " + this);
        destroy();
    }

    @Override
    public void onPluginProcessYUVFrame(byte[] nv21Data, int width, int height, int stride, int rotation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{nv21Data, width, height, stride, rotation,
                byte[].class, int.class, int.class, int.class, int.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onPluginProcessYUVFrame called, nv21Data len="+(nv21Data == null ? 0 : nv21Data.length)
                + ",w=" + width + ",h="+height + ",stride=" + stride+",rotation="+rotation);

        //初始化frame结构体
        if (null == lastFrame) {
            LogCatLog.d(TAG, "onPluginProcessYUVFrame called, init mLastFrameInfo");
            // The frame info is built once per init, from the first frame's size. A later frame
            // with another width, height or stride does not refresh these values. The first buffer
            // must be non-null, because its length sizes the data array and that read is outside
            // the try.
            lastFrame = new LensEngine.FrameMetaInfo();
            lastFrame.data = new byte[nv21Data.length];
            lastFrame.format = ImageFormat.NV21;
            lastFrame.width = width;
            lastFrame.height = height;
            lastFrame.strides = stride;
        }

        //dynamic set new rawData
        if (lockBufferCopy) {
            // Under lockBufferCopy the buffer reference is swapped while holding this instance's
            // lock, so the change is ordered against other code that synchronizes on the same
            // instance. The caller's array is stored by reference, not copied.
            synchronized (this) {
                lastFrame.rawData = nv21Data;
            }
        } else {
            lastFrame.rawData = nv21Data;
        }

        // The frame is always stored first, so it is kept even when no detection can run yet.
        if (null == detectRequest) {
            return;
        }
        // Example: after init rotateDegree is -1. Frame 1 fetches a rotation such as 90 and
        // returns without detecting. Frame 2 and later detect at 90.
        if (rotateDegree < 0) {
            this.rotateDegree = Communication.getInstance().getFrameRotation();
            return;
        }

        try {
            final String scanScene = Communication.getInstance().getSessionKey(this);
            // The model is loaded only for a non-empty scene, and the engine is configured only
            // when that load succeeds.
            final boolean configed = !TextUtils.isEmpty(scanScene) && gazeContext.loadCurrentBizTypeXnnModel(scanScene);
            if (configed) {
                gazeContext.configCurrentEngine();
            }
            final boolean deviceStable = SensorMangerTools.isDeviceStable();
            final BaseFrameMetaInfo detectFrame = getCurrentCameraFrame();
            if (!photoMode) {
                // Video mode passes the frame on without checking it for null.
                Communication.getInstance().onVideoFrameDetected(detectFrame, rotateDegree, validCheck);
                return;
            } else { /* ==IMAGE MODE== */
                //对每一帧做检测
                if (null == detectFrame || null == detectFrame.data) {
                    return;
                }
                // The same detectRequest object is reused for every frame, so each field here
                // overwrites the previous frame's value.
                detectRequest.setYuvData(detectFrame.data).setHeight(detectFrame.height)
                        .setWidth(detectFrame.width).setStride(detectFrame.strides)
                        .setRotateDegree(rotateDegree).setDeviceStable(deviceStable);
                //处理感兴趣区域
                if (TextUtils.equals(scanScene, "PLATE")) {
                    detectRequest.setInterest(Communication.getInstance().getPlateScanFrameRect(detectFrame));
                } else {
                    /*set null to ignore interest processing*/
                    detectRequest.setInterest(null);
                }

                final boolean jpegNeeded = Communication.getInstance().needFrameJpegWhileScan(validCheck);
                detectRequest.setNeedJpeg(jpegNeeded);

                //更新engine图片数据并进行检测
                DetectObject detectObject = gazeContext.updateFrameAndDetectResults(detectRequest);
                if (null != detectObject) {
                    // The result is stamped with this frame's rotation and preview size before the
                    // local update and the callback, so both see the same geometry.
                    detectObject.rotation = rotateDegree;
                    detectObject.previewWidth = detectFrame.width;
                    detectObject.previewHeight = detectFrame.height;
                    gazeContext.updateLocalDetect(detectObject);
                    //回调结果
                    Communication.getInstance().onFrameDetected(detectObject, validCheck);
                }
            }
        } catch (Exception err) {
            // Any exception drops only the current frame after logging; the next callback tries
            // again.
            LogCatLog.e(TAG, "process, MMCamera", err);
        }
    }

    @Override
    public void onPluginError(int errorCode, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{errorCode, msg, int.class, String.class, void.class},
                this, redirect, "2").isSupported) {
            return;
        }
        // Errors are logged only; state is left as it is and the plugin is not stopped.
        LogCatLog.d(TAG, "onPluginError called, errorCode: " + errorCode + ", msg: " + msg);
    }
}
