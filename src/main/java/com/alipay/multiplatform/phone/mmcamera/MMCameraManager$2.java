/*
 * Forwards a BQCParallelBusinessEngine's lifecycle and frame events to the VideoStreamPlugin's
 * callback: init, error, destroy and each NV21 frame. Every handler runs its own body only when
 * changeQuickRedirect is null or the patch reports the call unsupported. A frame can first go to a
 * point-cut view model, reached through the camera manager, before the plugin gets it.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMFrameYuvDataVM;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.business.BQCBusinessEngineContext;
import com.alipay.mobile.bqcscanservice.business.BQCParallelBusinessEngine;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoStreamPlugin;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraManager$2 implements BQCParallelBusinessEngine.EngineCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Path to the main page view model, whose camera view model supplies the frame point-cut hook.
     */
    final MMCameraManager cameraManager;
    /**
     * Its getCallback() is called again on each event rather than cached, so every forwarded event
     * reaches whatever callback the plugin holds at that moment.
     */
    final VideoStreamPlugin plugin;

    public MMCameraManager$2(MMCameraManager manager, VideoStreamPlugin videoStreamPlugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, videoStreamPlugin});
            if (code != null) {
                this.cameraManager = (MMCameraManager) code.getFieldValue(0);
                this.plugin = (VideoStreamPlugin) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.cameraManager = manager;
        this.plugin = videoStreamPlugin;
    }

    @Override
    public void onEngineInit() {
        // When a patch reports isSupported for id "3", the plugin callback is not called at all.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            this.plugin.getCallback().onPluginInit();
        }
    }

    @Override
    public void onEngineError(int i, String str) {
        // The error code and message pass through unchanged.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{i, str, int.class, String.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            this.plugin.getCallback().onPluginError(i, str);
        }
    }

    @Override
    public void onEngineDestroy() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            this.plugin.getCallback().onPluginDestroy();
        }
    }

    @Override
    public void onEngineProcessNV21Frame(byte[] buffToProcess, int width, int height, int rotation, int frameNo, BQCBusinessEngineContext context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{buffToProcess, width, height, rotation, frameNo, context, byte[].class, int.class, int.class, int.class, int.class, BQCBusinessEngineContext.class, void.class}, this, changeQuickRedirect, "4").isSupported) {
            byte[] yuvBytes = buffToProcess;
            int length = yuvBytes.length;
            // Looked up anew for each frame, so a point-cut set, cleared or disabled at runtime
            // takes effect on the next frame. A null or disabled hook is skipped.
            MMFrameYuvDataVM frameYuvPointCut = this.cameraManager.mMMCameraMainPageVM.cameraVM().frameYuvPointCut();
            if (frameYuvPointCut != null && frameYuvPointCut.enablePointCut()) {
                // The hook gets the same array instance and its full length before the plugin
                // does, so any change it makes to the bytes also reaches the plugin.
                frameYuvPointCut.cmd_yuvDataPointCut(0, yuvBytes, yuvBytes.length, width, height, rotation, frameNo);
            }
            // Runs whether or not the point-cut ran. The NV21 buffer is handed over as a YUV frame
            // with its width, height, rotation and frame number unchanged.
            this.plugin.getCallback().onPluginProcessYUVFrame(yuvBytes, width, height, rotation, frameNo);
        }
    }
}
