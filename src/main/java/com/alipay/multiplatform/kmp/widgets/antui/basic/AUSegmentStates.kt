/*
 * Small getters and setters over Compose state holders. Writing intValue or value makes every
 * composable that reads the state recompose, so these calls are how the segment and the input box
 * change their selection, busy flag and rotation.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// State reads and writes that the segment and input-box lambda holders share (the bodies of AUSegment's and
// AUInputBox's small lambdas).
internal fun readSelected(state: MutableIntState): Int = state.intValue

/**
 * The index is stored as given, with no range check, so the caller keeps it inside the segment
 * count.
 */
internal fun writeSelected(state: MutableIntState, index: Int) { state.intValue = index }

internal fun readButtonSelected(state: MutableIntState): Int = state.intValue

internal fun writeButtonSelected(state: MutableIntState, index: Int) { state.intValue = index }

internal fun readButtonIndex(state: MutableIntState): Int = state.intValue

internal fun writeButtonIndex(state: MutableIntState, index: Int) { state.intValue = index }

internal fun selectSegment(state: MutableIntState, index: Int) { state.intValue = index }

/**
 * Takes a star-projected state so that a holder of any declared type can be passed, but it must
 * hold a Boolean.
 */
@Suppress("UNCHECKED_CAST")
internal fun setBusy(state: MutableState<*>, busy: Boolean) { (state as MutableState<Boolean>).value = busy }

internal fun MutableState<Float>.getAUInputBoxRotation(): Float = value

internal fun MutableState<Float>.setAUInputBoxRotation(rotation: Float) { value = rotation }
