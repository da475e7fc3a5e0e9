/*
 * Collects one symbol's trend data: the TrendItem points, the DrawingAssistance layout data and
 * two channel strings, on top of the shared QEngineBaseModel state. It has no logic of its own;
 * the constructor runs the base constructor and then lets a set PatchProxy redirect finish
 * construction.
 */
package com.belrovia.wealth.qengine.v2.model.trend;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.belrovia.wealth.qengine.logic.model.QEngineBaseModel;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public class TrendModel extends QEngineBaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String channelLevel;
    public String channelExchange;
    public DrawingAssistance drawingAssistance;
    public List<TrendItem> list;
    public String symbol;

    public TrendModel() {
        // The base constructor runs before the redirect check, so base state exists even when
        // redirect code returns early.
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
