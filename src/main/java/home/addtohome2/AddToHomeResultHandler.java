/*
 * Turns the string result of an add-to-home request into an integer code for an AddToHomeCallback.
 * onComplete compares the string with the codes of AddToHomeResultEnum and forwards cancel as 7,
 * true as 0, and either false or fail as 6.
 */
package home.addtohome2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;

public final class AddToHomeResultHandler implements AddHomeCompletion {
    public static ChangeQuickRedirect $redirectTarget;
    public AddToHomeCallback callback;

    @Override
    public final void onComplete(String str) {
        // The body runs only when no redirect target is set or PatchProxy does not report the call
        // as supported. A string matching none of the four codes, null included, reaches no
        // branch, and the callback is never called.
        if ($redirectTarget == null || !PatchProxy.proxy(str, this, $redirectTarget, "1", String.class, void.class).isSupported) {
            // The callback is used without a null check, so a handler built with null throws on
            // any recognised code.
            AddToHomeCallback addToHomeCallback = this.callback;
            if (AddToHomeResultEnum.RESULT_CANCEL.getCode().equals(str)) {
                addToHomeCallback.onCallback(7);
            } else if (AddToHomeResultEnum.RESULT_TRUE.getCode().equals(str)) {
                addToHomeCallback.onCallback(0);
            } else if (AddToHomeResultEnum.RESULT_FALSE.getCode().equals(str) || AddToHomeResultEnum.RESULT_FAIL.getCode().equals(str)) {
                addToHomeCallback.onCallback(6);
            }
        }
    }

    public AddToHomeResultHandler(AddToHomeCallback addToHomeCallback) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // When PatchProxy returns a ConstructorCode, only afterSuper runs and callback stays null.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{addToHomeCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = addToHomeCallback;
    }
}
