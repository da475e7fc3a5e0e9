/*
 * An immutable outcome of an auth check: a status plus an optional error code and message, with
 * success derived from the status alone. Companion factories build each standard outcome. The bind
 * timeout and bind failure factories fill in fixed codes and default texts, so callers need not
 * repeat them.
 */
package com.pelrilia.leopard.payment.auth

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
data class PaymentAuthResult(
    // 结果状态
    val status: PaymentAuthStatus,
    // 错误码
    val errorCode: Int? = null,
    // 错误信息
    val errorMsg: String? = null,
) {
    // 状态是否为成功
    val success: Boolean
        get() = status == PaymentAuthStatus.SUCCESS

    companion object {
        // 登录并完成绑定成功
        fun success(): PaymentAuthResult {
            return PaymentAuthResult(status = PaymentAuthStatus.SUCCESS)
        }

        // 用户未登录
        fun needLogin(): PaymentAuthResult {
            return PaymentAuthResult(status = PaymentAuthStatus.NEED_LOGIN)
        }

        // 支付宝绑定超时
        fun bindTimeout(): PaymentAuthResult {
            return PaymentAuthResult(
                status = PaymentAuthStatus.BIND_TIMEOUT,
                errorCode = 200802,
                errorMsg = "bind alipay timeout"
            )
        }

        // 支付宝绑定失败
        fun bindFailed(errorMsg: String?): PaymentAuthResult {
            // A null errorMsg falls back to a default text, so every result from this factory
            // carries a message.
            return PaymentAuthResult(
                status = PaymentAuthStatus.BIND_FAILED,
                errorCode = 200800,
                errorMsg = errorMsg ?: "bind alipay failed"
            )
        }

        // 构建一个异常结果
        fun error(errorCode: Int, errorMsg: String): PaymentAuthResult {
            // Unlike the other factories, this one takes both the code and the message from the
            // caller.
            return PaymentAuthResult(
                status = PaymentAuthStatus.ERROR,
                errorCode = errorCode,
                errorMsg = errorMsg
            )
        }
    }
}
