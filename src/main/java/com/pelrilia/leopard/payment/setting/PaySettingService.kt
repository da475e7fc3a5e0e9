package com.pelrilia.leopard.payment.setting

/**
 * Service for querying pay settings menu.
 */
public interface PaySettingService {

    /**
     * Queries the pay settings menu.
     *
     * @param callback Callback for success / failure.
     * @return Nothing; result delivered via callback.
     */
    public fun queryMenu(callback: PaySettingCallback)
}
