package com.alipay.multiplatform.kmp.framework

/**
 * Handed by a BasePage to its delegate (MicroPageDelegate.setPageHelper): the delegate's way back to its page.
 */
class MicroPageHelper(val page: BasePage) {

    /** The answer channel of a message sent to the delegate with sendMessageToDelegateAsync / Sync. */
    interface Callback
}
