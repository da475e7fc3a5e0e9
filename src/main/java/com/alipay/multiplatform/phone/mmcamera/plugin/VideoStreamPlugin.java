package com.alipay.multiplatform.phone.mmcamera.plugin;

import android.text.TextUtils;

import com.alipay.mobile.bqcscanservice.Frame;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class VideoStreamPlugin {
    public static ChangeQuickRedirect redirectTarget;
    protected String pluginName;
    protected PluginCallback callback;

    public VideoStreamPlugin(String pName) {
        ChangeQuickRedirect redirect = redirectTarget;
        // When a patch redirect is installed and returns constructor code, construction ends
        // through afterSuper and pluginName is not assigned here.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pName});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        pluginName = pName;
    };

    public boolean checkValid() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // A null or empty name fails, and so does a missing callback, whatever the other value is.
        return !TextUtils.isEmpty(pluginName) && callback != null;
    }

    public PluginCallback getCallback() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", PluginCallback.class);
            if (result.isSupported) {
                return (PluginCallback) result.result;
            }
        }
        return callback;
    }

    public String getPluginName() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return pluginName;
    }

    /**
     * Returns this so the call can be chained onto the constructor. A null callback is stored as
     * given and makes checkValid false.
     */
    public VideoStreamPlugin setPluginCallback(PluginCallback pCallback) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pCallback, this, redirect, "4", PluginCallback.class,
                    VideoStreamPlugin.class);
            if (result.isSupported) {
                return (VideoStreamPlugin) result.result;
            }
        }
        callback = pCallback;
        return this;
    }

    /** Where the frames this plugin takes come from; the base plugin takes camera frames. */
    public int cameraScene() {
        return Frame.FROM_MOBILE_CAMERA;
    }

    /** A valid plugin (name and callback set) runs. */
    public boolean isRunning() {
        return checkValid();
    }

    /**
     * Runs the plugin on one frame. The base plugin answers through its callback only, so it gives no immediate
     * result (null); plugins that answer at once override this.
     */
    public BusinessProcessingResult processVideoFrame(VideoFrameParam param) {
        return null;
    }

    /** True when the plugin returns frames to the native pool itself (then recycleFrame is called). */
    public boolean isRecycleFrameFromNative() {
        return false;
    }

    public void recycleFrame(Frame frame) {
    }

    /** A picture was taken while the plugin runs; the base plugin does not use pictures. */
    public void onPicture(byte[] data, int orientation) {
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
    public interface PluginCallback {
        /**
         * 初始化
         */
        void onPluginInit();

        /**
         * 进行帧送入
         */
        void onPluginProcessYUVFrame(byte[] data,int previewWidth, int previewHeight, int rotation, int rotateModel);

        void onPluginError(int status, String errorMsg);

        /**
         * 销毁回调
         */
        void onPluginDestroy();
    }
}
