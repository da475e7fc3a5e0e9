package com.pelrilia.leopard.middleware.speech

/**
 * Result code of a speech recognition run, as the recognizer callbacks hand it on (fromCode maps the engine's int).
 * 26/33/38/40 are the codes LPPTTSession maps to the same errors; an unknown code reads as a network error.
 */
enum class ErrorCode(val code: Int) {
    NO_ERROR(0),
    START_ERROR_CONNECT_FAILED(26),
    START_ERROR_NO_SIGNATURE(27),
    RECOGNIZE_ERROR_RECORD_ERROR(33),
    RECOGNIZE_ERROR_NET_ERROR(34),
    RECOGNIZE_ERROR_SERVER_RECOGNIZE_FAILED(35),
    RECOGNIZE_ERROR_SERVER_INVALID(36),
    RECOGNIZE_ERROR_CANCEL(38),
    RECOGNIZE_ERROR_VAD_FAILED(40);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): ErrorCode = entries.firstOrNull { it.code == code } ?: RECOGNIZE_ERROR_NET_ERROR
    }
}
