/*
 * Builds a trend-indicator model from a fastjson object. The JSON "data" key maps to a TrendRsData
 * and "indicatorSituation" maps to indicator_situation. Any column without time values then gets
 * the Date column's list, so every column lines up with the same timeline. clone deep-copies
 * rsData on top of the parent's clone, so edits to the copy's columns do not reach the original.
 * Each method first offers its call to PatchProxy when changeQuickRedirect is non-null, and runs
 * its own body only when the proxy reports no support.
 */
package com.belrovia.wealth.qengine.v2.model.trendindicator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.belrovia.wealth.qengine.v2.model.trend.TrendModel;

import java.util.List;

/**
 * 趋势指标model
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public class TrendIndicatorModel extends TrendModel implements Cloneable{

    private static final long serialVersionUID = 3625839649933149608L;

    /**
     * Static hook shared by all instances; while it is null, every method below runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * rsData内容
     */
    @JSONField(name = "data")
    public TrendRsData rsData;

    @JSONField(name = "indicatorSituation")
    public String indicator_situation;

    public TrendIndicatorModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static TrendIndicatorModel jsonToTrendIndicatorModel(String jsonStr,JSONObject jsonObject) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonStr, jsonObject, String.class, JSONObject.class, TrendIndicatorModel.class}, null, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return (TrendIndicatorModel) proxyResult.result;
            }
        }
        // On malformed input the method still returns whatever fastjson produced, possibly null,
        // after logging, so callers must check rsData and columns themselves.
        TrendIndicatorModel model = JSON.toJavaObject(jsonObject, TrendIndicatorModel.class);

        if (model == null || model.rsData == null || model.rsData.columns == null) {
            LoggerFactory.getTraceLogger().error("RustJsonToModel", "TrendIndicatorModel invalid: " + jsonObject);
        } else{
            //找到Date数据，作为dates
            List<Long> dates = null;
            // The first Date column with a non-empty list wins; a Date column with an empty list
            // is passed over and the search continues.
            for (TrendNimitzColumn column : model.rsData.columns) {
                if (TrendNimitzColumn.COLUMN_NAME_DATE.equalsIgnoreCase(column.name)) {
                    //找到dates
                    if (column.dates != null && !column.dates.isEmpty()) {
                        dates = column.dates;
                        break;
                    }
                }
            }
            if (dates == null || dates.isEmpty()) {
                LoggerFactory.getTraceLogger().error("RustJsonToModel", "TrendIndicatorModel has no dates column: " + jsonObject);
            } else {
                // Every column without dates gets the same list instance, not a copy, so changing
                // dates through one column changes it for all of them. Example: columns Date
                // [t1,t2] and main_net_flow [5.0,6.0] with no dates end up pointing at the same
                // [t1,t2].
                for (TrendNimitzColumn column : model.rsData.columns) {
                    if (column.dates == null || column.dates.isEmpty()) {
                        column.dates = dates;
                    }
                }
            }
        }
        return model;
    }

    @Override
    public TrendIndicatorModel clone() throws CloneNotSupportedException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", TrendIndicatorModel.class);
            if (proxyResult.isSupported) {
                return (TrendIndicatorModel) proxyResult.result;
            }
        }

        // super.clone leaves rsData shared by reference, so without the next step the copy and the
        // original would edit one TrendRsData and its columns.
        TrendIndicatorModel res = (TrendIndicatorModel) super.clone();

        if (this.rsData != null) {
            res.rsData = this.rsData.clone();
        }

        return res;
    }
}
