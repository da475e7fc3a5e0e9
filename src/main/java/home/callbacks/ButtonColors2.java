/*
 * Supplies the view for the remove-app popup on demand: create() builds an AppGridRemoveAppView
 * from the home view of the RemoveAppCallback given at construction. Each method first checks
 * changeQuickRedirect, and when PatchProxy handles the call, its result replaces the normal body.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.ViewCreator;
import com.alipay.android.phone.home.homeheader.AppGridRemoveAppView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown",  BundleName = "android-phone-wallet-openplatformhome",  Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ButtonColors2 implements ViewCreator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RemoveAppCallback callback;

    public ButtonColors2(RemoveAppCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                // On the redirected path the field comes from slot 0 of the ConstructorCode rather
                // than from the argument, and afterSuper finishes construction before the early
                // return.
                this.callback = (RemoveAppCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    @Override
    public Object create() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // homeView is read at call time, so a null callback passed to the constructor only fails
        // here, with a NullPointerException.
        return AppGridRemoveAppView.createView(callback.homeView);
    }
}
