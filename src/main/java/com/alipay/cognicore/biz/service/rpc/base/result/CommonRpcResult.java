/*
 * Serializable base for RPC results, extended by PlayTriggerResult. It holds a success flag that
 * starts false, an integer result code that starts at 0, and a message string that stays null
 * until set.
 */
package com.alipay.cognicore.biz.service.rpc.base.result;

import com.alipay.android.scheme.launch.rpc.common.ToString;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobileapi-cognicore", Level = "product", Product = ":mobileapi-cognicore")
public class CommonRpcResult extends ToString implements Serializable {

    public static ChangeQuickRedirect patchRedirect;
    public boolean success = false;
    /**
     * 返回的错误码
     */
    public int resultCode = 0;
    /**
     * 错误信息
     */
    public String resultMsg;

    public CommonRpcResult() {
    }
}
