/*
 * Runnable that hands a shared result box, a SquarePowerSampler and a CountDownLatch to
 * SquarePowerSampler.captureStateChecked when it runs.
 */
package com.pelrilia.leopard.sampling

import com.pelrilia.leopard.flashApp.fragment.square.render.pref.SquarePowerSampler
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class PowerSampleRunnable2(
    val ref: Ref.ObjectRef<Any?>,
    val sampler: SquarePowerSampler,
    val latch: CountDownLatch,
) : Runnable {
    override fun run() {
        SquarePowerSampler.captureStateChecked(ref, sampler, latch)
    }
}
