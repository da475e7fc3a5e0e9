/*
 * Single-method callback that receives the result object of an invite-code verification request.
 * Implementations decide how to react to it.
 */
package com.evdetra.account.manager.callback;

import com.alipay.cognicore.biz.service.rpc.account.result.InviteCodeVerifyResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public interface InviteCodeVerifyCallback {
    void onResult(InviteCodeVerifyResultPB result);
}
