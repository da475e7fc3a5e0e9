/*
 * Stand-in for the sign-in's logout (the account server is not rebuilt): nobody is logged in; a logout is announced
 * to the program with the sign-in's local logout broadcast.
 */
package com.alipay.mobile.framework.service.ext.security.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.security.LogoutService;

public class LogoutServiceImpl extends LogoutService {
    @Override
    public void accountLogout() {
        LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext())
                .sendBroadcast(new Intent("com.alipay.security.logout"));
    }

    /** No account server: there is no other account to switch to. */
    @Override
    public void showChangeAccountDialog(Activity activity, JSONObject userObj) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
