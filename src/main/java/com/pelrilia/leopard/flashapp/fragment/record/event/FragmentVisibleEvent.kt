/*
 * Carries a visibility flag and the fragment it describes as a ComponentEvent, pairing the
 * true-or-false visible-to-user state with the AppCompatFragment it refers to.
 */
package com.pelrilia.leopard.flashApp.fragment.record.event

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class FragmentVisibleEvent(
    val isVisibleToUser: Boolean,
    val fragment: AppCompatFragment
) : ComponentEvent {

    /**
     * Puts both fields in the text, with the fragment printed through its own toString, so each
     * flag value appears next to the fragment it belongs to.
     */
    override fun toString(): String {
        return "FragmentVisibleEvent(isVisibleToUser=$isVisibleToUser, fragment=$fragment)"
    }
}
