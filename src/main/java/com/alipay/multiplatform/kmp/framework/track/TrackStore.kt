/*
 * Holds tracking attributes and events for one owner. The attribute map is created lazily on the
 * first write, and onRelease drops both the map and the event list. Attribute reads return null
 * before the first write and after release.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
public class TrackStore {

    private var TAG: String = "KMP_PageMonitor"

    private var attrs: ConcurrentHashMap<String, String>? = null


    private var eventList: ArrayList<Event>? = null


    public fun addAttrToMap(key: String, value: String) {
        Logger.i(TAG, " addAttrToMap key = $key value is $value")
        // The null check and the map creation run under the store's lock, so concurrent first
        // writers share one map; the put itself runs outside the lock.
        val map = synchronized(this) {
            var current = attrs
            if (current == null) {
                current = ConcurrentHashMap()
                attrs = current
                Logger.i(TAG, " addAttrToMap create attrs $attrs $this");
            }
            current
        }
        map.put(key, value)
    }

    public fun addEvent(event: Event) {
        if (eventList == null) {
            eventList = ArrayList()
        }
        eventList!!.add(event)
    }

    public fun getAttrFromMap(key: String): String? {
        // Reads the field once, so a concurrent onRelease cannot null it between the check and the
        // get.
        val attrs = this.attrs
        return if (attrs != null) {
            attrs.get(key)
        } else {
            null
        }
    }

    /**
     * Returns the live map rather than a copy.
     */
    public fun getAttrs(): Map<String, String>? {
        return attrs
    }

    public fun onRelease() {
        eventList = null
        attrs = null
    }

}
