package com.alipay.mobile.framework.service.ext.security;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.ext.ExternalService;

/** Logs the current account out. */
public abstract class LogoutService extends ExternalService {
    public abstract void accountLogout();

    /** Offers to switch to the account described by userObj. */
    public abstract void showChangeAccountDialog(Activity activity, JSONObject userObj);
}
