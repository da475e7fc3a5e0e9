/*
 * Handles the result of a request to switch the linked account, then drives the rest of login.
 * onChangeFailed, a null result, success false and a resultCode other than 200 each dismiss the
 * progress indicator, show a toast and log out through LoginUtil. On success it passes the login
 * parameter and response to the service via access$000. It may wait so the RPC lasts at least the
 * request's rpcDuration, then checks for a forced update and runs access$100 when trusted-device
 * storage is open. Finally it posts UnifyLoginService$3$1$1$1 to the main thread and sends two
 * broadcasts.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.trust.TrustDeviceStoreManager;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.ChangeAlipayCallback;
import com.evdetra.account.util.LoginUtil;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$3$1$1
    extends ChangeAlipayCallback
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UnifyLoginService$3$1 this$2;


    public UnifyLoginService$3$1$1(UnifyLoginService$3$1 parent, Activity activity) {
        // Fields are set before the super constructor runs, as the hot-patch hook expects.
        Object[] args = {parent, activity};
        ConstructorCode code = (changeQuickRedirect != null) ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null;
        if (code != null) {
            this$2 = (UnifyLoginService$3$1) code.getFieldValue(0);
        } else {
            this$2 = parent;
        }
        // On the redirected path the super constructor receives args[1], taken from the same array
        // handed to PatchProxy, rather than the activity parameter.
        super(code != null ? (Activity) args[1] : activity);
        if (code != null) {
            code.afterSuper(this);
        }
    }

    @Override
    public void onChangeFailed(String badMsg) {
        // badMsg is neither logged nor shown; the user always sees the fixed fallback message.
        if ((changeQuickRedirect != null) && PatchProxy.proxy(badMsg, this, changeQuickRedirect, "1", String.class, void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i("new_login_tag_unify_service", "confirmChangeAlipay onChangeFailed");
        LoginUtil.dismissProgress();
        // This is the same fixed text that onChangeResponse uses as errorMsg.
        showToast("\u4eba\u6c14\u592a\u65fa\u5566, \u7a0d\u540e\u518d\u8bd5\u8bd5");
        LoginUtil.logout();
    }

    @Override
    public void onChangeResponse(AlipayLogonInfoChangeResultPB alipayLogonInfoChangeResultPB) {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(alipayLogonInfoChangeResultPB, this, changeQuickRedirect, "2", AlipayLogonInfoChangeResultPB.class, void.class).isSupported) {
            return;
        }
        // Fallback toast text, used when the server sends an empty resultMsg.
        String errorMsg = "\u4eba\u6c14\u592a\u65fa\u5566, \u7a0d\u540e\u518d\u8bd5\u8bd5";

        // A null result is treated as a failure: the indicator is dismissed, the fallback toast is
        // shown and the user is logged out.
        if (alipayLogonInfoChangeResultPB == null) {
            SmartAssistantUserLog.i("new_login_tag_unify_service", "confirmChangeAlipay onChangeResponse: result is null");
            LoginUtil.dismissProgress();
            showToast("\u4eba\u6c14\u592a\u65fa\u5566, \u7a0d\u540e\u518d\u8bd5\u8bd5");
            LoginUtil.logout();
            return;
        }
        SmartAssistantUserLog.i("new_login_tag_unify_service", "confirmChangeAlipay onChangeResponse: result: " + alipayLogonInfoChangeResultPB.success + ", resultCode: " + alipayLogonInfoChangeResultPB.resultCode + ", resultMsg: " + alipayLogonInfoChangeResultPB.resultMsg);
        // success and resultCode are checked separately. A result with success true but resultCode
        // 500 still ends in logout, showing its resultMsg or the fallback.
        if (!alipayLogonInfoChangeResultPB.success) {
            LoginUtil.dismissProgress();
            showToast(TextUtils.isEmpty(alipayLogonInfoChangeResultPB.resultMsg)?errorMsg:alipayLogonInfoChangeResultPB.resultMsg);
            LoginUtil.logout();
            return;
        }

        if (alipayLogonInfoChangeResultPB.resultCode!=200) {
            LoginUtil.dismissProgress();
            showToast(TextUtils.isEmpty(alipayLogonInfoChangeResultPB.resultMsg)?errorMsg:alipayLogonInfoChangeResultPB.resultMsg);
            LoginUtil.logout();
            return;
        }

        // The login response reaches the service before the delay, the update check and the posted
        // task.
        UnifyLoginService.access$000(this.this$2.this$1.this$0, this.this$2.this$1.val$request.loginParam, this.this$2.val$unifyLoginRes);
        AliUserLog.d("new_login_tag_unify_service", "login ing... unifyLoginRes not null");


        // Both values come from elapsedRealtime, so during is the time elapsed since val$start.
        // For example, start 10000, now 10300 and rpcDuration 1000 give during 300 and a 700 ms
        // sleep. An rpcDuration of 0 or less, or a during of at least 1000, means no sleep.
        final long current = SystemClock.elapsedRealtime();
        long during = (current - this.this$2.val$start);
        int debug_keepingTime = this.this$2.this$1.val$request.rpcDuration;
        if (debug_keepingTime > 0 && during < debug_keepingTime) {
            try {
                // The sleep blocks whichever thread is running this callback. If it is interrupted
                // or fails, the error is logged and the flow continues without the rest of the
                // wait.
                Thread.sleep(debug_keepingTime - during);
            } catch (Exception e) {
                AliUserLog.w("new_login_tag_unify_service", e);
            }
        }

        this.this$2.this$1.this$0.checkForceUpdate(this.this$2.val$unifyLoginRes);
        // access$100 runs only while TrustDeviceStoreManager reports trust as open.
        if (TrustDeviceStoreManager.getInstance().isOpenTrust()) {
            UnifyLoginService.access$100(this.this$2.this$1.this$0, this.this$2.val$unifyLoginRes);
        }
        // The result task runs later on the main looper. The broadcasts below are sent right after
        // posting and do not wait for it.
        Handler handler = new Handler(Looper.getMainLooper());
        UnifyLoginService$3$1$1$1 resultTask = new UnifyLoginService$3$1$1$1(this, alipayLogonInfoChangeResultPB);
        try {
            // Creation of the task is reported to DexAOPEntry before the post, and the post itself
            // also goes through DexAOPEntry. Any Throwable from either call is rethrown unchanged.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(resultTask);
            DexAOPEntry.hanlerPostProxy(handler, resultTask);
        } catch (Throwable e) {
            throw rethrow(e);
        }
        // Both broadcasts are sent only on the success path, once the task has been posted.
        LoginUtil.sendInitLogonInformationBroadcast("CHANGE_ALIPAY");
        LoginUtil.sendChangeAlipaySuccessBroadcast();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
