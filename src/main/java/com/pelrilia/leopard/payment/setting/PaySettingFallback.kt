package com.pelrilia.leopard.payment.setting

/**
 * Fallback data for pay setting menu.
 */
public object PaySettingFallback {

    /**
     * Code for bio pay setting item.
     */
    public const val CODE_BIO_PAY: String = "bioPay"

    /**
     * Biometric setup scene identifier.
     */
    public const val SCENE_ID: String =
        "mobileic_biopay_biopay_setup_alipay_mobileClient"

    /**
     * URL for biometric auth setup.
     */
    public const val FALLBACK_URL: String =
        "alipays://platformapi/startApp?appId=20000666&action=prodmng&sceneId=$SCENE_ID&productCode=MENU"

    /**
     * Fallback setting items.
     */
    public val items: List<PaySettingItem> = listOf(
        PaySettingItem(
            code = CODE_BIO_PAY,
            title = "生物认证",
            desc = "指纹、刷脸支付设置",
            url = FALLBACK_URL
        )
    )
}
