package com.pelrilia.leopard.chat.input.mars

import com.alipay.mobile.mars.mod.MarsMod

/**
 * Mars mod of the press-to-talk voice view: keeps the visual state (idle, recording, cancel) the gestures move
 * between, the sound level, the light/wide look and the time base the effect animates from.
 */
class NoStreamVoiceChatMod : MarsMod() {

    enum class VisualState { IDLE, RECORDING, CANCEL }

    var currentState: VisualState = VisualState.IDLE
        private set

    var intensityOfSound: Int = 0
    var isWideMode: Boolean = false
    private var lightMode = true
    private var simulateNetworkLag = false
    private var startTime = System.currentTimeMillis()

    fun setLightMode(light: Boolean) {
        lightMode = light
    }

    fun setSimulateNetworkLag(simulate: Boolean) {
        simulateNetworkLag = simulate
    }

    fun startRecording(): Boolean = moveTo(VisualState.RECORDING, VisualState.IDLE)

    fun swipeUp(): Boolean = moveTo(VisualState.CANCEL, VisualState.RECORDING)

    fun swipeDown(): Boolean = moveTo(VisualState.RECORDING, VisualState.CANCEL)

    fun recordingSuccess(): Boolean = moveTo(VisualState.IDLE, VisualState.RECORDING)

    fun cancelSuccess(): Boolean = moveTo(VisualState.IDLE, VisualState.CANCEL)

    fun replay() = resetTime()

    fun resetTime() {
        startTime = System.currentTimeMillis()
    }

    fun stop() {
        currentState = VisualState.IDLE
        intensityOfSound = 0
    }

    private fun moveTo(target: VisualState, from: VisualState): Boolean {
        if (currentState != from) return false
        currentState = target
        return true
    }
}
