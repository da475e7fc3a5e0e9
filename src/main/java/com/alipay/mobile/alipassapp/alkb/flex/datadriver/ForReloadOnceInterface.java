/*
 * Single-method contract that receives a fastjson JSONObject through setForceReloadOnce; what the
 * object holds is left to implementers.
 */
package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public interface ForReloadOnceInterface {
    void setForceReloadOnce(JSONObject jSONObject);
}
