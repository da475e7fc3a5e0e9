/*
 * Attaches to a MicroPageDelegate's lifecycle and page-message hooks and only logs each event
 * under the tag AtticPageDelegate, adding the params or message where one is given. No override
 * calls super or changes any state, so the order of lifecycle calls has no effect here. The async
 * and sync message handlers receive a MicroPageHelper.Callback that this class does not call.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp

import com.alipay.multiplatform.kmp.framework.MicroPageDelegate
import com.alipay.multiplatform.kmp.framework.MicroPageHelper
import com.alipay.multiplatform.kmp.utils.Logger

class AtticPageDelegate : MicroPageDelegate(){

    override fun onCreate(params: Map<*, *>?) {
        Logger.i("AtticPageDelegate",  "onCreate, params $params")
    }

    override fun onDestroy() {
        Logger.i("AtticPageDelegate",  "onDestroy")
    }

    override fun onPause() {
        Logger.i("AtticPageDelegate",  "onPause")
    }

    override fun onReceivedMessageFromPage(msg: Map<*, *>?) {
        Logger.i("AtticPageDelegate",  "onReceivedMessageFromPage msg:$msg")
    }

    /**
     * String form of the Map handler above; a null message is logged as the text null.
     */
    override fun onReceivedMessageFromPage(message: String?) {
        Logger.i("AtticPageDelegate",  "onReceivedMessageFromPage msg:$message")
    }

    override fun onReceivedMessageFromPageAsync(msg: Map<*, *>?, cb: MicroPageHelper.Callback) {
        Logger.i("AtticPageDelegate", "onReceivedMessageFromPageAsync msg:$msg")
    }

    override fun onReceivedMessageFromPageSync(msg: Map<*, *>?, cb: MicroPageHelper.Callback) {
        Logger.i("AtticPageDelegate",  "onReceivedMessageFromPageSync msg:$msg")
    }

    override fun onResume() {
        Logger.i("AtticPageDelegate", "onResume")
    }

    override fun onStart() {
        Logger.i("AtticPageDelegate", "onStart")
    }

    override fun onStop() {
        Logger.i("AtticPageDelegate", "onStop")
    }
}
