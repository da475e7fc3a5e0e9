/*
 * Abstract hook that a subclass implements to give the width to use for a card's template, based
 * on the card and its template info.
 */
package com.alipay.mobile.antcardsdk.api.page;

import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public abstract class CSRecycleConfigurationChanged {

    /**
     * 返回模版的宽度
     */
    public abstract int templateWidth(CSCard card, CSTemplateInfo cardTemplate);
}
