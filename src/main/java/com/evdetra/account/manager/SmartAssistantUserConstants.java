package com.evdetra.account.manager;

/** Constants of the account sign-in requests. */
public final class SmartAssistantUserConstants {
    private SmartAssistantUserConstants() {
    }

    /** The Alipay unified logins: the login type sent and the kind of token the request carries. */
    public enum UnifyLoginOpearteType {
        ALIPAY_LOGIN("ZFB_AUTH_LOGIN", "withopenauthtoken"),
        ALIPAY_TOKEN_LOGIN("ZFB_TOKEN_LOGIN", "withlogintoken");

        public final String loginType;
        public final String validateType;

        UnifyLoginOpearteType(String loginType, String validateType) {
            this.loginType = loginType;
            this.validateType = validateType;
        }
    }
}
