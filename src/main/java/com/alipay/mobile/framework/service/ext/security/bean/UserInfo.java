/*
 * Holds one account's profile, session tokens, gesture settings and login flags as plain fields;
 * setters store values without checks, and the masked mobile number is the only computed value.
 */
package com.alipay.mobile.framework.service.ext.security.bean;

/** A user account as the sign-in keeps it. */
public class UserInfo {
    private String userId;
    private String displayName;
    private String userAvatar;
    private String mobileNumber;
    /**
     * Certification and real-name state are kept as strings, not booleans, so callers compare the
     * text they get back.
     */
    private String isCertified;
    private String realNamed;
    private String showRegion;
    private String loginToken;
    private String sessionId;
    private String extern_token;
    private String taobaoSid;
    private String gesturePwd;
    private String gestureAppearMode;
    /**
     * Both flags stay false until set; bindCard has a getter only.
     */
    private boolean autoLogin;
    private boolean bindCard;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getUserAvatar() { return userAvatar; }
    public String getMobileNumber() { return mobileNumber; }
    /** The mobile number with the middle digits hidden (138****5678). */
    public String getSecuredMobileNumber() {
        // Null and numbers shorter than 8 characters come back unchanged; longer ones keep the
        // first 3 and last 4 characters, so 13800001234 gives 138****1234, and 12345678 gives
        // 123****5678, where four stars stand in for a single digit.
        return mobileNumber == null || mobileNumber.length() < 8 ? mobileNumber
                : mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(mobileNumber.length() - 4);
    }
    public String getIsCertified() { return isCertified; }
    public String getRealNamed() { return realNamed; }
    public String getShowRegion() { return showRegion; }
    public String getLoginToken() { return loginToken; }
    public void setLoginToken(String loginToken) { this.loginToken = loginToken; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getExtern_token() { return extern_token; }
    public void setExtern_token(String externToken) { this.extern_token = externToken; }
    public void setTaobaoSid(String taobaoSid) { this.taobaoSid = taobaoSid; }
    public String getGesturePwd() { return gesturePwd; }
    public String getGestureAppearMode() { return gestureAppearMode; }
    public boolean isAutoLogin() { return autoLogin; }
    public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }
    public boolean isBindCard() { return bindCard; }
}
