/*
 * Keeps two pieces of pre-call audio data in process-wide static slots: the main audio data and a
 * default connect audio data. Callers store them through the setters on INSTANCE and read them
 * back through the getters, and clearCache resets both at once. Because the slots are static,
 * every instance reads and writes the same values. Nothing here loads or builds the data itself.
 */
package com.pelrilia.leopard.livecall.audio;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class PreCallAudioHolder {

    // Hot-patch redirect, set by the instant-run patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final PreCallAudioHolder INSTANCE = new PreCallAudioHolder();
    /**
     * Volatile, so a value stored on one thread is seen by reads on other threads. It does not
     * make the two fields change together, so a reader may see one updated and the other not.
     */
    private static volatile PreCallAudioData audioData;
    private static volatile PreCallAudioData defaultConnectAudioData;

    public PreCallAudioHolder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public final void clearCache() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both slots become null, so the getters return null until the setters run again, and
        // callers must handle that empty case.
        audioData = null;
        defaultConnectAudioData = null;
    }

    public final PreCallAudioData getAudioData() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", PreCallAudioData.class);
            if (result.isSupported) {
                return (PreCallAudioData) result.result;
            }
        }
        return audioData;
    }

    public final PreCallAudioData getDefaultConnectAudioData() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", PreCallAudioData.class);
            if (result.isSupported) {
                return (PreCallAudioData) result.result;
            }
        }
        return defaultConnectAudioData;
    }

    public final void setAudioData(PreCallAudioData audioData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(audioData, this, redirect, "5", PreCallAudioData.class, void.class).isSupported) {
            return;
        }
        // The class name qualifies the static field because the parameter shadows it. A null
        // argument simply empties the slot.
        PreCallAudioHolder.audioData = audioData;
    }

    public final void setDefaultConnectAudioData(PreCallAudioData defaultConnectAudioData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(defaultConnectAudioData, this, redirect, "6", PreCallAudioData.class,
                void.class).isSupported) {
            return;
        }
        PreCallAudioHolder.defaultConnectAudioData = defaultConnectAudioData;
    }
}
