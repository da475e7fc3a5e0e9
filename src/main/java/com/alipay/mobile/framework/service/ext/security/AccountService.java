package com.alipay.mobile.framework.service.ext.security;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

/** The accounts stored on the device and the current login state. */
public abstract class AccountService extends ExternalService {
    public abstract String getCurrentLoginUserId();

    public abstract boolean getCurrentLoginState();

    public abstract void setCurrentLoginState(String state);

    public abstract String getCurRegion();

    public abstract boolean addUserInfo(UserInfo userInfo);

    /** Removes the account's data stored on the device. */
    public abstract void cleanLocalAccountByUserId(String userId);

    public abstract void securityCheckAfterFirstPageLaunch();
}
