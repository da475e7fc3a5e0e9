package com.pelrilia.leopard.payment.sdk

/**
 * Logger contract for pay SDK module.
 */
public interface PaySdkLogger {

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
