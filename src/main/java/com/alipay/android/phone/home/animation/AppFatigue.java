package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/** The server's per-app fatigue rules (the "appFatigue" JSON of a dynamic info answer), kept as delivered. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppFatigue extends JSONObject {
}
