/*
 * Holds one security's descriptive data (symbol, market, names, type, listing status, currency,
 * dates, ex-rights and ex-dividend flags, lot size) as two parallel sets of fields: raw values and
 * their "format" counterparts. An instance is filled either from a SecuInfoPB message through
 * initValue, where each string is split by QEngineConstants.getFormatNumberStringArray into a raw
 * half and a formatted half, or from a stored APQStockSecuInfo row, where both sets are copied
 * across unchanged. The hand value is assigned but not declared here, so it comes from the
 * QEngineBaseModel superclass chain.
 */
package com.belrovia.wealth.qengine.logic.model;

import com.alipay.mfinquotationprod.biz.service.gw.quotation.model.SecuInfoPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.belrovia.wealth.qengine.core.datastore.alipay.table.APQStockSecuInfo;
import com.belrovia.wealth.qengine.core.utils.QEngineConstants;

/**
 * 个股信息
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api",ExportJarName = "unknown",Level = "product",Product = ":android-phone-wallet-stock_api")
public class QEngineSecuInfoModel extends QEngineBaseModel {

    /**
     * Raw values: from a SecuInfoPB each string is element 0 of the array built by
     * getFormatNumberStringArray, and from a stored row it is copied as is.
     */
    public String symbol;
    public String market;
    public String name;
    public String enName;
    public String type;
    public String subType;
    public String listedStatus;

    public String currency;

    /**
     * Primitive fields keep their defaults (0 or false) when the matching boxed value in the
     * SecuInfoPB is null.
     */
    public long listedFirstDate;
    public boolean exRights;
    public boolean exDividend;
    public long date;
    public String stockSymbolId;

    public String fixedName;
    public String fullName;


    /**
     * Formatted counterparts: from a SecuInfoPB the strings are element 1 of the same array, while
     * the long, boolean and int fields just repeat the raw value.
     */
    public String formatSymbol;
    public String formatMarket;
    public String formatName;
    public String formatEnName;
    public String formatType;
    public String formatSubType;
    public String formatListedStatus;
    public String formatCurrency;
    public long formatListedFirstDate;
    public boolean formatExRights;
    public boolean formatExDividend;
    public long formatDate;
    public String formatStockSymbolId;
    /**
     * Pairs with the inherited hand field and, like it, stays 0 when the message carries no hand
     * value.
     */
    public int formatHand;
    public String formatFixedName;
    public String formatFullName;

    /**
     * Leaves every field at its default (null, 0 or false), for callers that fill the fields
     * themselves.
     */
    public QEngineSecuInfoModel() {
    }

    public QEngineSecuInfoModel(SecuInfoPB secuInfoPB) {
        // initValue reads secuInfoPB without a check, so a null message must stop here; the result
        // is an all-default instance rather than an exception.
        if (secuInfoPB == null) {
            return;
        }
        initValue(secuInfoPB);
    }

    // index 0 holds the raw value, index 1 the formatted value
    public final void initValue(SecuInfoPB secuInfoPB) {
        // The caller must pass a non-null message. The string fields are always overwritten, even
        // with whatever the helper returns for a null source. The boxed fields below are copied
        // only when non-null, so calling this again on a used instance keeps the earlier numbers
        // and flags wherever the new message has nulls.
        String[] symbolStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.symbol);
        this.symbol = symbolStringArray[0];
        this.formatSymbol = symbolStringArray[1];

        String[] marketStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.market);
        this.market = marketStringArray[0];
        this.formatMarket = marketStringArray[1];

        String[] nameStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.name);
        this.name = nameStringArray[0];
        this.formatName = nameStringArray[1];

        String[] enNameStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.enName);
        this.enName = enNameStringArray[0];
        this.formatEnName = enNameStringArray[1];

        String[] typeStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.type);
        this.type = typeStringArray[0];
        this.formatType = typeStringArray[1];

        String[] subTypeStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.subType);
        this.subType = subTypeStringArray[0];
        this.formatSubType = subTypeStringArray[1];

        String[] listedStatusStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.listedStatus);
        this.listedStatus = listedStatusStringArray[0];
        this.formatListedStatus = listedStatusStringArray[1];

        String[] currencyStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.currency);
        this.currency = currencyStringArray[0];
        this.formatCurrency = currencyStringArray[1];

        // Auto-unboxing a null Long or Boolean would throw a NullPointerException, so each boxed
        // value is checked before it is copied.
        if (secuInfoPB.listedFirstDate != null) {
            this.listedFirstDate = secuInfoPB.listedFirstDate;
            this.formatListedFirstDate = secuInfoPB.listedFirstDate;
        }

        if (secuInfoPB.exRights != null) {
            this.exRights = secuInfoPB.exRights;
            this.formatExRights = secuInfoPB.exRights;
        }

        if (secuInfoPB.exDividend != null) {
            this.exDividend = secuInfoPB.exDividend;
            this.formatExDividend = secuInfoPB.exDividend;
        }

        if (secuInfoPB.date != null) {
            this.date = secuInfoPB.date;
            this.formatDate = secuInfoPB.date;
        }

        // One value feeds both the inherited hand field and formatHand.
        if (secuInfoPB.hand != null) {
            this.hand = secuInfoPB.hand;
            this.formatHand = secuInfoPB.hand == null ? 0 : secuInfoPB.hand;
        }

        // Each field is converted on its own, so these three can come after hand without changing
        // the result.
        String[] stockSymbolIdStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.stockSymbolId);
        this.stockSymbolId = stockSymbolIdStringArray[0];
        this.formatStockSymbolId = stockSymbolIdStringArray[1];

        String[] fixedNameStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.fixedName);
        this.fixedName = fixedNameStringArray[0];
        this.formatFixedName = fixedNameStringArray[1];

        String[] fullNameStringArray = QEngineConstants.getFormatNumberStringArray(secuInfoPB.fullName);
        this.fullName = fullNameStringArray[0];
        this.formatFullName = fullNameStringArray[1];
    }

    /**
     * Rebuilds the model from a stored row by copying every raw and formatted field with no
     * reformatting. A null row leaves all defaults, as the no-argument constructor does.
     */
    public QEngineSecuInfoModel(APQStockSecuInfo apqStockSecuInfo) {
        if (apqStockSecuInfo != null) {
            this.symbol = apqStockSecuInfo.symbol;
            this.market = apqStockSecuInfo.market;
            this.name = apqStockSecuInfo.name;
            this.enName = apqStockSecuInfo.enName;
            this.type = apqStockSecuInfo.type;
            this.subType = apqStockSecuInfo.subType;
            this.listedStatus = apqStockSecuInfo.listedStatus;
            this.currency  = apqStockSecuInfo.currency;
            this.listedFirstDate = apqStockSecuInfo.listedFirstDate;
            this.exRights = apqStockSecuInfo.exRights;
            this.exDividend = apqStockSecuInfo.exDividend;
            this.date = apqStockSecuInfo.date;
            this.stockSymbolId = apqStockSecuInfo.stockSymbolId;
            this.hand = apqStockSecuInfo.hand;
            this.fixedName = apqStockSecuInfo.fixedName;
            this.fullName = apqStockSecuInfo.fullName;

            // Formatted values are taken from the row as stored rather than recomputed, so they
            // match what was saved earlier.
            this.formatSymbol = apqStockSecuInfo.formatSymbol;
            this.formatMarket = apqStockSecuInfo.formatMarket;
            this.formatName = apqStockSecuInfo.formatName;
            this.formatEnName = apqStockSecuInfo.formatEnName;
            this.formatType = apqStockSecuInfo.formatType;
            this.formatSubType = apqStockSecuInfo.formatSubType;
            this.formatListedStatus = apqStockSecuInfo.formatListedStatus;
            this.formatCurrency = apqStockSecuInfo.formatCurrency;
            this.formatListedFirstDate = apqStockSecuInfo.formatListedFirstDate;
            this.formatExRights = apqStockSecuInfo.formatExRights;
            this.formatExDividend = apqStockSecuInfo.formatExDividend;
            this.formatDate = apqStockSecuInfo.formatDate;
            this.formatStockSymbolId = apqStockSecuInfo.formatStockSymbolId;
            this.formatHand = apqStockSecuInfo.formatHand;
            this.formatFixedName = apqStockSecuInfo.formatFixedName;
            this.formatFullName = apqStockSecuInfo.formatFullName;
        }
    }

}
