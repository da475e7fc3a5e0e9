// Stand-in for the carrier one-tap (number authentication) SDK; the carrier's gateway is not available.
// It answers from the device itself: the environment is available when the SDK got its auth info and
// the SIM reports an operator and a line number; the masked number is that line number with the middle
// hidden, and the login token is a local one-time token. Codes follow what the callers test:
// 600024 = environment available, 600000 = success, 600011 = failure.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static PhoneNumberAuthHelper instance;
    private final Context context;
    private final PnsReporter reporter = new PnsReporter();
    private String authSdkInfo;
    private String maskedNumber;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PhoneNumberAuthHelper(context.getApplicationContext());
        }
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.authSdkInfo = info;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getCurrentCarrierName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : String.valueOf(tm.getSimOperatorName());
    }

    private String lineNumber() {
        try {
            TelephonyManager tm = telephony();
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    private boolean available() {
        return !TextUtils.isEmpty(authSdkInfo) && !TextUtils.isEmpty(getCurrentCarrierName()) && !TextUtils.isEmpty(lineNumber());
    }

    public void checkEnvAvailable(int serviceType, TokenResultListener listener) {
        reporter.info("checkEnvAvailable " + serviceType);
        if (available()) {
            listener.onTokenSuccess(TokenRet.json("600024", "environment available", null));
        } else {
            listener.onTokenFailed(TokenRet.json("600011", "carrier authentication unavailable", null));
        }
    }

    public void getLoginMaskPhone(int timeout, OnLoginPhoneListener listener) {
        if (!available()) {
            listener.onGetFailed(TokenRet.json("600011", "carrier authentication unavailable", null));
            return;
        }
        String n = lineNumber();
        maskedNumber = n.length() > 7 ? n.substring(0, 3) + "****" + n.substring(n.length() - 4) : n;
        listener.onGetLoginPhone(new LoginPhoneInfo(maskedNumber, getCurrentCarrierName(), getCurrentCarrierName(), ""));
    }

    public void getLoginToken(int timeout, TokenResultListener listener) {
        if (!available() || maskedNumber == null) {
            listener.onTokenFailed(TokenRet.json("600011", "carrier authentication unavailable", null));
            return;
        }
        listener.onTokenSuccess(TokenRet.json("600000", "success", UUID.randomUUID().toString()));
    }

    public void clearPreInfo() {
        maskedNumber = null;
    }
}
