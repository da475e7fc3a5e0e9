/*
 * Predicate handed to removeAll that picks which push records to drop: the record held in a shared
 * Ref, and any record received more than intervalMillis before currentTime. The Ref's element is
 * read on each invoke, so a change the caller makes to it after construction is seen.
 */
package app.push.service

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.pushsdk.impl.PushData
import kotlin.jvm.internal.Ref

class DuplicateTimeFilter(latestRef: Ref.ObjectRef<PushData?>, currentTime: Long, intervalMillis: Long) : (PushData) -> Boolean {
    companion object {
        // Hot-patch hook; PatchProxy consults it before each member runs.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var latestRef: Ref.ObjectRef<PushData?>

    @JvmField
    var currentTime: Long = 0

    @JvmField
    var intervalMillis: Long = 0

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(latestRef, currentTime, intervalMillis)) else null
        // The patched path assigns no fields here, so latestRef stays unset and both numbers stay
        // 0.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.latestRef = latestRef
            this.currentTime = currentTime
            this.intervalMillis = intervalMillis
        }
    }

    // Removes the matched record and every record older than the interval
    override fun invoke(data: PushData): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(data, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }

        // Example: currentTime 10000 and interval 5000 drop a record from 4000 (gap 6000) but keep
        // one from 5000 (gap exactly 5000, not greater).
        return data == latestRef.element || currentTime - data.receiveTime > intervalMillis
    }

}
