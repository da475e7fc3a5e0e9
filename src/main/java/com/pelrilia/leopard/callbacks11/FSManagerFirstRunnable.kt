/*
 * Runnable that, when run, passes the activity and the shared result box to
 * FSManagerPlugin.dismissLoadingOnFail.
 */
package com.pelrilia.leopard.callbacks11

import android.app.Activity
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FSManagerPlugin
import kotlin.jvm.internal.Ref

class FSManagerFirstRunnable(val activity: Activity, val resultRef: Ref.ObjectRef<Any?>?) : Runnable {
    override fun run() {
          // The box's contents are read when this runs, not when it was built.
          FSManagerPlugin.dismissLoadingOnFail(activity, resultRef)
    }
}
