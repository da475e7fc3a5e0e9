package com.evdetra.account.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper;
import com.evdetra.account.manager.callback.ChangeAlipayCallback;
import com.evdetra.account.util.LoginUtil;

@MpaasClassInfo(ExportJarName = "api", Product = "登录", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class SmartAssistantUserSwitchAlipayCallback extends ChangeAlipayCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Arguments are packed as context, activity and read back by index.
     */
    public SmartAssistantUserSwitchAlipayCallback(Activity context, Activity activity)
    {
        this(new Object[]{context, activity});
    }

    private SmartAssistantUserSwitchAlipayCallback(Object[] args)
    {
        this(args, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null);
    }

    // An installed hot patch may supply the captured value; it is notified once the superclass is built
    private SmartAssistantUserSwitchAlipayCallback(Object[] args, ConstructorCode code)
    {
        super((Activity) args[0]);
        if(code != null)
        {
            val$activity = (Activity) code.getFieldValue(0);
            code.afterSuper(this);
            return;
        }
        val$activity = (Activity) args[1];
    }

    @Override
    public void onChangeFailed(String errorMsg)
    {
        // An installed hot patch may take over this call
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(errorMsg, this, redirect, "1", String.class, void.class).isSupported)
            return;
        SmartAssistantUserLog.e("SmartAssistantUser", (new StringBuilder()).append("startAuthSmartAssistantChangeAlipay onChangeFailed error: ").append(errorMsg).toString());
        // "6002" counts every failure of this step. A result code is passed only when a response
        // carries one.
        LeopardLoginMonitor.countBindAlipayFinal("6002", null);
        LoginUtil.dismissProgress();
        showToast("\u4EBA\u6C14\u592A\u65FA\u5566, \u7A0D\u540E\u518D\u8BD5\u8BD5");
        LocalBroadcastHelper.INSTANCE.sendBroadcast("com.smart.assistant.LeopardAlipayBindFailed");
    }

    @Override
    public void onChangeResponse(AlipayLogonInfoChangeResultPB alipayLogonInfoChangeResultPB)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(alipayLogonInfoChangeResultPB, this, redirect, "2", AlipayLogonInfoChangeResultPB.class, void.class).isSupported)
            return;
        // The fallback text is replaced only by a non-empty resultMsg in the code check below.
        String message = "\u4EBA\u6C14\u592A\u65FA\u5566, \u7A0D\u540E\u518D\u8BD5\u8BD5";
        if(alipayLogonInfoChangeResultPB == null)
        {
            // A null response shows the fallback toast and does not broadcast.
            SmartAssistantUserLog.i("SmartAssistantUser", "startAuthSmartAssistantChangeAlipay onChangeResponse: result is null");
            LeopardLoginMonitor.countBindAlipayFinal("6002", null);
            LoginUtil.dismissProgress();
            showToast("\u4EBA\u6C14\u592A\u65FA\u5566, \u7A0D\u540E\u518D\u8BD5\u8BD5");
            return;
        }
        SmartAssistantUserLog.i("SmartAssistantUser", (new StringBuilder()).append("startAuthSmartAssistantChangeAlipay onChangeResponse: result: ").append(alipayLogonInfoChangeResultPB.success).append(", resultCode: ").append(alipayLogonInfoChangeResultPB.resultCode).append(", resultMsg: ").append(alipayLogonInfoChangeResultPB.resultMsg).toString());
        // A false success and a code other than 200 are handled alike: counter, dismiss, toast,
        // then broadcast.
        if(!alipayLogonInfoChangeResultPB.success)
        {
            LeopardLoginMonitor.countBindAlipayFinal("6002", String.valueOf(alipayLogonInfoChangeResultPB.resultCode));
            LoginUtil.dismissProgress();
            String toastMsg;
            if(!TextUtils.isEmpty(alipayLogonInfoChangeResultPB.resultMsg))
                toastMsg = alipayLogonInfoChangeResultPB.resultMsg;
            else
                toastMsg = "\u4EBA\u6C14\u592A\u65FA\u5566, \u7A0D\u540E\u518D\u8BD5\u8BD5";
            showToast(toastMsg);
            LocalBroadcastHelper.INSTANCE.sendBroadcast("com.smart.assistant.LeopardAlipayBindFailed");
            return;
        }
        if(alipayLogonInfoChangeResultPB.resultCode.intValue() != 200)
        {
            LeopardLoginMonitor.countBindAlipayFinal("6002", String.valueOf(alipayLogonInfoChangeResultPB.resultCode));
            LoginUtil.dismissProgress();
            if(!TextUtils.isEmpty(alipayLogonInfoChangeResultPB.resultMsg))
                message = alipayLogonInfoChangeResultPB.resultMsg;
            showToast(message);
            LocalBroadcastHelper.INSTANCE.sendBroadcast("com.smart.assistant.LeopardAlipayBindFailed");
            return;
        }
        Bundle bundle = new Bundle();
        // isDegrade "Y" binds the user id from userInfoVO with AUTH_FOR_BIND. Any other value,
        // including null, takes toBindAlipayUserId from extInfo with
        // AUTH_FOR_BIND_WITH_SECOND_PHASE.
        if(TextUtils.equals(LoginUtil.getEntryValue(alipayLogonInfoChangeResultPB.extInfo.entries, "isDegrade"), "Y"))
        {
            SmartAssistantUserLog.d("SmartAssistantUser", "auth for bind");
            bundle.putString("openAuthUserId", alipayLogonInfoChangeResultPB.userInfoVO.alipayUserId);
            bundle.putString("authSource", "AUTH_FOR_BIND");
        } else
        {
            SmartAssistantUserLog.d("SmartAssistantUser", "auth for AUTH_FOR_BIND_WITH_SECOND_PHASE");
            bundle.putString("openAuthUserId", LoginUtil.getEntryValue(alipayLogonInfoChangeResultPB.extInfo.entries, "toBindAlipayUserId"));
            bundle.putString("authSource", "AUTH_FOR_BIND_WITH_SECOND_PHASE");
        }
        // The progress indicator stays shown on this path while the next login step starts.
        bundle.putString("accessToken", alipayLogonInfoChangeResultPB.accessToken);
        bundle.putString("openMcUid", alipayLogonInfoChangeResultPB.userInfoVO.userId);
        bundle.putString("userInfo", JSON.toJSONString(alipayLogonInfoChangeResultPB.userInfoVO));
        bundle.putString("firstBind", LoginUtil.getEntryValue(alipayLogonInfoChangeResultPB.extInfo.entries, "firstBind"));
        SmartAssistantUserManager.startAuthAlipayUnifyLogin(val$activity, bundle);
    }

    final Activity val$activity;
}
