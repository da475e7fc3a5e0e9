/*
 * Maps the string outcome of an add-to-home request onto an integer passed to
 * AddToHomeCallback.onCallback: the cancel code gives 7, the true code gives 0, and the false or
 * fail code gives 6.
 */
package home.addtohome2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;

public final class AddToHomeResultListener implements AddHomeCompletion {
    public static ChangeQuickRedirect $redirectTarget;
    public AddToHomeCallback callback;

    @Override
    public final void onComplete(String str) {
        // The redirect target gets the first chance at the call. An unrecognised or null result
        // falls through every branch, so nothing is reported.
        if ($redirectTarget == null || !PatchProxy.proxy(str, this, $redirectTarget, "1", String.class, void.class).isSupported) {
            // callback must be non-null by the time a known code arrives, since it is dereferenced
            // directly.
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

    public AddToHomeResultListener(AddToHomeCallback addToHomeCallback) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{addToHomeCallback});
            // On the redirect path the constructor returns before assigning callback, so it keeps
            // its default null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = addToHomeCallback;
    }
}
