/*
 * Models a pass-through push payload that fastjson parses, holding a business type and its raw
 * content string. A payload counts as legal once it has a type. It counts as an island message
 * when that type matches case-insensitively.
 */
package com.alipay.pushsdk.thirdparty

import android.support.annotation.Keep
import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "android-phone-wallet-pushsdk",
    Product = "PUSH",
    ExportJarName = "api",
    Level = "base-component",
)
@Keep
data class PushTouchuanCommon
/**
 * fastjson builds instances through this constructor and maps the JSON keys bizTypeNew and
 * bizContent; a missing key leaves its field null.
 */
@JSONCreator
constructor(
    @JSONField(name = "bizTypeNew") var bizTypeNew: String?,
    @JSONField(name = "bizContent") var bizContent: String?,
) {
    fun isLegal(): Boolean {
        return bizTypeNew != null
    }

    fun isPushIsland(): Boolean {
        // Lowercasing first makes both "PushIsland" and "PUSHISLAND" match; a null type gives
        // null, which TextUtils.equals treats as unequal.
        return TextUtils.equals(bizTypeNew?.lowercase(), "pushisland")
    }

    companion object {
        @JvmStatic
        fun mockTestData(): PushTouchuanCommon {
            return this.javaClass.run {
                PushTouchuanCommon(
                    "PushIsland",
                    "{\\\"title\\\":\\\"title1\\\",\\\"content\\\":{\\\"innerData\\\":{\\\"innerTitle\\\":\\\"innerTitle1\\\",\\\"innerContent\\\":\\\"innerContent1\\\"},\\\"templateCode\\\":\\\"xxxxx\\\",\\\"templateData\\\":\\\"xxxx\\\"}}"
                )
            }
        }
    }
}
