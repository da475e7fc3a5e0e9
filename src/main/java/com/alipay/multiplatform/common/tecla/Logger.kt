package com.alipay.multiplatform.common.tecla

/** Tecla's log entry point; the platform functions below write through the framework's trace logger. */
object Logger

/** The levels [log] takes. */
enum class LogLevel { LOG_DEBUG, LOG_INFO, LOG_WARN, LOG_ERROR }
