/*
 * Returns the current login user id from the account ext service, or null when that service is not
 * found.
 */
package com.alipay.mobile.common.androidannotations;

import com.alipay.mobile.framework.service.ext.security.AccountService;

/** The logged-in user's id. */
public class UserInfoUtil {
    public static String getUserId() {
        AccountService accountService = MicroServiceUtil.getExtServiceByInterface(AccountService.class);
        return accountService == null ? null : accountService.getCurrentLoginUserId();
    }
}
