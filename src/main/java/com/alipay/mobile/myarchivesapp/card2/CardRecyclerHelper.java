/*
 * Supplies a RecyclerView scroll listener produced by the card service, which it looks up once and
 * caches in the public cardService field.
 */
package com.alipay.mobile.myarchivesapp.card2;

import android.support.v7.widget.RecyclerView;

import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 对卡片通用列表提供一些优化方法
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class CardRecyclerHelper {
    /**
     * 服务
     */
    public CSService cardService;

    public String label;

    /**
     * 获取卡片列表 Scroll 监听接口
     */
    public final RecyclerView.OnScrollListener getScrollListener() {
        try {

            if (cardService == null) {
                cardService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext()
                        .findServiceByInterface(CSService.class.getName());
            }
            // The scene name passed is the same string as MyArchivesApp.APP_LABEL; if the lookup
            // returned no service this call throws, and the catch turns that into a logged null
            // that callers must handle.
            return cardService.optimizeRecyclerView("MyArchives", null);
        } catch (Exception e) {
            LogUtils.logCardException("CSServiceUtils", e);
            return null;
        }
    }

}
