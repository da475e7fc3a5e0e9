/*
 * Sizes the activity's navigation placeholder view to the bottom window inset. onApplyWindowInsets
 * uses the navigation-bar bottom inset when it is positive and otherwise the stable bottom inset.
 * It then posts a LayoutHeightTask to the placeholder view. The insets are returned unchanged, so
 * nothing is consumed.
 */
package ralvalix.callback;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.certify.page.CertifyTransparentActivity;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CertifyTransparentActivity activity;

    public InsetsListener(CertifyTransparentActivity certifyTransparentActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{certifyTransparentActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = certifyTransparentActivity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, windowInsetsCompat, View.class,
                        WindowInsetsCompat.class, WindowInsetsCompat.class}, this, redirect, "1");
                if (result.isSupported) {
                    return (WindowInsetsCompat) result.result;
                }
            }
            CertifyTransparentActivity activity = this.activity;
            // Example: a stable bottom of 0 and a navigation-bar bottom of 48 give 48, while a
            // navigation-bar bottom of 0 keeps the stable value, so a zero bar inset never
            // overrides it.
            int stableInsetBottom = windowInsetsCompat.getStableInsetBottom();
            int barInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            if (barInset > 0) {
                stableInsetBottom = barInset;
            }
            View view2 = activity.navigationPlaceView;
            // With no placeholder view nothing is posted, but the insets still pass through.
            if (view2 != null) {
                LayoutHeightTask task = new LayoutHeightTask(activity, stableInsetBottom);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                // The height is applied in a posted task rather than here, so the layout change
                // runs after this listener call has returned.
                view2.post(task);
            }
            return windowInsetsCompat;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
