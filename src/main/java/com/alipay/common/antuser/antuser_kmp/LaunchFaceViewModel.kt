/*
 * Turns string events received through the bridge context into animation and progress flags on a
 * LaunchFaceViewModel2. onEvent forwards each event to the base class, logs it, and then maps four
 * fixed tags to true or false on the matching flow.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import kotlinx.coroutines.flow.update

class LaunchFaceViewModel(
 val launchModel: LaunchFaceViewModel2,
 bridgeContext: BridgeContext2): BaseSmsViewModel(bridgeContext) {
    public companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun onEvent(tag: String, jsonParams: String?) {
        val redirect = changeRedirect
        if (redirect == null || !PatchProxy.proxy(
                arrayOf<Any?>(tag, jsonParams, String::class.java, String::class.java, Void.TYPE),
                this,
                redirect,
                "1"
            ).isSupported
        ) {
            super.onEvent(tag, jsonParams)
            AppLogger.d("LaunchFaceViewModel","onEvent: $tag---jsonParams: $jsonParams")
            // Tags other than these four are only handled by the base class.
            when (tag) {

                "StartMainBtnAnim" -> {
                    LaunchFaceViewModel2.animStateOf(launchModel).update { true }
                }

                "StopMainBtnAnim" -> {
                    LaunchFaceViewModel2.animStateOf(launchModel).update { false }
                }

                "StartMainBtnProcess" -> {
                    LaunchFaceViewModel2.progressStateOf(launchModel).update { true }
                }

                "StopMainBtnProcess" -> {
                    LaunchFaceViewModel2.progressStateOf(launchModel).update { false }
                }
            }
        }
    }
    /**
     * Apart from consulting PatchProxy when changeRedirect is set, this override does nothing with
     * record.
     */
    override fun updateData(record: Map<String, Any>?) {
        val redirect = changeRedirect
        if (redirect != null) {
            PatchProxy.proxy(
                record,
                this,
                redirect,
                "2",
                Map::class.java,
                Void.TYPE
            ).isSupported
        }
    }
}
