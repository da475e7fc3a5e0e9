/*
 * Stand-in for the account sign-in (the account server is not rebuilt): nobody is logged in and
 * auto login does not succeed, so the program runs in its guest (unsigned) state.
 */
package com.alipay.mobile.framework.service.ext.security.impl;

import android.os.Bundle;

import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.RedAndWriteSessionManager;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

public class AuthServiceImpl extends AuthService {
    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public UserInfo getUserInfo() {
        return null;
    }

    @Override
    public UserInfo getLastLoginedUserInfo() {
        return null;
    }

    @Override
    public boolean auth() {
        return false;
    }

    @Override
    public void clearLoginUserInfo() {
    }

    @Override
    public void notifyUnlockLoginApp(boolean success, boolean cancel) {
    }

    @Override
    public void showActivityLogin(Bundle params, Object callback) {
    }

    @Override
    public void addLoginParamToRpcExt(String operationType, boolean needLogin, RpcInvokeContext context) {
    }

    /** Nobody logs in, so no session is stored: there is nothing to delete. */
    @Override
    public RedAndWriteSessionManager getRedAndWriteSessionManager() {
        return () -> {
        };
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
