/*
 * Suspending block that moves a ModalBottomSheetState to its expanded value by awaiting
 * state.expand(). It finishes when that call returns and does not use its CoroutineScope argument.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import com.alipay.mobile.framework.MpaasClassInfo

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that fully expands the sheet. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class ModalSheetExpandAction(
    private val state: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.expand()
    }
}
