/*
 * Class whose only member of its own is the static changeQuickRedirect. Constructing it only lets
 * PatchProxy run constructor code through afterSuper when that redirect is set.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RedirectHolder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
