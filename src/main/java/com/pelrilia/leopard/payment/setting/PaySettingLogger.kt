package com.pelrilia.leopard.payment.setting

/**
 * Logger contract for setting service module.
 */
public interface PaySettingLogger {

    /**
     * Logs an informational message.
     *
     * @param message Text to record.
     */
    public fun info(message: String)

    /**
     * Logs an error message.
     *
     * @param message Text to record.
     * @param throwable Optional throwable for stacktrace.
     */
    public fun error(message: String, throwable: Throwable? = null)
}
