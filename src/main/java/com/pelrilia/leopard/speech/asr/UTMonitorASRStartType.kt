package com.pelrilia.leopard.speech.asr

/**
 * Phase of a voice input that ASRManager.utASRStartTextMonitor / utASREndTextMonitor report.
 */
enum class UTMonitorASRStartType {
    asr_start,
    asr_end,
    asr_cancel,
    asr_destroy
}
