/*
 * Stores the realtime activity guide's progress as five keyed values in
 * LiveCallRealtimeActivityGuideStorage and rebuilds them into a LiveCallRealtimeActivityGuideState
 * on request. Nothing is cached here; every method reads or writes the storage directly. Callers
 * record a display with markShown, a confirmation with markAcknowledged and a successful
 * connection with incrementConnectSuccess, then check readState.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallRealtimeActivityGuideStateRepository(
    private var storage: LiveCallRealtimeActivityGuideStorage
) {
    private companion object {
        const val KEY_ACKNOWLEDGED = "key_realtime_activity_guide_acknowledged"
        const val KEY_SHOW_COUNT = "key_realtime_activity_guide_show_count"
        const val KEY_FIRST_CONNECT_SHOWN = "key_realtime_activity_guide_first_connect_shown"
        const val KEY_FOREGROUND_THRESHOLD_SHOWN = "key_realtime_activity_guide_foreground_threshold_shown"
        const val KEY_CONNECT_SUCCESS_COUNT = "key_realtime_activity_guide_connect_success_count"
    }

    /**
     * Absent keys fall back to false or 0, so empty storage gives a state where nothing has been
     * shown, acknowledged or counted.
     */
    fun readState(): LiveCallRealtimeActivityGuideState {
        return LiveCallRealtimeActivityGuideState(
            acknowledged = storage.getBoolean(KEY_ACKNOWLEDGED, false),
            showCount = storage.getInt(KEY_SHOW_COUNT, 0),
            firstConnectShown = storage.getBoolean(KEY_FIRST_CONNECT_SHOWN, false),
            foregroundThresholdShown = storage.getBoolean(KEY_FOREGROUND_THRESHOLD_SHOWN, false),
            connectSuccessCount = storage.getInt(KEY_CONNECT_SUCCESS_COUNT, 0)
        )
    }

    fun markShown(trigger: LiveCallRealtimeActivityGuideTrigger) {
        // Counts every display whatever the trigger; a stored 2 becomes 3, and a missing value
        // becomes 1.
        storage.putInt(KEY_SHOW_COUNT, storage.getInt(KEY_SHOW_COUNT, 0) + 1)
        when (trigger) {
            LiveCallRealtimeActivityGuideTrigger.FIRST_CONNECT_SUCCESS -> {
                storage.putBoolean(KEY_FIRST_CONNECT_SHOWN, true)
            }

            LiveCallRealtimeActivityGuideTrigger.FOREGROUND_THRESHOLD -> {
                storage.putBoolean(KEY_FOREGROUND_THRESHOLD_SHOWN, true)
            }
        }
    }

    fun markAcknowledged() {
        storage.putBoolean(KEY_ACKNOWLEDGED, true)
    }

    /**
     * Rereads all keys after the write, so the caller sees the new count, for example 1 after the
     * first success.
     */
    fun incrementConnectSuccess(): LiveCallRealtimeActivityGuideState {
        val nextCount = storage.getInt(KEY_CONNECT_SUCCESS_COUNT, 0) + 1
        storage.putInt(KEY_CONNECT_SUCCESS_COUNT, nextCount)
        return readState()
    }
}
