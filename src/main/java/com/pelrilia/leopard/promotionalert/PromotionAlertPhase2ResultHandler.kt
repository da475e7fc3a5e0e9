/*
 * Adapts a Boolean result callback by forwarding the shown flag, together with the shared
 * resultRef holder and the activity, to PromotionAlertPhase2Sp.onPromoDismissed.
 */
package com.pelrilia.leopard.promotionalert

import android.app.Activity
import com.pelrilia.leopard.sp.PromotionAlertPhase2Sp
import kotlin.jvm.internal.Ref

class PromotionAlertPhase2ResultHandler(
    private val resultRef: Ref.ObjectRef<Boolean?>,
    private val activity: Activity
) : Function1<Boolean, Unit> {
    override fun invoke(shown: Boolean) {
        PromotionAlertPhase2Sp.onPromoDismissed(resultRef, activity, shown)
    }
}
