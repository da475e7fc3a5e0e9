/*
 * A back callback that runs onBack through an OnBackInstance. On each back press it makes sure an
 * instance exists, then closes it. A held instance whose isPredictiveBack is false is cancelled
 * and replaced first. New instances use the stored scope and the onBack current at that moment.
 */
package com.alipay.multiplatform.kmp.navigation.backhandler

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State as z3
import kotlinx.coroutines.flow.Flow as f_2
import x.v.r

class PredictiveBackCallBack : r {

    /**
     * Kept as State and read only when an instance is created.
     */
    private val currentOnBack: z3<suspend (f_2<*>) -> Unit>

    private val onBackScope: CoroutineScope

    /**
     * Null until the first back press.
     */
    public var onBackInstance: OnBackInstance? = null

    constructor(
        enabled: Boolean,
        scope: CoroutineScope,
        currentOnBack: z3<suspend (f_2<*>) -> Unit>,
    ) : super(enabled) {
        onBackScope = scope
        this.currentOnBack = currentOnBack
    }

    public override fun handleOnBackPressed() {
        updateOnBackInstance()
        // Closes whichever instance updateOnBackInstance left in place.
        onBackInstance?.close()
    }


    // Drops a pending non-predictive instance and makes sure one is available
    private fun updateOnBackInstance() {
        val instance = onBackInstance
        // A predictive instance is kept and reused; a non-predictive one is cancelled before
        // replacement.
        if (instance != null && !instance.isPredictiveBack) {
            instance.cancel()
            onBackInstance = null
        }
        if (onBackInstance == null) {
            onBackInstance = OnBackInstance(
                onBackScope,
                false,
                currentOnBackOf(currentOnBack)
            )
        }
    }

}
