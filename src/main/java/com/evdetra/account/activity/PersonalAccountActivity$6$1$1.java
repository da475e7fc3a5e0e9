/*
 * A UserCloseCallback that reacts to the result of the account-delete request started from the
 * logout dialog. On failure it logs and shows the account_logout_fail toast. On success it logs
 * out, calls login again, and sends the account-delete broadcast through LoginUtil. It then posts
 * a $6$1$1$1 task that finishes the activity. The superclass receives its Activity only after the
 * PatchProxy hook has been asked, which is why construction runs through three constructors and
 * proxyConstructor.
 */
package com.evdetra.account.activity;

import android.app.Activity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.chat.extension.AnyExtensionKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.utils.UiHandler;
import com.evdetra.account.manager.callback.UserCloseCallback;
import com.evdetra.account.util.LoginUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PersonalAccountActivity$6$1$1 extends UserCloseCallback {
    public static ChangeQuickRedirect patchRedirect;
    final PersonalAccountActivity$6$1 outer;

    public PersonalAccountActivity$6$1$1(PersonalAccountActivity$6$1 personalAccountActivity$6$1, Activity activity) {
        // The arguments are packed once so the hook sees them and a patched call can take the
        // activity from index 1.
        this(personalAccountActivity$6$1, activity, new Object[]{personalAccountActivity$6$1, activity});
    }

    private PersonalAccountActivity$6$1$1(PersonalAccountActivity$6$1 personalAccountActivity$6$1, Activity activity, Object[] args) {
        this(personalAccountActivity$6$1, activity, args, proxyConstructor(args));
    }

    // The patch hook runs before the super constructor; a patched call passes args[1], the activity, on to it.
    private PersonalAccountActivity$6$1$1(PersonalAccountActivity$6$1 personalAccountActivity$6$1, Activity activity, Object[] args, ConstructorCode proxy) {
        super(proxy != null ? (Activity) args[1] : activity);
        if (proxy != null) {
            this.outer = (PersonalAccountActivity$6$1) proxy.getFieldValue(0);
            proxy.afterSuper(this);
            return;
        }
        this.outer = personalAccountActivity$6$1;
    }

    private static ConstructorCode proxyConstructor(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A null result here selects the plain constructor path, which keeps the given activity
        // and outer reference.
        return changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null;
    }

    @Override
    public void onCloseFailed(String str) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, this, changeQuickRedirect, "1", String.class, void.class).isSupported) {
            // The reason is appended with no separator; for example, a reason "timeout" logs as
            // "account logout failtimeout".
            SmartAssistantUserLog.d("PersonalAccountActivity", "account logout fail" + str);
            // Only a toast is shown; the activity stays open and no account call is made on
            // failure.
            AnyExtensionKt.toast(R.string.account_logout_fail);
        }
    }

    @Override
    public void onCloseSuccess() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                SmartAssistantUserLog.d("PersonalAccountActivity", "account logout success");
                // The order is logout, login, broadcast, and only then the finish task, so the
                // activity is still open while these three calls run.
                AccountManagerService accountManagerService = AccountManagerService.INSTANCE;
                accountManagerService.logout();
                accountManagerService.login();
                LoginUtil.sendLeopardAccountDeleteBroadcast();
                PersonalAccountActivity$6$1$1$1 finishTask = new PersonalAccountActivity$6$1$1$1(this);
                // The task is reported to DexAOPEntry as created before it is posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(finishTask);
                // With a delay of 0, finish is queued as a separate task instead of being called
                // inside this callback.
                UiHandler.postDelayed(finishTask, 0L);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
