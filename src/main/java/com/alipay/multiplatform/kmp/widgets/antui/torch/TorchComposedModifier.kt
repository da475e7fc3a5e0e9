/*
 * Attaches exposure and click tracking to a composable by returning a modifier chain built during
 * composition. On each composition, invoke derives a target hash from spm, scm and entityId and
 * keeps per-call-site state in remembered holders. It hands these holders and the latest callbacks
 * to effects keyed on scroll sources, the TorchState serial number, the exposure-registration
 * counter and the lifecycle owner. It also hands them to a pointer-input block and a
 * global-positioning listener. When scm or entityId changes between compositions, it reports an
 * end exposure for the old parameters and a start exposure for the new ones.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_auto_tracker.TorchDisposableEffect
import com.alipay.multiplatform.common.kmp_framework_auto_tracker.TorchLayoutCoordinatesListener
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

/**
 * Composed body of the torch modifier that wires up exposure and click tracking.
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_auto_tracker",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
/**
 * Holds the tracking configuration; invoke must be called from composition because it uses
 * remember, effects and composition locals.
 */
class TorchComposedModifier(
    private val enabled: Boolean,
    private val params: TorchParams,
    private val batchParams: List<TorchParams>?,
    private val onExposure: (TorchParams, TorchResult) -> Unit,
    private val onClick: (TorchParams, PointerEvent) -> Unit,
    private val torchState: TorchState?,
    private val autoExpose: Boolean,
    private val clickable: Boolean
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // A disabled tracker returns the caller's modifier untouched and registers no state or
        // effects.
        if (!enabled) return modifier

        // 1. 获取当前生命周期和 SPM 信息
        TorchPerformance(params.spm)
        val lifecycleOwner = LocalLifecycleOwner.current
        // Identity of the tracked item; for example spm "a", scm "b" and entityId "c" concatenate
        // to "abc", whose hashCode is 96354.
        val targetHashcode = (params.spm + params.scm + params.entityId).hashCode()
        if (params.target.isNullOrEmpty()) {
            // This mutates the caller's params object, so the generated target stays on it for
            // later compositions.
            params.target = targetHashcode.toString()
        }
        if (params.forPage) {
            setCurrentPageHashCode(targetHashcode.toString())
        }

        Logger.i(
            "ComposeTorch internal",
            "ComposeTorch internal start composite，spm：${params.spm}， " +
                    "paramsHash：${params.hashCode()}，" +
                    "target： $targetHashcode， " +
                    "batchClickParamsSize： ${batchParams?.size}"
        )
        // 2. 定义必要的 State 变量
        val isRegisterExposure = remember { mutableStateOf(0) }
        // rememberUpdatedState keeps one State instance whose value is refreshed every
        // composition, so long-running effects read current params without restarting.
        val updatedParams = rememberUpdatedState(params)
        // Last params seen, used below to detect scm or entityId changes; unlike updatedParams it
        // is only replaced when such a change is handled.
        val paramsState = remember { mutableStateOf(params) }
        val torchData = remember { mutableStateOf(TorchData()) }
        // Starts at ON_CREATE until the lifecycle machinery records a later event.
        val lifecycleRecord = remember { mutableStateOf<Lifecycle.Event>(Lifecycle.Event.ON_CREATE) }
        // 监听容器滚动变化
        val scrollState = torchScrollState.current
        val lazyState = torchOverscrollEffect.current
        LaunchedEffect(
            scrollState, lazyState
        ) {
            scrollStateEffect(
                scrollState,
                lazyState,
                isRegisterExposure
            )
        }

        // 3. 更新外部回调引用
        val updateExposure = rememberUpdatedState(onExposure)
        val updateClick = rememberUpdatedState(onClick)

        // 4. 处理 SCM/entityId 变化事件
        if (paramsState.value.scm != params.scm || paramsState.value.entityId != params.entityId) {
            // 触发离开事件
            Logger.i(
                "ComposeTorch internal",
                "ComposeTorch internal automatic event，scm: ${paramsState.value.scm} -> ${params.scm}，entityId: ${paramsState.value.entityId} -> ${params.entityId}, spm: ${params.spm}"
            )
            // Runs directly in composition: first an end event with ratio 0 for the previous
            // params.
            TorchService.exposure(
                paramsState.value,
                TorchResult(exposureRatio = 0, status = "end", target = (paramsState.value.spm + paramsState.value.scm + paramsState.value.entityId).hashCode().toLong())
            )
            // Then a start event for the new params; the ratio is a percentage, for example
            // latestRatio 0.375 gives 37.
            TorchService.exposure(
                params,
                TorchResult(
                    exposureRatio = (torchData.value.latestRatio * 100).toInt(),
                    status = "start",
                    target = targetHashcode.toLong()
                )
            )
            // 更新参数状态
            paramsState.value = params
        }

        // 监听 TorchState 的更新序号
        val updateSerialNumber = torchState?.updateSerialNumber
        // Restarts whenever the serial number changes; with no torchState the key is null and it
        // runs once.
        LaunchedEffect(updateSerialNumber) {
            torchSerialEffect(
                targetHashcode = targetHashcode,
                torchState = torchData,
                updatedParams = updatedParams,
                updateExposure = updateExposure,
                updateClick = updateClick,
                torchStateInput = torchState,
                batchParams = batchParams,
            )
        }

        // 检测lifeCycle
        if (isRegisterExposure.value != 0) {
            // Only composed while the counter is non-zero; each new counter value cancels and
            // relaunches the lifecycle exposure effect.
            LaunchedEffect(isRegisterExposure.value) {
                lifecycleExposureEffect(
                    torchState = torchData,
                    lifecycleRecord = lifecycleRecord,
                    targetHashcode = targetHashcode,
                    autoExpose = autoExpose,
                    updatedParams = updatedParams,
                    isRegisterExposure = isRegisterExposure,
                    updateExposure = updateExposure,
                )
            }
        }
        // 5. 生命周期管理

        val longPressDisposable = remember(
            updatedParams,
            targetHashcode,
            updateExposure,
            autoExpose,
            lifecycleOwner
        ) {
           // The two State keys keep their identity across compositions, so this object is rebuilt
           // only when targetHashcode, autoExpose or lifecycleOwner changes.
           TorchDisposableEffect(
                lifecycleOwner,
                targetHashcode,
                autoExpose,
                updatedParams,
                torchData,
                updateExposure,
                lifecycleRecord,
                isRegisterExposure,
            )
        }
        // Keyed on the lifecycle owner, so a new owner disposes the previous registration before
        // running the new one.
        DisposableEffect(lifecycleOwner, longPressDisposable)

        // 添加点击监听
        return Modifier.then(modifier)
            .pointerInput(params.spm, params, batchParams, clickable) {
                // The pointer block restarts when spm, params, batchParams or clickable changes,
                // picking up the new batch list and clickable flag.
                clickPointerInput(
                    torchState = torchData,
                    updatedParams = updatedParams,
                    updateClick = updateClick,
                    batchParams = batchParams,
                    clickable = clickable,
                )
            }
            .onGloballyPositioned(
                remember(updatedParams) {
                    // Created once per call site, because updatedParams is stable; it reads
                    // current params through that State and shares torchData with the effects
                    // above.
                    TorchLayoutCoordinatesListener(
                        updatedParams,
                        torchData
                    )
                })
    }
}
