/* Stand-in for the sign-in's logout (the account server is not rebuilt): nobody is logged in. */
package com.alipay.mobile.framework.service.ext.security.impl;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.security.LogoutService;

public class LogoutServiceImpl extends LogoutService {
    @Override
    public void accountLogout() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
