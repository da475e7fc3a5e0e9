/*
 * Plain mutable holder whose fields callers set directly; the extra-parameter map is created only
 * by the first addExternalParam call and stays null until then.
 */
package com.ali.user.mobile.login;

import java.util.HashMap;
import java.util.Map;

/** What one sign-in attempt carries: account, way of validation, token and extra parameters. */
public class LoginParam {
    public String loginAccount;
    public String loginPassword;
    public String validateTpye;
    public String authSource;
    public String token;
    public String userId;
    public String loginType;
    public Map<String, String> externParams;

    public void addExternalParam(String key, String value) {
        if (externParams == null) {
            externParams = new HashMap<>();
        }
        externParams.put(key, value);
    }

    /**
     * Returns null both when the key is absent and before any parameter has been added.
     */
    public String getExternalParam(String key) {
        return externParams == null ? null : externParams.get(key);
    }
}
