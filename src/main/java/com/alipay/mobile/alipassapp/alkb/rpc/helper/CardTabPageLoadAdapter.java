/*
 * Card tab adapter that keys its cache and group version on the card page version from
 * CardPageVersionGlobal, while reusing the tab parent's request parameters unchanged.
 */
package com.alipay.mobile.alipassapp.alkb.rpc.helper;

import com.alipay.mobile.alipassapp.biz.global.CardPageVersionGlobal;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class CardTabPageLoadAdapter extends DefaultTabPageLoadAdapter {

    private static final String TAG = "CardPageLoadAdapter";

    public CardTabPageLoadAdapter(String groupType) {
        super(groupType);
    }

    @Override
    public String createFetchDataKey() {
        String fetchDataKey = super.createFetchDataKey();
        switch (getPageVersion()) {
            case "common":
                // 默认的 KEY
                break;
            case "benefit":
                // benefit 页面独立占用 cache 空间
                fetchDataKey = fetchDataKey + "_" + getPageVersion();
                break;
            default:
                break;
        }
        AlipassLogger.debug(TAG, "createFetchDataKey:" + fetchDataKey);
        return fetchDataKey;
    }

    @Override
    public HashMap<String, String> getExtConfig() {
        // This only delegates, but the parent's cache check calls createFetchDataKey, which
        // resolves to this class's version-suffixed key.
        return super.getExtConfig();
    }

    @Override
    public String getGroupTypeVersion() {
        String result;
        // Unlike the fetch key, every version other than "common" is appended here, so "benefit"
        // gives "card-benefit".
        switch (getPageVersion()) {
            case "common":
                result = super.getGroupTypeVersion();
                break;
            default:
                result = super.getGroupTypeVersion() + "-" + getPageVersion();
        }
        return result;
    }

    /**
     * 获取页面的版本
     */
    public String getPageVersion() {
        return CardPageVersionGlobal.getInstance().getVersion();
    }
}
