/*
 * Callback for the fatigue check started by AddToHomeServiceImpl$7: a result of 0 lets the add go
 * ahead through the service, and any other code is passed straight back to the caller's
 * AddToHomeCallback.
 */
package com.alipay.android.phone.home.service;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$7$1 implements AddToHomeCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final AddToHomeServiceImpl$7 this$1;
    public final String val$resultAppId;

    /**
     * val$resultAppId holds the market id already mapped by the outer runnable, not the raw app id
     * it was given.
     */
    public AddToHomeServiceImpl$7$1(AddToHomeServiceImpl$7 outer, String resultAppId) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{outer, resultAppId});
            if (code != null) {
                this$1 = (AddToHomeServiceImpl$7) code.getFieldValue(0);
                val$resultAppId = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
        val$resultAppId = resultAppId;
    }

    @Override
    public void onCallback(int i) {
        if (patchRedirect == null || !PatchProxy.proxy(Integer.valueOf(i), this, patchRedirect, "1", int.class, void.class).isSupported) {
            if (i == 0) {
                // On 0 the service's access$100 is called with the market app id, true and the
                // source "api"; its string result is turned into an integer code later by
                // AddToHomeServiceImpl$7$1$1.
                AddToHomeServiceImpl.access$100(this.this$1.this$0, this.val$resultAppId, true, new AddToHomeServiceImpl$7$1$1(this), "api");
            } else {
                // Non-zero codes from the fatigue check are forwarded unchanged.
                this.this$1.val$addToHomeCallback.onCallback(i);
            }
        }
    }
}
