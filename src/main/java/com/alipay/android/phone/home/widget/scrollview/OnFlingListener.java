/*
 * An abstract fling callback that receives the horizontal and vertical velocities and returns a
 * boolean. Apart from the patch hook in its constructor, it has no behavior of its own.
 */
package com.alipay.android.phone.home.widget.scrollview;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public abstract class OnFlingListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnFlingListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only runs patched constructor code; the unpatched constructor does nothing.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public abstract boolean onFling(int velocityX, int velocityY);

}
