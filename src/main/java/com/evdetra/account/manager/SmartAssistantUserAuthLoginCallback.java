package com.evdetra.account.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.manager.callback.UnifyLoginCallback;
import com.evdetra.account.util.LoginUtil;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", Product = "登录", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class SmartAssistantUserAuthLoginCallback extends UnifyLoginCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Arguments are packed as context, logParam, activity, and the private constructor reads them
     * back by index 0 to 2.
     */
    public SmartAssistantUserAuthLoginCallback(Activity context, Map logParam, Activity activity)
    {
        this(new Object[]{context, logParam, activity});
    }

    private SmartAssistantUserAuthLoginCallback(Object[] args)
    {
        this(args, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null);
    }

    // An installed hot patch may supply the captured values; it is notified once the superclass is built
    private SmartAssistantUserAuthLoginCallback(Object[] args, ConstructorCode code)
    {
        super((Activity) args[0]);
        if(code != null)
        {
            // Patch-supplied values come in field order (activity, then logParam), which is not
            // the argument order.
            val$activity = (Activity) code.getFieldValue(0);
            val$logParam = (Map) code.getFieldValue(1);
            code.afterSuper(this);
            return;
        }
        val$logParam = (Map) args[1];
        val$activity = (Activity) args[2];
    }

    @Override
    public void onLoginError(Exception e)
    {
        // An installed hot patch may take over this call
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(e, this, redirect, "1", Exception.class, void.class).isSupported)
            return;
        SmartAssistantUserLog.e("SmartAssistantUser", (new StringBuilder()).append("startAuthSmartAssistantUnifyLogin onLoginError error: ").append(e.getMessage()).toString());
        // Error paths count the step and the final outcome with the same code, so both reports
        // agree.
        LeopardLoginMonitor.countAlipayAuthLoginStep("unifyLogin", "3819");
        LeopardLoginMonitor.countAlipayAuthLoginFinal("3819", null);
        PerfMonitorManager.commonFailed("4009", 3103, (new StringBuilder()).append("onLoginError").append(e.getMessage()).toString(), val$logParam);
        LoginUtil.dismissProgress();
        showToast("\u4EBA\u6C14\u592A\u65FA\u5566, \u7A0D\u540E\u518D\u8BD5\u8BD5");
    }

    @Override
    public void onLoginResponse(LoginResultPB loginResultPB)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(loginResultPB, this, redirect, "2", LoginResultPB.class, void.class).isSupported)
            return;
        // Any exception in the response handling ends in the catch below and is reported as 3104.
        // That includes a null resultCode, extInfo or userInfoVO. The catch still hides the
        // progress indicator and shows the toast.
        try
        {
            if(loginResultPB == null)
            {
                SmartAssistantUserLog.i("SmartAssistantUser", "startAuthSmartAssistantUnifyLogin onLoginResponse: result is null");
                // A null result counts only the final outcome, because there is no resultCode to
                // record as a step.
                LeopardLoginMonitor.countAlipayAuthLoginFinal("3107", null);
                PerfMonitorManager.commonFailed("4009", 3107, "loginResultPB is null", val$logParam);
                LoginUtil.dismissProgress();
                showToast("\u4EBA\u6C14\u592A\u65FA\u5566, \u7A0D\u540E\u518D\u8BD5\u8BD5");
                return;
            }
            // Every non-null response records its resultCode as a step before the checks, whether
            // it is 200 or a failure code.
            LeopardLoginMonitor.countAlipayAuthLoginStep("unifyLogin", String.valueOf(loginResultPB.resultCode));
            SmartAssistantUserLog.i("SmartAssistantUser", (new StringBuilder()).append("startAuthSmartAssistantUnifyLogin onLoginResponse: result: ").append(loginResultPB.success).append(", resultCode: ").append(loginResultPB.resultCode).append(", resultMsg: ").append(loginResultPB.resultMsg).toString());
            // success and resultCode are checked separately. A true success with a code other than
            // 200 still fails, but it is reported as 3105 instead of 3106.
            if(!loginResultPB.success)
            {
                LeopardLoginMonitor.countAlipayAuthLoginFinal(String.valueOf(loginResultPB.resultCode), null);
                PerfMonitorManager.commonFailed("4009", 3106, "response not success", val$logParam);
                LoginUtil.dismissProgress();
                String toastMsg;
                // The server's resultMsg is shown when present. A null or empty message falls back
                // to the fixed text.
                if(!TextUtils.isEmpty(loginResultPB.resultMsg))
                    toastMsg = loginResultPB.resultMsg;
                else
                    toastMsg = "\u4EBA\u6C14\u592A\u65FA\u5566, \u7A0D\u540E\u518D\u8BD5\u8BD5";
                showToast(toastMsg);
                return;
            }
            if(loginResultPB.resultCode.intValue() != 200)
            {
                LeopardLoginMonitor.countAlipayAuthLoginFinal(String.valueOf(loginResultPB.resultCode), null);
                PerfMonitorManager.commonFailed("4009", 3105, "code not SUCCESS", val$logParam);
                LoginUtil.dismissProgress();
                String toastMsg;
                if(!TextUtils.isEmpty(loginResultPB.resultMsg))
                    toastMsg = loginResultPB.resultMsg;
                else
                    toastMsg = "\u4EBA\u6C14\u592A\u65FA\u5566, \u7A0D\u540E\u518D\u8BD5\u8BD5";
                showToast(toastMsg);
                return;
            }
            // When extra verification is needed, startCommonTest takes over. The progress
            // indicator is not dismissed on this path.
            if(LoginUtil.needCommonTest(loginResultPB.extInfo.entries))
            {
                LoginUtil.startCommonTest(val$activity, loginResultPB, "auth_scene_alipayAuth");
                return;
            } else
            {
                SmartAssistantUserLog.i("SmartAssistantUser", "startAuthSmartAssistantUnifyLogin onLoginResponse: start auth alipay unify login");
                Bundle bundle = new Bundle();
                bundle.putString("accessToken", loginResultPB.accessToken);
                bundle.putString("openAuthUserId", loginResultPB.userInfoVO.alipayUserId);
                bundle.putString("openMcUid", loginResultPB.userInfoVO.userId);
                bundle.putString("userInfo", JSON.toJSONString(loginResultPB.userInfoVO));
                bundle.putString("firstBind", LoginUtil.getEntryValue(loginResultPB.extInfo.entries, "firstBind"));
                bundle.putString("authSource", "AUTH_FOR_LOGIN");
                // Both branches tag the flow with the same "auth_scene_alipayAuth" scene.
                bundle.putString("log_oauth_scene", "auth_scene_alipayAuth");
                SmartAssistantUserManager.startAuthAlipayUnifyLogin(val$activity, bundle);
                return;
            }
        }
        catch(Exception exception)
        {
            SmartAssistantUserLog.e("SmartAssistantUser", (new StringBuilder()).append("startAuthSmartAssistantUnifyLogin onLoginResponse error: ").append(exception.getMessage()).toString());
            LeopardLoginMonitor.countAlipayAuthLoginFinal("3104", null);
            PerfMonitorManager.commonFailed("4009", 3104, (new StringBuilder()).append("onLoginResponse error").append(exception.getMessage()).toString(), val$logParam);
            LoginUtil.dismissProgress();
            showToast("\u4EBA\u6C14\u592A\u65FA\u5566, \u7A0D\u540E\u518D\u8BD5\u8BD5");
            return;
        }
    }

    final Activity val$activity;
    final Map val$logParam;
}
