package com.alipay.pushsdk.push;

import android.content.Context;

import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.ext.security.AccountService;

/** The app's state as the push side needs it: who is signed in. */
public final class PushAppInfo {
    private final Context context;

    public PushAppInfo(Context context) {
        this.context = context;
    }

    /** The signed-in user's id, null when nobody is signed in or the account service is missing. */
    public String getUserId() {
        AccountService accountService = (AccountService) AlipayApplication.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(AccountService.class.getName());
        return accountService == null ? null : accountService.getCurrentLoginUserId();
    }
}
