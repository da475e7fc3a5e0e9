/*
 * Handles the H5 page's callbacks after an asynchronous account cancellation and, when the page
 * asks to continue, logs in again with a token. onOverrideUrlLoading exits the page first and logs
 * the intent's action. It hands a UnifyLoginService$19$1 task for that action to
 * CommonUtil.runForbidRepeat, and calls onSuccess only for continueLogin, compared ignoring case.
 * onSuccess takes loginId and token from the intent. When loginId is empty it falls back to the
 * captured UnifyLoginRes's alipayLoginId, then sends a new UnifyLoginRequest with progress 3 to
 * the outer service's unifyLogin. Each method first asks $redirectTarget and returns early when
 * the call is reported as handled.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.text.TextUtils;

import com.ali.user.mobile.h5.AUH5Plugin;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.LoginParam;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.ali.user.mobile.utils.CommonUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 异步销户后再去登录的H5回调
 *
 * @see #onFail()
 * @see #onOverrideUrlLoading(String)
 * @see #onSuccess()
 */
@SuppressWarnings("all")
@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$19 extends AUH5Plugin {
    public static ChangeQuickRedirect $redirectTarget;

    public final UnifyLoginService this$0;
    /**
     * Earlier login result. Its alipayLoginId is the fallback when the intent carries no loginId.
     */
    public final UnifyLoginRes val$loginRes;
    /**
     * Original request. It supplies the base loginParam and rdsWraper for the follow-up login.
     */
    public final UnifyLoginRequest val$request;

    public UnifyLoginService$19(UnifyLoginService unifyLoginService, UnifyLoginRes unifyLoginRes, UnifyLoginRequest unifyLoginRequest) {
        // proxyConstructor runs before the private constructor's super call, so the redirect
        // decision is made before any field is set.
        this(unifyLoginService, unifyLoginRes, unifyLoginRequest,
                proxyConstructor(new Object[]{unifyLoginService, unifyLoginRes, unifyLoginRequest}));
    }

    private UnifyLoginService$19(UnifyLoginService unifyLoginService, UnifyLoginRes unifyLoginRes, UnifyLoginRequest unifyLoginRequest, ConstructorCode code) {
        super();
        // Slots 0 to 2 of the redirect's ConstructorCode replace the arguments, and afterSuper
        // completes construction.
        if (code != null) {
            this$0 = (UnifyLoginService) code.getFieldValue(0);
            val$loginRes = (UnifyLoginRes) code.getFieldValue(1);
            val$request = (UnifyLoginRequest) code.getFieldValue(2);
            code.afterSuper(this);
            return;
        }
        this$0 = unifyLoginService;
        val$loginRes = unifyLoginRes;
        val$request = unifyLoginRequest;
    }

    // The patch lookup has to happen before super(), so it runs in a static helper.
    private static ConstructorCode proxyConstructor(Object[] args) {
        ChangeQuickRedirect redirect = $redirectTarget;
        return redirect != null ? PatchProxy.proxy(redirect, "0", args) : null;
    }

    @Override // com.ali.user.mobile.h5.AUH5Plugin
    public void onFail() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        AliUserLog.d("new_login_tag_unify_service", "异步销户回调失败");
    }

    @Override // com.ali.user.mobile.h5.AUH5Plugin
    public boolean onOverrideUrlLoading(String url) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(url, this, redirect, "2", String.class, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
            }
            // The page is exited before the action is read, so it closes for every action,
            // including those that return false.
            getPage().exitPage();
            String action = getIntentExtra().getStringExtra("action");
            AliUserLog.i("new_login_tag_unify_service", "异步销户 onOverrideUrlLoading, action: " + action);
            UnifyLoginService$19$1 reportTask = new UnifyLoginService$19$1(this, action);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(reportTask);
            // The task is handed on for every action, before the check below.
            CommonUtil.runForbidRepeat(reportTask);
            // A null action, or any action other than continueLogin in any letter case, returns
            // false without calling onSuccess. Unlike the phone-binding callback, there is no
            // loginId check on this path.
            if (!"continueLogin".equalsIgnoreCase(action)) {
                return false;
            }
            onSuccess();
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.ali.user.mobile.h5.AUH5Plugin
    public void onSuccess() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        String loginId = getIntentExtra().getStringExtra("loginId");
        String token = getIntentExtra().getStringExtra("token");
        // The token's value is never logged. Only its presence shows, as "***" or "null".
        AliUserLog.d("new_login_tag_unify_service", "异步销户回调返回的 loginId = " + loginId + " token = "
                + (token == null ? "null" : "***"));
        // TextUtils.isEmpty treats null and zero-length alike. In either case, the previous
        // result's alipayLoginId is used for the params, account and loginId below.
        if (TextUtils.isEmpty(loginId)) {
            loginId = val$loginRes.alipayLoginId;
            AliUserLog.d("new_login_tag_unify_service", "上次登录结果的 loginId = " + loginId);
        }
        LoginParam loginParam = this$0.getLoginParam(val$request.loginParam);
        loginParam.loginAccount = loginId;
        // The token is set as read, with no empty check.
        loginParam.token = token;
        loginParam.validateTpye = "withchecktoken";
        // userId is read before access$1000 runs and before the account and loginId are
        // overwritten on the same object.
        loginParam.userId = UnifyLoginService.access$1100(this$0).getUserId();
        UnifyLoginService.access$1000(this$0, loginParam);
        UnifyLoginService.access$1100(this$0).setAccount(loginId);
        UnifyLoginService.access$1100(this$0).setLoginId(loginId);
        // The follow-up request keeps the original rdsWraper, takes the new params and uses
        // progress 3.
        UnifyLoginRequest request2 = new UnifyLoginRequest();
        request2.loginParam = loginParam;
        request2.rdsWraper = val$request.rdsWraper;
        request2.progress = 3;
        this$0.unifyLogin(UnifyLoginService.access$800(this$0), request2);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
