/*
 * Base for view models built from an optional data map and an optional bridge. It holds Compose
 * state for fade, color style, panel dimens and focus, and providesAntUser exposes that state to
 * child composables through composition locals. Data flows through onDataUpdated, which initData
 * calls with the constructor map and updateData calls with a new map; subclasses override it.
 * updateFadeInOut turns string flags into a new ButtonState, and updateInputFocus forwards focus
 * changes to the bridge as events.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

public abstract class BaseViewModel(
    protected val data: Map<String, Any?>?,
    protected val bridge: BaseBridge?
): x.q4.p0() {

    /**
     * Starts with the simple class name as its text; updateFadeInOut copies that text into each
     * replacement state.
     */
    internal val fadeState: MutableState<ButtonState> = mutableStateOf(ButtonState(getSimpleClassName()))
    val colorState: MutableState<ColorStyle> = mutableStateOf(x.v1.j0.d.run { ColorStyle(i(), i()) })
    internal val enabledState: MutableState<VerifyPanelDimens> = mutableStateOf(VerifyPanelDimens())
    val focusedState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Null until the first focus report, so that first report is only recorded and never sent to
     * the bridge; every later report sends OnInputFocus or OnInputBlur.
     */
    private var inputFocused: Boolean? = null

    init {
        AppLogger.d("BaseViewModel_${getSimpleClassName()}", "init, data: $data")
    }

    fun createHandler() = BridgeContext2(this)

    fun initData(){
        AppLogger.d("BaseViewModel_${getSimpleClassName()}", "initData, data: $data")
        onDataUpdated(data)
    }

    open fun onDataUpdated(data: Map<String, Any?>?){
        AppLogger.d("BaseViewModel_${getSimpleClassName()}", "onDataUpdated base: $data")
    }

    open fun onCreate() {
        AppLogger.d("BaseViewModel_${getSimpleClassName()}", "onCreate")
    }

    open fun onDispose() {
        AppLogger.d("BaseViewModel_${getSimpleClassName()}", "onDispose")
        // Clearing focus on dispose means the next composition that reads this state starts
        // unfocused.
        focusedState.value = false
    }

    fun updateInputFocus(hasFocus: Boolean) {
        if (inputFocused != null) {
            bridge?.onKmpEvent(if (hasFocus) "OnInputFocus" else "OnInputBlur", null)
        }
        inputFocused = hasFocus
    }

    @Composable
    open fun providesAntUser(composable: x.j1.b_2) {
            // The MutableState objects themselves are provided, not their values, so children that
            // read them recompose when this view model assigns new values.
            CompositionLocalProvider(
                LocalButtonState provides fadeState,
                LocalColorStyle provides colorState,
                LocalVerifyPanelDimens provides enabledState,
                LocalBaseBridge provides bridge,
                LocalFocusedState provides focusedState,
            ) {
                composable.invoke(currentComposer, 0)
            }
    }

    fun updateData(data: Map<String, Any?>?) {
        AppLogger.d("BaseViewModel_${getSimpleClassName()}", "updateData, data: $data")
        onDataUpdated(data)
    }

    fun updateFadeInOut(isFadedOut: String, animated: String) {
        AppLogger.d("BaseViewModel_${getSimpleClassName()}", "updateFadeInOut, isFadedOut: $isFadedOut, animated: $animated")
        // Only the exact strings "true" and "false" become booleans, and only "fadeOut" and
        // "fadeIn" pick those modes. For example, ("fadeOut", "yes") gives fadeMode fadeOut with
        // animated null, and ("", "true") gives fadeDefault with animated true.
        fadeState.value = ButtonState(
            text = fadeState.value.text,
            animated = animated.let {
                if (it == "true") {
                    true
                } else if (it == "false") {
                    false
                } else {
                    null
                }
            },
            fadeMode = isFadedOut.let {
                if (it == "fadeOut") {
                    FadeMode.fadeOut
                } else if (it == "fadeIn") {
                    FadeMode.fadeIn
                } else {
                    FadeMode.fadeDefault
                }
            }
        )
    }

    fun fadeIn() {
        updateFadeInOut("fadeIn", "true")
    }
}
