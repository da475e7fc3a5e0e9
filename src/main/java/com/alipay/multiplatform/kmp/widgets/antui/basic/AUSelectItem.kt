/*
 * Holds what a selectable entry needs in one immutable object: its label, its icon resource, the
 * callback run when it is picked, and layout modifiers for the entry and its icon.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.StringResources
import org.jetbrains.compose.resources.StringResource

/**
 * iconModifier has no default in the primary constructor, so callers who want default layout must
 * pass Modifier themselves or use the shorter constructor.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public class AUSelectItem(val title: String, val icon: StringResource = StringResources.stringResourceK14.value, val action: () -> Unit, val modifier: Modifier = Modifier, val iconModifier: Modifier) {

    // Uses the plain Modifier for both the item and its icon
    constructor(title: String, icon: StringResource = StringResources.stringResourceK14.value, action: () -> Unit) : this(title, icon, action, Modifier, Modifier)
}
