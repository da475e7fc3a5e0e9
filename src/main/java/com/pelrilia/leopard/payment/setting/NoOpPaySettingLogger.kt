package com.pelrilia.leopard.payment.setting

/**
 * No-op logger for setting service.
 */
public object NoOpPaySettingLogger : PaySettingLogger {

    /**
     * Drops every message, including errors and their throwables.
     */
    override fun info(message: String) = Unit

    override fun error(message: String, throwable: Throwable?) = Unit
}
