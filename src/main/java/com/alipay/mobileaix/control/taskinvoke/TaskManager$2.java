/*
 * Captures the generic type HashMap<String, JSONObject> as a fastjson TypeReference, letting
 * TaskManager parse its stored config text into a map from scene name to raw JSON rules.
 */
package com.alipay.mobileaix.control.taskinvoke;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class TaskManager$2 extends TypeReference<HashMap<java.lang.String, JSONObject>> {
    public TaskManager$2(TaskManager manager)
    {
    }
}
