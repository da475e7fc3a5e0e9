/*
 * A plain holder that combines a quotation model, a trading status notice, and separate signal and
 * fluctuation ITSModel entries, as handed over in IndexStickCallback's map.
 */
package com.belrovia.wealth.qengine.logic.wealthtab;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.belrovia.wealth.qengine.logic.model.QEngineQuotationModel;

/**
 * 行情 + signal +  fluctuation
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api",ExportJarName = "unknown",Level = "product",Product = ":android-phone-wallet-stock_api")
public class StockIndexStickViewModel {
    public QEngineQuotationModel quotationModel;
    public String tradingStatusNotice;
    /**
     * Both slots use the same ITSModel type; which entry goes into which slot is decided by
     * whoever fills the holder.
     */
    public ITSModel signalModel;
    public ITSModel fluctuationModel;
}
