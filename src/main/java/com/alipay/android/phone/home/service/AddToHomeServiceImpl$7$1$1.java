/*
 * Final completion for the add step started by AddToHomeServiceImpl$7$1, translating
 * AddToHomeResultEnum string codes back into the integer codes of the caller's AddToHomeCallback,
 * reached two levels out through this$2.this$1.
 */
package com.alipay.android.phone.home.service;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$7$1$1 implements AddHomeCompletion {
    public static ChangeQuickRedirect patchRedirect;
    public final AddToHomeServiceImpl$7$1 this$2;

    /**
     * Keeps the enclosing callback so onComplete can reach the original AddToHomeCallback and its
     * caller.
     */
    public AddToHomeServiceImpl$7$1$1(AddToHomeServiceImpl$7$1 outer) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{outer});
            if (code != null) {
                this$2 = (AddToHomeServiceImpl$7$1) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$2 = outer;
    }

    // Maps the completion result onto the add-to-home callback codes
    @Override
    public void onComplete(String result) {
        // Cancel maps to 7, true to 0, and false and fail both to 6; any other string, including
        // null, matches no branch and this method then calls no callback.
        if (patchRedirect == null || !PatchProxy.proxy(result, this, patchRedirect, "1", String.class, void.class).isSupported) {
            if (AddToHomeResultEnum.RESULT_CANCEL.getCode().equals(result)) {
                this.this$2.this$1.val$addToHomeCallback.onCallback(7);
            } else if (AddToHomeResultEnum.RESULT_TRUE.getCode().equals(result)) {
                this.this$2.this$1.val$addToHomeCallback.onCallback(0);
            } else if (AddToHomeResultEnum.RESULT_FALSE.getCode().equals(result) || AddToHomeResultEnum.RESULT_FAIL.getCode().equals(result)) {
                this.this$2.this$1.val$addToHomeCallback.onCallback(6);
            }
        }
    }
}
