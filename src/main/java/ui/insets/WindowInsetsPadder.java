/*
 * Sets a view's bottom padding to the bottom system-window inset and its other padding to zero,
 * then passes the insets through unconsumed. One shared INSTANCE is used as the listener.
 */
package ui.insets;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.cityselect.ui.ProvinceCityListActivity;

/**
 * Listener to apply the bottom {@link WindowInsetsCompat} inset as padding to the views.
 */
public final class WindowInsetsPadder implements OnApplyWindowInsetsListener {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The listener keeps no per-view state, so the same instance can be attached to any number of
     * views.
     */
    public static final WindowInsetsPadder INSTANCE = new WindowInsetsPadder();

    public WindowInsetsPadder() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ChangeQuickRedirect redirect = redirectTarget;
        // When patched and supported, the proxy's result is returned in place of the default
        // padding logic.
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, insets, View.class,
                    WindowInsetsCompat.class, WindowInsetsCompat.class}, this, redirect, "2");
            if (result.isSupported) {
                return (WindowInsetsCompat) result.result;
            }
        }
        String isFromService = ProvinceCityListActivity.EXTRA_ISFROM_SERVICE;
        // Existing left, top and right padding is overwritten with 0; for example, a bottom inset
        // of 126 px gives padding (0, 0, 0, 126).
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        // The insets are returned unchanged rather than consumed, so later listeners still see
        // them.
        return insets;
    }

}
