/*
 * Wraps one mutable, nullable event name; the no-argument constructor leaves it null.
 */
package com.belrovia.wealth.ichat.afwealth.generic

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "WealthAnna", Level = "product", BundleName = "android-phone-wallet-wealth_anna_api")
class MxcGenericEvent {
    /**
     * It can be null, so readers must handle a missing name.
     */
    var eventName: String? = null

    constructor()
    constructor(eventName: String?) {
        this.eventName = eventName
    }
}
