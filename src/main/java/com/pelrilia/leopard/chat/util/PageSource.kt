/*
 * Reads and writes one extInfo entry of a Message. The put methods set it from an enum value,
 * copyToMessageIfPresent carries it over from another message, and resolveForMonitor reads it back
 * with a fallback.
 */
package com.pelrilia.leopard.chat.util

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message

/**
 * The page a query was sent from; kept in the message's extInfo under "pageSource" and
 * reported with the send monitor.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class PageSource(val value: String) {
    CREATE_WORLD("createWorld"),
    FLASH_APP_EDIT("flashAppEdit"),
    AIGC_IMAGE("aigcImage"),
    AIGC_VIDEO("aigcVideo"),
    AIGC_MUSIC("aigcMusic");

    fun putToMessage(message: Message) {
        message.extInfo[KEY] = value
    }

    companion object {
        private const val KEY = "pageSource"
        private const val DEFAULT = "mainChat"

        /**
         * Returns null for null or for any string that matches no value.
         */
        @JvmStatic
        fun fromValue(value: String?): PageSource? = values().firstOrNull { it.value == value }

        @JvmStatic
        fun putToMessageIfAbsent(message: Message, source: PageSource) {
            // An existing entry is kept, so a source set earlier is not overwritten.
            if (message.extInfo[KEY] == null) source.putToMessage(message)
        }

        @JvmStatic
        fun copyToMessageIfPresent(from: Message?, to: Message) {
            // Only a String entry is copied; a null source, a missing entry or another type leaves
            // the target untouched.
            val value = from?.extInfo?.get(KEY) as? String ?: return
            to.extInfo[KEY] = value
        }

        /**
         * A missing or non-String entry reports DEFAULT.
         */
        @JvmStatic
        fun resolveForMonitor(message: Message): String = message.extInfo[KEY] as? String ?: DEFAULT
    }
}
