/*
 * Converts a pushed RsData into the trend model's column set. It resolves the dataset name,
 * locates the Date column to form one shared timeline, and turns every other named column into a
 * TrendNimitzColumn aligned with it. Columns whose value count differs from the date count are
 * dropped, and the Date column itself is not kept in columns. clone rebuilds the column list from
 * per-column clones, so the copy shares no list with the source.
 */
package com.belrovia.wealth.qengine.v2.model.trendindicator;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.quot.commons.push.models.NimitzColumn;
import com.alipay.quot.commons.push.models.RsData;
import com.belrovia.wealth.qengine.api.strategy.QEngineTrendStrategy;
import com.belrovia.wealth.qengine.v2.ClientQuery;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public class TrendRsData implements Cloneable{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 时序类型接口column数据
     */
    public List<TrendNimitzColumn> columns;

    /**
     * Filled from the pushed rsDataset, or from the query's trend strategy when that is empty.
     */
    @JSONField(name ="rsDataset")
    public String rsDataSet;

    public TrendRsData() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static TrendRsData fromDTO(ClientQuery query, RsData rsData) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, rsData, ClientQuery.class, RsData.class, TrendRsData.class}, null, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return (TrendRsData) proxyResult.result;
            }
        }
        // A null result marks an unusable payload; callers also get null when no Date column is
        // present.
        if (rsData == null || rsData.data == null || rsData.data.columns == null) {
            return null;
        }

        TrendRsData rs = new TrendRsData();
        if (!TextUtils.isEmpty(rsData.rsDataset)) {
            rs.rsDataSet = rsData.rsDataset;
        }
        // The fallback applies only when the query's strategy is a QEngineTrendStrategy; otherwise
        // rsDataSet stays null.
        if (TextUtils.isEmpty(rs.rsDataSet) && query != null && query.strategy instanceof QEngineTrendStrategy) {
            rs.rsDataSet = ((QEngineTrendStrategy)query.strategy).getRsDataSet();
        }

        //找到Date数据，作为dates
        List<Long> dates = null;
        // Matching is by the case-insensitive name "Date". Only the first such column is used, and
        // later ones are ignored both as timeline and as data.
        for (NimitzColumn column : (List<NimitzColumn>) (List) rsData.data.columns) {
            if (column != null && !TextUtils.isEmpty(column.name) && column.name.equalsIgnoreCase(TrendNimitzColumn.COLUMN_NAME_DATE)) {
                //找到dates
                dates = TrendNimitzColumn.fromDateDTO(column);
                break;
            }
        }
        // dates is null only when no Date column was found, since fromDateDTO returns a list for
        // any non-null column; an empty timeline passes this check.
        if(dates == null) {
            return null;
        }

        List<TrendNimitzColumn> list = new ArrayList<>();
        for (NimitzColumn column : (List<NimitzColumn>) (List) rsData.data.columns) {
            if(column != null && !TextUtils.isEmpty(column.name) && !column.name.equalsIgnoreCase(TrendNimitzColumn.COLUMN_NAME_DATE)) {
                TrendNimitzColumn it = TrendNimitzColumn.fromDTO(column, dates);
                // The size check keeps index i of values paired with index i of dates. Example:
                // with 4 dates, a column with 4 Double cells is kept and one with 3 cells is
                // dropped without any log.
                if (it != null && it.dates.size() == it.values.size()) {
                    list.add(it);
                }
            }
        }
        rs.columns = list;

        return rs;
    }

    @Override
    public TrendRsData clone() throws CloneNotSupportedException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", TrendRsData.class);
            if (proxyResult.isSupported) {
                return (TrendRsData) proxyResult.result;
            }
        }

        TrendRsData res = (TrendRsData) super.clone();

        // The clone always gets a non-null list, even when the source's columns is null, and null
        // entries are dropped rather than copied.
        res.columns = new ArrayList<>();
        if (this.columns != null) {
            for (int i = 0; i < this.columns.size(); i++) {
                if (this.columns.get(i) != null) {
                    res.columns.add(this.columns.get(i).clone());
                }
            }
        }

        return res;
    }
}
