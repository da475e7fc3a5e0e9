/*
 * Engine exception callback for the card SDK that keeps a reference to the CardRecyclerHelper it
 * was built with; onEngineException has an empty body, so reported CSExceptions lead to no action
 * here.
 */
package com.alipay.mobile.myarchivesapp.card2;

import com.alipay.mobile.antcardsdk.api.CSEngineExceptionListener;
import com.alipay.mobile.antcardsdk.api.CSException;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class CardExceptionListener implements CSEngineExceptionListener {
    /**
     * 辅助类
     */
    final CardRecyclerHelper helper;

    /**
     * 构造函数
     */
    public CardExceptionListener(CardRecyclerHelper cardRecyclerHelper) {
        this.helper = cardRecyclerHelper;
    }

    @Override
    public final void onEngineException(CSException cse) {
    }

}
