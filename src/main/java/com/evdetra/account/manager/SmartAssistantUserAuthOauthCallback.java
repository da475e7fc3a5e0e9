package com.evdetra.account.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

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
public class SmartAssistantUserAuthOauthCallback extends UnifyCallBack
{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Arguments are packed as context, bundle, logParam. Patch-supplied values come in the same
     * order without the context.
     */
    public SmartAssistantUserAuthOauthCallback(Context context, Bundle bundle, Map logParam)
    {
        this(new Object[]{context, bundle, logParam});
    }

    private SmartAssistantUserAuthOauthCallback(Object[] args)
    {
        this(args, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null);
    }

    // An installed hot patch may supply the captured values; it is notified once the superclass is built
    private SmartAssistantUserAuthOauthCallback(Object[] args, ConstructorCode code)
    {
        super((Context) args[0]);
        if(code != null)
        {
            val$bundle = (Bundle) code.getFieldValue(0);
            val$logParam = (Map) code.getFieldValue(1);
            code.afterSuper(this);
            return;
        }
        val$bundle = (Bundle) args[1];
        val$logParam = (Map) args[2];
    }

    @Override
    public void onLoginError(LoginParam loginParam, UnifyLoginRes unifyLoginRes)
    {
        // An installed hot patch may take over this call
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null)
        {
            // This redirect passes the arguments and their types in one array, with the return
            // type last.
            Object[] args = {loginParam, unifyLoginRes, LoginParam.class, UnifyLoginRes.class, void.class};
            if(PatchProxy.proxy(args, this, redirect, "1").isSupported)
                return;
        }
        String loginMonitorScene = SmartAssistantUserManager.getLoginMonitorScene(val$bundle);
        SmartAssistantUserManager.logUnifyAlipayLogin(loginMonitorScene, "alipayLogin", "3821");
        // Bind sources count a final bind result under "6003". Any other source, including a
        // missing authSource, logs a finalResult step instead.
        if(TextUtils.equals(val$bundle.getString("authSource"), "AUTH_FOR_BIND") || TextUtils.equals(val$bundle.getString("authSource"), "AUTH_FOR_BIND_WITH_SECOND_PHASE"))
        {
            String resultCode;
            // A null unifyLoginRes gives a null result code here, and an error text of "null"
            // below.
            if(unifyLoginRes == null)
                resultCode = null;
            else
                resultCode = String.valueOf(unifyLoginRes.code);
            LeopardLoginMonitor.countBindAlipayFinal("6003", resultCode);
        } else
        {
            SmartAssistantUserManager.logUnifyAlipayLogin(loginMonitorScene, "finalResult", "3821");
        }
        String errorMsg;
        if(unifyLoginRes == null)
            errorMsg = "null";
        else
            errorMsg = unifyLoginRes.msg;
        PerfMonitorManager.commonFailed("4009", 3203, (new StringBuilder()).append("startAuthAlipayUnifyLogin eror:").append(errorMsg).toString(), val$logParam);
        // Counters and the failure report run before the shared error handler.
        SmartAssistantUserManager.onAlipayUnifyLoginError("startAuthAlipayUnifyLogin", unifyLoginRes);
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
        // The shared handler's boolean is returned to UnifyCallBack unchanged.
        return SmartAssistantUserManager.onAlipayUnifyLoginResponse("startAuthAlipayUnifyLogin", unifyLoginRes, val$bundle);
    }

    final Bundle val$bundle;
    final Map val$logParam;
}
