/*
 * A mutable string list that starts with 19 fixed app ids. Because it is an ArrayList, callers can
 * test membership with contains and can also add or remove entries.
 */
package com.alipay.android.phone.home.util;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

/**
 * 内置的 appid 列表
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class AppIdWhitelist extends ArrayList<String> {

    /**
     * Each new instance gets its own copy of the same ids in the same order, with no duplicates,
     * so changes to one instance never reach another.
     */
    public AppIdWhitelist() {
        super();
        add("2017050407110255");
        add("2018112862331945");
        add("2018072560844004");
        add("2019041863946411");
        add("2019052465396197");
        add("2019052965376718");
        add("2019050764335906");
        add("2019041063858213");
        add("2019061265509523");
        add("2018030502317554");
        add("2019101768418755");
        add("2019101668422365");
        add("2019091667452077");
        add("2019052265312523");
        add("2019110468939323");
        add("2018040402504128");
        add("2021001108603619");
        add("2021001139676873");
        add("2021001123625885");
    }
}
