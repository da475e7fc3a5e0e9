/*
 * Declares the remote call that sends an NGestureEventReq and returns an NGestureEventResp, with
 * annotations requiring a signature check, a fixed operation type and a logged-in user.
 */
package com.alipay.mobile.nfc.rpc;

import android.support.annotation.Keep;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
@Keep
public interface NfcRpcService {
    @SignCheck
    @OperationType("alipay.npayprod.nline.event.report")
    @CheckLogin
    NGestureEventResp report(NGestureEventReq request);
}
