package com.pelrilia.leopard.payment.setting

/**
 * Callback for pay setting menu query.
 */
public interface PaySettingCallback {

    /**
     * Called when query succeeds.
     *
     * @param items List of setting items (may be empty, never null).
     */
    public fun onSuccess(items: List<PaySettingItem>)

    /**
     * Called when query fails.
     *
     * @param errorCode Error code.
     * @param errorMsg Human-readable error message.
     */
    public fun onFail(errorCode: Int, errorMsg: String)
}
