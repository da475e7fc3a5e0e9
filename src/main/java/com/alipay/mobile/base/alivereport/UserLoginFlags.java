package com.alipay.mobile.base.alivereport;

/** Login facts of this process for the alive report: whether a logged-in user is stored. */
public class UserLoginFlags {
    private static volatile boolean sIsUserInfoExist;

    public static void setIsUserInfoExist(boolean exist) {
        sIsUserInfoExist = exist;
    }
}
