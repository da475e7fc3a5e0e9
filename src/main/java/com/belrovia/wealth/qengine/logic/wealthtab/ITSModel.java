/*
 * One signal or fluctuation entry for a symbol, with every attribute kept as a string. TYPE holds
 * the two type constants, and fromJSONObject turns a fastjson JSONObject into an instance.
 */
package com.belrovia.wealth.qengine.logic.wealthtab;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 信号和异动Model
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api",ExportJarName = "unknown",Level = "product",Product = ":android-phone-wallet-stock_api")
public class ITSModel {
    /**
     * All fields are public and named to match JSON keys, because fromJSONObject fills them by
     * name.
     */
    public String symbol;
    public String productId;
    public String type;
    public String subType;
    public String direction;
    public String startTime;
    public String endTime;
    public String showTimes;
    public String subTypeName;
    public String name;

    /**
     * 类型
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-stock_api",ExportJarName = "unknown",Level = "product",Product = ":android-phone-wallet-stock_api")
    public static class TYPE {
        /**
         * 异动
         */
        public static final String FLUCTATION = "207";
        // 信号
        public static final String SIGNAL = "SIGNAL";
    }

    /**
     * 解析JSONObject为Model
     */
    public static ITSModel fromJSONObject(JSONObject obj) {
        // fastjson's TypeUtils.castToJavaBean maps JSON keys onto the public fields with the same
        // names, so renaming a field changes which key it reads.
        return TypeUtils.castToJavaBean(obj, ITSModel.class);
    }
}
