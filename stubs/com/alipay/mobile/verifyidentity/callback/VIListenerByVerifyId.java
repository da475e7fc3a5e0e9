/*
 * Stand-in for the identity-verification SDK's listener of a verification started by a verify id
 * (the verify engine is not here): the callers' onVerifyResult only.
 */
package com.alipay.mobile.verifyidentity.callback;

import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

public interface VIListenerByVerifyId {
    void onVerifyResult(String verifyId, String token, String bizData, VerifyIdentityResult result);
}
