package com.pelrilia.leopard.payment.sdk

/**
 * Maps pay SDK result codes to [PayResult].
 */
public object PayResultMapper {

    private const val CODE_SUCCESS = 9000
    private const val CODE_CANCELLED = 6001

    /**
     * Maps Alipay-style result code to [PayResult].
     *
     * @param resultCode Result code from SDK (e.g. "9000", "6001").
     * @param message Optional raw message.
     * @return Mapped [PayResult].
     */
    public fun fromCode(resultCode: String?, message: String? = null): PayResult {
        // A null or non-numeric code becomes -1, which maps to FAILED; "9000" still parses to
        // SUCCESS.
        val code = resultCode?.toIntOrNull() ?: -1
        return fromCode(code, message)
    }

    /**
     * Maps Alipay-style result code (integer) to [PayResult].
     *
     * @param resultCode Result code from SDK (e.g. 9000, 6001).
     * @param message Optional raw message.
     * @return Mapped [PayResult].
     */
    public fun fromCode(resultCode: Int, message: String? = null): PayResult {
        // Only the two known codes are singled out; every other value, including -1, maps to
        // FAILED.
        val status = when (resultCode) {
            CODE_SUCCESS -> PayResultStatus.SUCCESS
            CODE_CANCELLED -> PayResultStatus.CANCELLED
            else -> PayResultStatus.FAILED
        }
        return PayResult(status, resultCode, message ?: "")
    }

    /**
     * Creates a [PayResult] when SDK is not available.
     *
     * @param message Optional failure reason.
     * @return [PayResult] with [PayResultStatus.SDK_NOT_AVAILABLE].
     */
    public fun sdkNotAvailable(message: String = "SDK not available"): PayResult {
        // Uses -1 like an unparseable code, so only the status tells these apart.
        return PayResult(PayResultStatus.SDK_NOT_AVAILABLE, -1, message)
    }
}
