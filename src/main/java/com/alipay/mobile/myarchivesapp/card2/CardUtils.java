/*
 * Releases card SDK resources for a list of card instances.
 */
package com.alipay.mobile.myarchivesapp.card2;

import com.alipay.mobile.antcardsdk.api.CSCardDataSource;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class CardUtils {
    /**
     * 销毁卡片资源
     */
    public static void destroyCardResources(List<CSCardInstance> itemDatas) {
        try {
            ArchivesLogger.printInfo("ArchivesCardUtils", "clearCardResource");

            // A fresh data source is created on each call; any exception it throws is logged and
            // swallowed, so teardown code calling this keeps going even when the release fails.
            CSCardDataSource dataSource = new CSCardDataSource();
            dataSource.destroyCardsResource(itemDatas);
        } catch (Exception e) {
            ArchivesLogger.printException("ArchivesCardUtils", e);
        }
    }
}
