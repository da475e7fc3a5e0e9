/*
 * Represents one point of an intraday trend series, filled from a TrendDTO by fromDTO, copied with
 * clone and ordered by date through compareTo. fromDTO copies date, price, average price, volume
 * and amount but leaves index unset. Sorting a list with compareTo puts items without a date ahead
 * of dated ones.
 */
package com.belrovia.wealth.qengine.v2.model.trend;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.quot.commons.push.models.TrendDTO;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public class TrendItem implements Cloneable, Comparable<TrendItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 行情时间
     */
    public Double  date;
    /**
     * Left null by fromDTO; nothing in this class assigns it.
     */
    public Integer index;
    /**
     * 当前价格
     */
    public Double  price;
    /**
     * 均价
     */
    public Double  averagePrice;
    /**
     * 成交量
     */
    public Double  volume;
    /**
     * 成交额
     */
    public Double  amount;

    public TrendItem() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * A null dto gives an item whose fields are all null.
     */
    public static TrendItem fromDTO(TrendDTO dto) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(dto, null, redirect, "5", TrendDTO.class, TrendItem.class);
            if (result.isSupported) {
                return (TrendItem) result.result;
            }
        }
        TrendItem model = new TrendItem();
        if(dto != null) {
            model.date = dto.date;
            model.price = dto.price;
            model.averagePrice = dto.averagePrice;
            model.volume = dto.volume;
            model.amount = dto.amount;
        }
        return model;
    }

    @Override
    public TrendItem clone() throws CloneNotSupportedException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", TrendItem.class);
            if (result.isSupported) {
                return (TrendItem) result.result;
            }
        }
        // Object.clone makes a shallow field copy; every field is an immutable boxed number, so
        // reassigning a field on the copy leaves the original unchanged.
        return (TrendItem) super.clone();
    }

    @Override
    public int compareTo(TrendItem o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "3", TrendItem.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // A null date against 5.0 gives -1, 5.0 against a null date or a null item gives 1, and
        // two null dates give 0; otherwise Double.compareTo decides, so 3.0 against 5.0 is
        // negative.
        int ret;
        if(this.date == null) {
            //如果为null,必须在前
            ret = (o == null || o.date == null) ? 0 : -1;
        } else if(o == null || o.date == null) {
            ret = 1;
        } else {
            ret = this.date.compareTo(o.date);
        }
        return ret;
    }

}
