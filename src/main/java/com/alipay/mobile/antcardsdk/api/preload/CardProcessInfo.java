/*
 * Plain data holder filled from one batch entry's JSON by CSCardPreloader, which keeps only
 * entries with non-empty templateInfo and cardData. The other fields keep Java defaults when their
 * keys are absent.
 */
package com.alipay.mobile.antcardsdk.api.preload;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class CardProcessInfo {

    public String templateInfo;
    public String cardData;

    public boolean autoWidth;
    public String defaultWidth;
    public boolean autoHeight;
    public String defaultHeight;
    /**
     * Extra per-card settings that the preloader passes to the delegate without reading them.
     */
    public Map<String, Object> options;
}
