/*
 * Holds a start (From) and end (To) translateX for each of four tab bar items: chatItem,
 * flashAppItem, callItem and exploreItem. Being a data class, it compares by value and can derive
 * variants through copy(), for example from DEFAULT.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * @param chatItemTranslateXFrom chatItem首屏位移
 * @param chatItemTranslateXTo chatItem末尾位移
 * @param flashAppItemTranslateXFrom flashAppItem首屏位移
 * @param flashAppItemTranslateXTo flashAppItem末尾位移
 * @param callItemTranslateXFrom callItem首屏位移
 * @param callItemTranslateXTo callItem末尾位移
 * @param exploreItemTranslateXFrom exploreItem首屏位移
 * @param exploreItemTranslateXTo exploreItem末尾位移
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class FlatNormalTransitionRuntime(
    val chatItemTranslateXFrom: Float,
    val chatItemTranslateXTo: Float,
    val flashAppItemTranslateXFrom: Float,
    val flashAppItemTranslateXTo: Float,
    val callItemTranslateXFrom: Float,
    val callItemTranslateXTo: Float,
    val exploreItemTranslateXFrom: Float,
    val exploreItemTranslateXTo: Float
) {
    companion object {
        /**
         * Every offset here is 0f, so each of the four items starts and ends at translateX 0 and
         * does not move sideways.
         */
        val DEFAULT = FlatNormalTransitionRuntime(
            chatItemTranslateXFrom = 0f,
            chatItemTranslateXTo = 0f,
            flashAppItemTranslateXFrom = 0f,
            flashAppItemTranslateXTo = 0f,
            callItemTranslateXFrom = 0f,
            callItemTranslateXTo = 0f,
            exploreItemTranslateXFrom = 0f,
            exploreItemTranslateXTo = 0f
        )
    }
}
