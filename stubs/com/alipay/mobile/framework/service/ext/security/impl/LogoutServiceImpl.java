/* Stand-in for the sign-in's logout (the account server is not rebuilt): nobody is logged in. */
package com.alipay.mobile.framework.service.ext.security.impl;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import com.alipay.mobile.framework.service.ext.security.LogoutService;

public class LogoutServiceImpl extends LogoutService {
    @Override
    public void accountLogout() {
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
