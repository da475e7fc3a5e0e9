/*
 * Handles the H5 page's callbacks for binding a phone after login and, when the page asks to
 * continue, restarts the unified login with a token. onOverrideUrlLoading reads the intent's
 * action and hands a report task to CommonUtil.runForbidRepeat. It returns false unless the action
 * is continueLogin, compared ignoring case. On that path a non-empty loginId exits the page and
 * leads to onSuccess, while an empty one leads to onFail. onSuccess builds new login params from
 * the intent and the captured request, updates the outer service's account state and calls
 * unifyLogin again with progress 3.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.text.TextUtils;

import com.ali.user.mobile.h5.AUH5Plugin;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.LoginParam;
import com.ali.user.mobile.utils.CommonUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 登录成功后去绑手机的H5回调
 *
 * @see #onFail()
 * @see #onOverrideUrlLoading(String)
 * @see #onSuccess()
 */
@SuppressWarnings("all")
@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$18 extends AUH5Plugin {
    /**
     * Shared by all instances. While it is null, every method runs its own body. When it is set
     * and reports a call as supported, that method returns early.
     */
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Outer service whose getLoginParam, unifyLogin and access$ helpers onSuccess uses.
     */
    public final UnifyLoginService this$0;
    /**
     * Request that started this login. onSuccess carries its loginParam and rdsWraper into the
     * follow-up request.
     */
    public final UnifyLoginRequest val$request;

    public UnifyLoginService$18(UnifyLoginService service, UnifyLoginRequest request) {
        // proxyConstructor runs first, so the redirect's ConstructorCode, or null, is known before
        // any field is assigned.
        this(service, request, proxyConstructor(new Object[]{service, request}));
    }

    private UnifyLoginService$18(UnifyLoginService service, UnifyLoginRequest request, ConstructorCode code) {
        super();
        // A ConstructorCode from the redirect fills both fields from its slots 0 and 1, and
        // afterSuper completes construction in place of the plain assignments below.
        if (code != null) {
            this$0 = (UnifyLoginService) code.getFieldValue(0);
            val$request = (UnifyLoginRequest) code.getFieldValue(1);
            code.afterSuper(this);
            return;
        }
        this$0 = service;
        val$request = request;
    }

    // The patch lookup has to happen before super(), so it runs in a static helper.
    private static ConstructorCode proxyConstructor(Object[] args) {
        ChangeQuickRedirect redirect = $redirectTarget;
        return redirect != null ? PatchProxy.proxy(redirect, "0", args) : null;
    }

    @Override
    public void onFail() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        AliUserLog.d("new_login_tag_unify_service", "change bind phone(after login) fail");
    }

    @Override // com.ali.user.mobile.h5.AUH5Plugin
    public boolean onOverrideUrlLoading(String url) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(url, this, redirect, "2", String.class, boolean.class);
                if (proxyResult.isSupported) {
                    // The redirect's result replaces the whole method, including the report task
                    // and the page exit.
                    return (Boolean) proxyResult.result;
                }
            }
            String action = getIntentExtra().getStringExtra("action");
            UnifyLoginService$18$1 reportTask = new UnifyLoginService$18$1(this, action);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(reportTask);
            // The task is built and handed on for every action, before the action is checked.
            CommonUtil.runForbidRepeat(reportTask);
            // A null action also returns false, since equalsIgnoreCase gives false for null. True
            // is returned only on the continueLogin path, whether it ends in onSuccess or onFail.
            if (!"continueLogin".equalsIgnoreCase(action)) {
                return false;
            }
            String loginId = getIntentExtra().getStringExtra("loginId");
            if (TextUtils.isEmpty(loginId)) {
                AliUserLog.d("new_login_tag_unify_service", "change bind phone(after login) fail，loginId si empty");
                onFail();
            } else {
                // The page is exited only when loginId is present. When loginId is empty, the page
                // stays open.
                getPage().exitPage();
                onSuccess();
            }
            return true;
        } catch (Throwable throwable) {
            // Whatever was caught is rethrown unchanged, so checked exceptions are not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.ali.user.mobile.h5.AUH5Plugin
    public void onSuccess() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // loginId is read again from the intent. On the onOverrideUrlLoading path it has already
        // been checked for empty.
        String loginId = getIntentExtra().getStringExtra("loginId");
        AliUserLog.d("new_login_tag_unify_service", "change bind phone(after login) success loginId = " + loginId);
        UnifyLoginService.access$200(this$0).onNewAccount(loginId, 8200);
        // The params start from the captured request's loginParam. The next lines override the
        // account, token, validation type and userId.
        LoginParam loginParam = this$0.getLoginParam(val$request.loginParam);
        loginParam.loginAccount = loginId;
        loginParam.token = getIntentExtra().getStringExtra("token");
        loginParam.validateTpye = "withchecktoken";
        // userId is read before access$1000 runs and before the account and loginId are set on the
        // same object.
        loginParam.userId = UnifyLoginService.access$1100(this$0).getUserId();
        UnifyLoginService.access$1000(this$0, loginParam);
        UnifyLoginService.access$1100(this$0).setAccount(loginId);
        UnifyLoginService.access$1100(this$0).setLoginId(loginId);
        // A fresh request carries the new params and the original rdsWraper into unifyLogin, with
        // progress set to 3.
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
