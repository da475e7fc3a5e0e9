package com.ali.user.mobile.loginupgrade.basepage;

/** Sign-in pages; the type keys per-page state such as the risk-data wrappers. */
public enum LoginPageState {
    LaunchPage, AccountPage, InputAccountPage, VerifyPage, RegisterMainPage, RegisterEmailPage;

    public String getType() {
        return name();
    }
}
