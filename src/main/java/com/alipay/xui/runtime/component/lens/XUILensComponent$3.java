/*
 * Relays audio level readings from the multimodal service to XUILensListener. The recording
 * decibel value goes to onAudioVolumeChanged and the playback decibel value to
 * onPlaybackVolumeChanged, each logged first. init registers one instance per service with
 * setAudioMetricsListener.
 */
package com.alipay.xui.runtime.component.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.sts.AudioMetricsListener;
import com.alipay.xui.monitor.track.api.XLog;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public class XUILensComponent$3 implements AudioMetricsListener {
    /**
     * Static hot-patch hook; when it is set, each callback first offers its call to PatchProxy
     * under its own index string.
     */
    public static ChangeQuickRedirect patchRedirect;
    final XUILensListener listener;
    final XUILensComponent component;

    /**
     * A patch-supplied ConstructorCode replaces both field values; otherwise the arguments are
     * stored.
     */
    public XUILensComponent$3(XUILensComponent component, XUILensListener listener) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, listener});
            if (code != null) {
                this.component = (XUILensComponent) code.getFieldValue(0);
                this.listener = (XUILensListener) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.listener = listener;
    }

    @Override // com.alipay.multimodal.sts.AudioMetricsListener
    public void onDecibelData(float decibel) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(decibel), this, redirect, "1", Float.TYPE, Void.TYPE).isSupported) {
            return;
        }
        // The raw float is logged before the cast, so log values keep their fraction.
        XLog.i("XUILensComponent", "onDecibelData:" + decibel);
        if (this.listener != null) {
            // The cast truncates toward zero, so a reading of 42.9 arrives as 42 and -3.7 arrives
            // as -3.
            this.listener.onAudioVolumeChanged((int) decibel);
        }
    }

    @Override // com.alipay.multimodal.sts.AudioMetricsListener
    public void onPlayDecibelData(float decibel) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(decibel), this, redirect, "2", Float.TYPE, Void.TYPE).isSupported) {
            return;
        }
        XLog.i("XUILensComponent", "onPlayDecibelData:" + decibel);
        if (this.listener != null) {
            // Same truncation as the recording level; under the Java cast rule, NaN becomes 0.
            this.listener.onPlaybackVolumeChanged((int) decibel);
        }
    }

    @Override // com.alipay.multimodal.sts.AudioMetricsListener
    public void onSpectrumData(float[] spectrum) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The patch result is not checked here; the method returns either way.
            PatchProxy.proxy(spectrum, this, redirect, "3", float[].class, Void.TYPE);
        }
        // Spectrum data is not forwarded to the listener.
    }
}
