/*
 * Captures the generic type ArrayList<String> as a fastjson TypeReference, so TaskManager can
 * parse a scene's sceneType match item into a string list.
 */
package com.alipay.mobileaix.control.taskinvoke;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class TaskManager$1 extends TypeReference<ArrayList<java.lang.String>> {
    public TaskManager$1(TaskManager manager)
    {
    }
}
