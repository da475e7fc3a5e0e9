/*
 * Reports one tracking event for the item at index from a TorchState. It first merges the state's
 * params into the params object read from paramsState. Then, by currentState, it builds a
 * TorchResult for exposure start, exposure end or click. It hands that result to the optional
 * callback read from exposureCallbackState or clickCallbackState, then passes it to TorchService.
 * A null state, or a currentState matching none of the three events, reports nothing.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3

@MpaasClassInfo(ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component", BundleName = "multiplatform-common-kmp_framework_auto_tracker")
internal object TorchExposure {
    /**
     * When set and PatchProxy reports the call as supported, torchExposure returns before doing
     * any work.
     */
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun CoroutineScope.torchExposure(
        state: TorchState?,
        index: Int,
        list: List<TorchTemplate>?,
        paramsState: z3<*>,
        exposureCallbackState: z3<*>,
        clickCallbackState: z3<*>,
        ratioState: r1<*>
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf(state, index, list, paramsState, exposureCallbackState, clickCallbackState, ratioState),
                this,
                redirect,
                "4"
            ).isSupported
        ) {
            return
        }

        // Existing params, with null treated as empty, are combined with the state's params and
        // written back in the apply block before any event is reported.
        state?.params?.let {
            `TorchKt$torch$3`.`_access$invoke$lambda$1`(paramsState).apply {
                params = `TorchKt$torch$3`.`_access$invoke$lambda$1`(paramsState).params.orEmpty() + it
            }
        }

        if (state?.currentState == EXPOSURE_START_EVENT) {
            val ratio =
                (`TorchKt$torch$3`.`_access$invoke$lambda$6`(ratioState).latestRatio * 100).toInt()
            TorchResult(
                index = index, exposureTime = ratio, status = EXPOSURE_START_EVENT
            ).also {
                // The callback may be null and is then skipped; it runs before
                // TorchService.exposure, which receives the same TorchResult.
                `TorchKt$torch$3`.`_access$invoke$lambda$9`(exposureCallbackState)
                    ?.invoke(`TorchKt$torch$3`.`_access$invoke$lambda$1`(paramsState), it)
            }.let {
                TorchService.exposure(`TorchKt$torch$3`.`_access$invoke$lambda$1`(paramsState), it)
            }
        } else if (state?.currentState == EXPOSURE_END_EVENT) {
            // An end event reports an exposureTime of 0 whatever ratioState holds.
            val ratio = 0
            TorchResult(
                index = index, exposureTime = ratio, status = EXPOSURE_END_EVENT
            ).also {
                `TorchKt$torch$3`.`_access$invoke$lambda$9`(exposureCallbackState)
                    ?.invoke(`TorchKt$torch$3`.`_access$invoke$lambda$1`(paramsState), it)
            }.let {
                TorchService.exposure(`TorchKt$torch$3`.`_access$invoke$lambda$1`(paramsState), it)
            }
        } else if (state?.currentState == CLICK_EVENT) {
            TorchResult(
                index = index
            ).also {
                `TorchKt$torch$3`.`_access$invoke$lambda$10`(clickCallbackState)
                    ?.invoke(`TorchKt$torch$3`.`_access$invoke$lambda$1`(paramsState), it)
            }.let {
                // Clicks also pass the template list, which may be null, to TorchService.click.
                TorchService.click(`TorchKt$torch$3`.`_access$invoke$lambda$1`(paramsState), list, it)
            }
        }
    }
}
