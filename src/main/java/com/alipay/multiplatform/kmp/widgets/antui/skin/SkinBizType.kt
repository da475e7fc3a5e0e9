package com.alipay.multiplatform.kmp.widgets.antui.skin

/** The five tab pages whose navigation background follows the skin (AUSkinTabBg, AUYoungService). */
enum class SkinBizType {
    BIZ_TYPE_HOME, BIZ_TYPE_FORTUNE, BIZ_TYPE_LIVING, BIZ_TYPE_MESSAGE, BIZ_TYPE_ME;

    /** The biz type handed to the skin center: the constant's name. */
    val type: String get() = name
}
