/*
 * Forwards log messages at five levels to the framework trace logger, joining a fixed module tag
 * onto each caller's subTag. Every method first hands its argument values, their declared types
 * and Void.TYPE to PatchProxy along with its own index string. When instantRunRedirect is set and
 * the proxy reports isSupported, the method returns without logging. The three error overloads
 * differ only in whether they pass a message, a throwable or both.
 */
package com.alipay.mobile.socialwidget.utils

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
object MsgTabApiLogger {

    /**
     * Joined directly to each subTag with no separator, so subTag "Foo" yields the tag
     * "SocialSdk_socialtabFoo". A null subTag yields "SocialSdk_socialtabnull", because Kotlin
     * string concatenation writes null as the text "null".
     */
    private val TAG: String = "SocialSdk_socialtab"


    fun verbose(subTag: String?, msg: String?) {
        // The array holds the argument values first, then their types, then the return type. The
        // index string "7" tells the redirect which method is calling.
        if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(subTag, msg, String::class.java, String::class.java, Void.TYPE), this, instantRunRedirect, "7").isSupported) {
            return
        }

        LoggerFactory.getTraceLogger().verbose(TAG + subTag, msg)
    }

    fun debug(subTag: String?, msg: String?) {
        if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(subTag, msg, String::class.java, String::class.java, Void.TYPE), this, instantRunRedirect, "2").isSupported) {
            return
        }

        LoggerFactory.getTraceLogger().debug(TAG + subTag, msg)
    }

    fun info(subTag: String?, msg: String?) {
        if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(subTag, msg, String::class.java, String::class.java, Void.TYPE), this, instantRunRedirect, "6").isSupported) {
            return
        }

        LoggerFactory.getTraceLogger().info(TAG + subTag, msg)
    }

    fun warn(subTag: String?, msg: String?) {
        if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(subTag, msg, String::class.java, String::class.java, Void.TYPE), this, instantRunRedirect, "8").isSupported) {
            return
        }

        LoggerFactory.getTraceLogger().warn(TAG + subTag, msg)
    }

    fun error(subTag: String?, msg: String?) {
        if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(subTag, msg, String::class.java, String::class.java, Void.TYPE), this, instantRunRedirect, "3").isSupported) {
            return
        }

        LoggerFactory.getTraceLogger().error(TAG + subTag, msg)
    }

    /**
     * Throwable-only overload. Its type list names Throwable rather than String, which lets the
     * redirect tell it apart from the message overload with the same arity.
     */
    fun error(subTag: String?, throwable: Throwable?) {
        if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(subTag, throwable, String::class.java, Throwable::class.java, Void.TYPE), this, instantRunRedirect, "5").isSupported) {
            return
        }

        LoggerFactory.getTraceLogger().error(TAG + subTag, throwable)
    }

    /**
     * Takes both a message and a throwable, so the array holds three values followed by four
     * types.
     */
    fun error(subTag: String?, msg: String?, throwable: Throwable?) {
        if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(subTag, msg, throwable, String::class.java, String::class.java, Throwable::class.java, Void.TYPE), this, instantRunRedirect, "4").isSupported) {
            return
        }

        LoggerFactory.getTraceLogger().error(TAG + subTag, msg, throwable)
    }

    /**
     * Null by default. While null, every method goes straight to the trace logger.
     */
    @JvmField
    var instantRunRedirect: ChangeQuickRedirect? = null
}
