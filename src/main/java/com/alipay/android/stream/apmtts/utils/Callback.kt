/*
 * Base for asynchronous results. Subclasses handle success with an optional value and failure with
 * a numeric code and message.
 */
package com.alipay.android.stream.apmtts.utils

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "android-stream-apmtts",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":android-stream-apmtts"
)
abstract class Callback<T> {

    /**
     * Forwards null as the result.
     */
    fun onSuccess() {
        onSuccess(null)
    }

    abstract fun onSuccess(result: T?)
    abstract fun onFail(code: Int, msg: String?)
}
