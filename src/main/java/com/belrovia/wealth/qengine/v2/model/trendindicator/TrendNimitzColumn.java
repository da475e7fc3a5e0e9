/*
 * Holds one named column of a trend series: either the Date column of long time values, or a
 * numeric column of doubles aligned index by index with those times. fromDateDTO turns a pushed
 * NimitzColumn of Double cells into the shared time list. fromDTO then builds each value column
 * around that list. TrendRsData.fromDTO calls them in that order and keeps a column only if its
 * value count equals the date count. clone copies both lists, so a cloned column can be edited
 * without touching the source.
 */
package com.belrovia.wealth.qengine.v2.model.trendindicator;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.quot.commons.push.models.NimitzCell;
import com.alipay.quot.commons.push.models.NimitzColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public class TrendNimitzColumn implements Cloneable, Serializable {
    private static final long serialVersionUID = 8693304249705238832L;

    /**
     * Matched case-insensitively by TrendRsData and TrendIndicatorModel to pick the column whose
     * values become the shared timeline.
     */
    public static final String COLUMN_NAME_DATE = "Date";
    public static final String COLUMN_NAME_MAIN_CAPITAL = "main_capital";
    public static final String COLUMN_NAME_MAIN_NET_FLOW = "main_net_flow";
    public static final String COLUMN_NAME_EXTRA_LARGE_NET_FLOW = "extra_large_net_flow";
    public static final String COLUMN_NAME_LARGE_NET_FLOW = "large_net_flow";
    public static final String COLUMN_NAME_MEDIUM_NET_FLOW = "medium_net_flow";
    public static final String COLUMN_NAME_SMALL_NET_FLOW = "small_net_flow";
    public static final String COLUMN_NAME_MAIN_PERCENT = "main_percent";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * column名字
     */
    public String name;
    /**
     * date类型列的时间值
     */
    public List<Long> dates;

    /**
     * 一般数据类型列的数值
     */
    public List<Double> values;

    public TrendNimitzColumn() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Returns null when the pushed column, the date list or the column kind is missing. The dates
     * argument is stored as-is, so every column built from one call shares one list.
     */
    public static TrendNimitzColumn fromDTO(NimitzColumn pushColumn, List<Long> dates) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pushColumn, dates, NimitzColumn.class, List.class, TrendNimitzColumn.class}, null, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return (TrendNimitzColumn) proxyResult.result;
            }
        }
        if(pushColumn == null || dates == null || TextUtils.isEmpty(pushColumn.kind)) {
            return null;
        }
        TrendNimitzColumn it = new TrendNimitzColumn();
        it.name = pushColumn.name;
        //这个地方dates直接传的默认时间字段的时间列表
        it.dates = dates;
        List<Double> values = new ArrayList<>();
        if (pushColumn.cells != null && pushColumn.cells.size() > 0) {
            // Cells are read as NimitzCell through an unchecked cast of the raw list.
            for (NimitzCell nimitzCell : (List<NimitzCell>) (List) pushColumn.cells) {
                if (nimitzCell == null) {
                    continue;
                }

                // Only kinds containing "Double" contribute values, so any other kind yields an
                // empty values list, which TrendRsData drops unless the date list is also empty.
                // Null cells are skipped as well: three cells with one null give two values, which
                // then fails the size match against three dates.
                if (pushColumn.kind.contains("Double")) {
                    values.add(nimitzCell.dVal);
                }
            }
        }
        it.values = values;

        return it;
    }

    /**
     * 用于解析获取时间列和默认时间日期列表
     */
    public static List<Long> fromDateDTO(NimitzColumn pushColumn) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pushColumn, null, changeQuickRedirect, "4", NimitzColumn.class, List.class);
            if (proxyResult.isSupported) {
                return (List<Long>) proxyResult.result;
            }
        }
        // Returns null only for a null column; otherwise it returns a list, possibly empty, which
        // TrendRsData still treats as a found timeline.
        if (pushColumn == null) {
            return null;
        }
        List dates = pushColumn.cells;
        List<Long> values = new ArrayList<>();
        if (dates != null && dates.size() > 0) {
            for (Object nimitzCell : dates) {
                if (nimitzCell == null) {
                    continue;
                }

                // Each non-null Double is truncated toward zero by longValue, e.g. 1.9 becomes 1.
                // Cells with a null dVal, or a kind without "Double", are left out, so the result
                // can be shorter than the cell count.
                if (pushColumn.kind != null && pushColumn.kind.contains("Double")) {
                    Double dVal = ((NimitzCell)nimitzCell).dVal;
                    if (dVal != null) {
                        values.add(dVal.longValue());
                    }
                }
            }
        }
        return values;
    }

    @Override
    public TrendNimitzColumn clone() throws CloneNotSupportedException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", TrendNimitzColumn.class);
            if (proxyResult.isSupported) {
                return (TrendNimitzColumn) proxyResult.result;
            }
        }

        // super.clone copies name and the list references; the two copies below give the clone its
        // own lists, while the immutable Long and Double elements stay shared.
        TrendNimitzColumn res = (TrendNimitzColumn) super.clone();

        if (this.values != null) {
            res.values = new ArrayList<>(this.values);
        }
        if (this.dates != null) {
            res.dates = new ArrayList<>(this.dates);
        }

        return res;
    }
}
