package com.evdetra.account.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoUnbindResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.manager.callback.UnbindLogonCallback;
import com.evdetra.account.util.LoginUtil;

@MpaasClassInfo(ExportJarName = "api", Product = "登录", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class SmartAssistantUserUnbindLogonCallback extends UnbindLogonCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The activity goes only to the superclass; no value is captured.
     */
    public SmartAssistantUserUnbindLogonCallback(Activity activity)
    {
        this(new Object[]{activity});
    }

    private SmartAssistantUserUnbindLogonCallback(Object[] args)
    {
        this(args, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null);
    }

    // An installed hot patch is notified once the superclass is built
    private SmartAssistantUserUnbindLogonCallback(Object[] args, ConstructorCode code)
    {
        super((Activity) args[0]);
        if(code != null)
            code.afterSuper(this);
    }

    @Override
    public void onUnbindFailed(String errorMsg)
    {
        // An installed hot patch may take over this call
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(errorMsg, this, redirect, "1", String.class, void.class).isSupported)
            return;
        // A null or empty errorMsg falls back to the fixed unbind-failed text.
        showToast(TextUtils.isEmpty(errorMsg) ? "\u89E3\u7ED1\u5931\u8D25, \u7A0D\u540E\u518D\u8BD5\u8BD5" : errorMsg);
    }

    @Override
    public void onUnbindResponse(LogonInfoUnbindResultPB logonInfoUnbindResultPB)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(logonInfoUnbindResultPB, this, redirect, "2", LogonInfoUnbindResultPB.class, void.class).isSupported)
            return;
        // The fallback text is replaced only by a non-empty resultMsg in the code check below.
        String message = "\u89E3\u7ED1\u5931\u8D25, \u7A0D\u540E\u518D\u8BD5\u8BD5";
        if(logonInfoUnbindResultPB == null)
        {
            SmartAssistantUserLog.i("SmartAssistantUser", "smartAssistantMobileUnbind onChangeResponse: logonInfoUnbindResultPB is null");
            showToast("\u89E3\u7ED1\u5931\u8D25, \u7A0D\u540E\u518D\u8BD5\u8BD5");
            return;
        }
        SmartAssistantUserLog.i("SmartAssistantUser", (new StringBuilder()).append("smartAssistantMobileUnbind onChangeResponse: result: ").append(logonInfoUnbindResultPB.success).append(", resultCode: ").append(logonInfoUnbindResultPB.resultCode).append(", resultMsg: ").append(logonInfoUnbindResultPB.resultMsg).toString());
        if(!logonInfoUnbindResultPB.success)
        {
            String toastMsg;
            if(!TextUtils.isEmpty(logonInfoUnbindResultPB.resultMsg))
                toastMsg = logonInfoUnbindResultPB.resultMsg;
            else
                toastMsg = "\u89E3\u7ED1\u5931\u8D25, \u7A0D\u540E\u518D\u8BD5\u8BD5";
            showToast(toastMsg);
            return;
        }
        // Only success true together with code 200 reaches the update below.
        if(logonInfoUnbindResultPB.resultCode.intValue() != 200)
        {
            if(!TextUtils.isEmpty(logonInfoUnbindResultPB.resultMsg))
                message = logonInfoUnbindResultPB.resultMsg;
            showToast(message);
            return;
        }
        // The stored info loses its mobile value. When no info is stored, the broadcast and save
        // still run, with null.
        UserInfo userInfo = SmartAssistantUserManager.getSmartAssistantUserInfo();
        if(userInfo != null)
            userInfo.mobile = "";
        // The broadcast is sent before the updated info is saved.
        LoginUtil.sendInitLogonInformationBroadcast("UNBIND_LOGON");
        SmartAssistantUserManager.saveSmartAssistantUserInfo(userInfo);
        showToast("\u89E3\u7ED1\u6210\u529F");
    }
}
