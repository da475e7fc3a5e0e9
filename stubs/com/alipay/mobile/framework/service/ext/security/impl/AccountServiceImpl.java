/*
 * Stand-in for the device's account store of the sign-in (the account server is not rebuilt):
 * no account is logged in (guest state).
 */
package com.alipay.mobile.framework.service.ext.security.impl;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

public class AccountServiceImpl extends AccountService {
    @Override
    public String getCurrentLoginUserId() {
        return null;
    }

    @Override
    public boolean getCurrentLoginState() {
        return false;
    }

    @Override
    public void setCurrentLoginState(String state) {
    }

    @Override
    public String getCurRegion() {
        return "CN";
    }

    @Override
    public boolean addUserInfo(UserInfo userInfo) {
        return userInfo != null;
    }

    @Override
    public void cleanLocalAccountByUserId(String userId) {
    }

    @Override
    public void securityCheckAfterFirstPageLaunch() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
