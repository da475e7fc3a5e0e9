package com.evdetra.account.manager;

import android.content.Context;
import android.os.Bundle;

import com.ali.user.mobile.login.LoginParam;
import com.ali.user.mobile.loginupgrade.service.unify.UnifyCallBack;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", Product = "登录", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class SmartAssistantUserTokenOauthCallback extends UnifyCallBack
{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Arguments are packed as context, bundle, logAuthScene, logParam. Patch-supplied values
     * follow the same order without the context.
     */
    public SmartAssistantUserTokenOauthCallback(Context context, Bundle bundle, String logAuthScene, Map logParam)
    {
        this(new Object[]{context, bundle, logAuthScene, logParam});
    }

    private SmartAssistantUserTokenOauthCallback(Object[] args)
    {
        this(args, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null);
    }

    // An installed hot patch may supply the captured values; it is notified once the superclass is built
    private SmartAssistantUserTokenOauthCallback(Object[] args, ConstructorCode code)
    {
        super((Context) args[0]);
        if(code != null)
        {
            val$bundle = (Bundle) code.getFieldValue(0);
            val$logAuthScene = (String) code.getFieldValue(1);
            val$logParam = (Map) code.getFieldValue(2);
            code.afterSuper(this);
            return;
        }
        val$bundle = (Bundle) args[1];
        val$logAuthScene = (String) args[2];
        val$logParam = (Map) args[3];
    }

    @Override
    public void onLoginError(LoginParam loginParam, UnifyLoginRes unifyLoginRes)
    {
        // An installed hot patch may take over this call
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null)
        {
            Object[] args = {loginParam, unifyLoginRes, LoginParam.class, UnifyLoginRes.class, void.class};
            if(PatchProxy.proxy(args, this, redirect, "1").isSupported)
                return;
        }
        // The scene comes from the constructor, not the bundle, and both steps are always logged
        // on error.
        SmartAssistantUserManager.logUnifyAlipayLogin(val$logAuthScene, "alipayLogin", "3002");
        SmartAssistantUserManager.logUnifyAlipayLogin(val$logAuthScene, "finalResult", "3002");
        String errorMsg;
        // A null unifyLoginRes is reported with the text "null".
        if(unifyLoginRes == null)
            errorMsg = "null";
        else
            errorMsg = unifyLoginRes.msg;
        PerfMonitorManager.commonFailed("4008", 3002, (new StringBuilder()).append("onLoginError error:").append(errorMsg).toString(), val$logParam);
        SmartAssistantUserManager.onAlipayUnifyLoginError("startTokenAlipayUnifyLogin", unifyLoginRes);
    }

    @Override
    public boolean onLoginResponse(LoginParam loginParam, UnifyLoginRes unifyLoginRes)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null)
        {
            Object[] args = {loginParam, unifyLoginRes, LoginParam.class, UnifyLoginRes.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if(result.isSupported)
                return (Boolean) result.result;
        }
        // The progress indicator is hidden before the shared handler runs, whatever it returns.
        // The error path does not hide it here.
        getActivityUIHelper().dismissProgress();
        return SmartAssistantUserManager.onAlipayUnifyLoginResponse("startTokenAlipayUnifyLogin", unifyLoginRes, val$bundle);
    }

    final Bundle val$bundle;
    final String val$logAuthScene;
    final Map val$logParam;
}
