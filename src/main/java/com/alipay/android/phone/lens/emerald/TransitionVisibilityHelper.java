/*
 * Answers whether the audio panel is currently showing sessions. The panel is held only through a
 * WeakReference, so this helper does not keep it alive. initialize sets audioPanel to null, so
 * other code must assign it before isPanelVisible can return true. Both constructors go through
 * initialize so the patch hook is consulted first.
 */
package com.alipay.android.phone.lens.emerald;

import android.view.View;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class TransitionVisibilityHelper {
    /**
     * Raw reference whose referent is cast to EmeraldEyesAudioPanelViewV3 without a type check;
     * any other referent type throws ClassCastException in isPanelVisible.
     */
    public WeakReference audioPanel;
    public static ChangeQuickRedirect redirectTarget;

    public TransitionVisibilityHelper() {
        initialize();
    }

    /**
     * True only when a panel is set, still reachable, VISIBLE and has sessions. Any missing
     * piece yields false.
     */
    public final boolean isPanelVisible() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "2", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        WeakReference ref = this.audioPanel;
        // An unset reference and a panel already collected both give null here, which yields
        // false.
        Object panel = ref == null ? null : ref.get();
        return (panel == null || ((EmeraldEyesAudioPanelViewV3) panel).getVisibility() != View.VISIBLE || !((EmeraldEyesAudioPanelViewV3) panel).hasSessions()) ? false : true;
    }

    /**
     * The int argument only reaches the patch hook.
     */
    public TransitionVisibilityHelper(int i) {
        initialize(i);
    }

    // Constructor bodies run here so the patch hook is consulted before the fields are set up.
    private void initialize() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.audioPanel = null;
    }

    private void initialize(int i) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "1", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                initialize();
                code.afterSuper(this);
                return;
            }
        }
        initialize();
    }
}
