/*
 * Runs PromotionAlertPhase2Sp.removeListenerQuietly with its stored resultRef holder and activity,
 * so that call can be passed around as a Runnable.
 */
package com.pelrilia.leopard.promotionalert

import android.app.Activity
import com.pelrilia.leopard.sp.PromotionAlertPhase2Sp
import kotlin.jvm.internal.Ref

class PromotionAlertPhase2Task(
    private val resultRef: Ref.ObjectRef<Boolean?>,
    private val activity: Activity
) : Runnable {
    override fun run() {
        PromotionAlertPhase2Sp.removeListenerQuietly(resultRef, activity)
    }
}
