/*
 * Connects a skin-center style result to HomeSkinManager. When onCompletion fires, the received
 * AntSkinStyle and the stored NullableParamCallback go to skinManager.deliverColor. The instance
 * holds both until that call.
 */
package home.blueDot;

import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.NullableParamCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;
import com.alipay.mobile.skincenter.basic.SkinStyleCallback;

public final class SkinApplyCallbackC implements SkinStyleCallback {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeSkinManager skinManager;
    public NullableParamCallback callback;

    /**
     * If the redirect supplies a ConstructorCode, the constructor returns before the field
     * assignments below, so neither field is set by this code.
     */
    public SkinApplyCallbackC(HomeSkinManager skinManager, NullableParamCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{skinManager, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.skinManager = skinManager;
        this.callback = callback;
    }

    @Override
    public final void onCompletion(AntSkinStyle style) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(style, this, redirect, "1", AntSkinStyle.class, void.class).isSupported) {
            return;
        }
        // Delegates entirely to deliverColor; the callback comes first and the style second,
        // unchanged.
        this.skinManager.deliverColor(this.callback, style);
    }
}
