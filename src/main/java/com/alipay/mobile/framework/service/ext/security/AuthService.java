package com.alipay.mobile.framework.service.ext.security;

import android.os.Bundle;

import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

/** The sign-in of the account: the logged-in user, auto login and the login page. */
public abstract class AuthService extends ExternalService {
    public abstract boolean isLogin();

    /** The logged-in user, or null. */
    public abstract UserInfo getUserInfo();

    /** The user that logged in last (also after a logout), or null. */
    public abstract UserInfo getLastLoginedUserInfo();

    /** Logs in again with the stored login; true when a user is logged in afterwards. */
    public abstract boolean auth();

    public abstract void clearLoginUserInfo();

    public abstract void notifyUnlockLoginApp(boolean success, boolean cancel);

    public abstract void showActivityLogin(Bundle params, Object callback);

    /** Adds the login parameters of the operation to an RPC's extra context. */
    public abstract void addLoginParamToRpcExt(String operationType, boolean needLogin, RpcInvokeContext context);

    /** The login session stored on the device. */
    public abstract RedAndWriteSessionManager getRedAndWriteSessionManager();
}
