/*
 * Callback that applies an Integer colour result to the title text of the held KingKongView. A
 * null result leaves the current text colour unchanged.
 */
package home.kingkong;

import com.alipay.android.phone.home.homeTopFour.KingKongView;
import com.alipay.android.phone.home.util.NullableParamCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class TextColorCallback implements NullableParamCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null with a non-null titleView whenever onResult receives a non-null value.
     */
    public KingKongView view;

    public TextColorCallback(KingKongView kingKongView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = kingKongView;
    }

    @Override
    public final void onResult(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The redirect receives the argument value, its declared type Object and the void return
        // type.
        if (redirect != null && PatchProxy.proxy(obj, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        KingKongView kingKongView = this.view;
        // Only Integer or null are accepted; any other type throws ClassCastException before the
        // null check.
        Integer num = (Integer) obj;
        if (num != null) {
            kingKongView.titleView.setTextColor(num.intValue());
        }
    }
}
