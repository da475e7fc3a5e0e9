package com.pelrilia.leopard.callback

import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** The second close of an invalid flash app, posted 100 ms after the first. */
class DelayedCloseRunnable(private val activity: AppFlashDetailActivity) : Runnable {
    override fun run() = activity.closeDirectlyWithoutPromotion()
}
