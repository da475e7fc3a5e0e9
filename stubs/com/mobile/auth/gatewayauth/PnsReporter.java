// Stand-in for the carrier one-tap (number authentication) SDK; see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

/** Hands the SDK's log lines to the app's logger while enabled. */
public class PnsReporter {
    private PnsLoggerHandler handler;
    private boolean enabled;

    public void setLoggerHandler(PnsLoggerHandler handler) {
        this.handler = handler;
    }

    public void setLoggerEnable(boolean enabled) {
        this.enabled = enabled;
    }

    void info(String value) {
        if (enabled && handler != null) {
            handler.info(value);
        }
    }
}
