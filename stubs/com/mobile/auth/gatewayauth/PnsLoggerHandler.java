// Stand-in for the carrier one-tap (number authentication) SDK; see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

public interface PnsLoggerHandler {
    void verbose(String value);

    void debug(String value);

    void info(String value);

    void warning(String value);

    void error(String value);

    void monitor(String value);
}
