/*
 * Forwards each window insets dispatch to PushAppUtils, together with a view and an inset type
 * fixed at construction. Whatever PushAppUtils returns goes back to the framework as the resulting
 * insets, unless a redirect with a supported result answers first.
 */
package ap.sps.util;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.pushsdk.util.PushAppUtils;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public static ChangeQuickRedirect changeRedirect;
    public int insetType;
    public View view;

    public WindowInsetsListener(View view, int insetType) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, Integer.valueOf(insetType)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The captured view is kept separately from the view that later receives dispatches; the
        // listener may be attached to a different view.
        this.view = view;
        this.insetType = insetType;
    }

    @Override // android.support.v4.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, windowInsetsCompat, View.class, WindowInsetsCompat.class, WindowInsetsCompat.class}, this, changeRedirect, "1");
            if (proxy.isSupported) {
                return (WindowInsetsCompat) proxy.result;
            }
        }
        // The captured view and insetType go first, then the view receiving this dispatch and its
        // insets; the two views need not be the same object.
        return PushAppUtils.applyWindowInsets(this.view, this.insetType, view, windowInsetsCompat);
    }
}
