/*
 * Chooses between the spec as given and the spec with its translateY property removed, based only
 * on the data's disableTranslateY flag.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecPatcher
import com.pelrilia.leopard.bottomnavi.jsonanim.removeProperties

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class ChatToFlashAppSpecPatcher : LpAnimSpecPatcher<ChatToFlashAppAnimData> {
    fun patch(spec: LpAnimSpec, data: ChatToFlashAppAnimData): LpAnimSpec {
        // With the flag false, the input spec is returned untouched; default data (flag true)
        // takes the else branch and removes translateY.
        return if (!data.disableTranslateY) {
            spec
        } else {
            spec.removeProperties("translateY")
        }
    }
}
