package com.pelrilia.leopard.payment.sdk

import android.app.Activity
import android.content.Context

/**
 * Abstraction for real Alipay payment SDK.
 */
public interface PaySdkBridge {

    /**
     * Initializes the payment SDK.
     *
     * @param context Application context.
     * @return true when initialization succeeds.
     */
    public fun initialize(context: Context): Boolean

    /**
     * Starts payment with given order string.
     *
     * @param activity Activity to launch payment UI.
     * @param orderStr Payment order string.
     * @param callback Result callback.
     */
    public fun pay(activity: Activity?, orderStr: String, callback: PayCallback)

    /**
     * Checks whether real SDK is available.
     */
    public fun isAvailable(): Boolean
}
