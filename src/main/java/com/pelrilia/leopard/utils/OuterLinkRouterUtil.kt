package com.pelrilia.leopard.utils

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.router.SchemeDispatcher
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Entry of outer links (the launcher's intent, a scheme kept over login): the intent goes to
 * [SchemeDispatcher] on a FragmentActivity, the given one or else the top one.
 */
object OuterLinkRouterUtil {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("OuterLinkRouterUtil")

    /** True when the dispatcher handled the link; false when no activity can host it or it was not handled. */
    @JvmStatic
    fun navigate(context: Context, intent: Intent): Boolean {
        val activity = context as? FragmentActivity ?: ActivityHelper.getTopActivity() as? FragmentActivity
        if (activity == null) {
            logger.error("navigate skipped, no FragmentActivity, data=${intent.data}")
            return false
        }
        val result = SchemeDispatcher.dispatch(activity, intent)
        logger.info("navigate, data=${intent.data} result=$result")
        return result.isSuccess()
    }

    fun showToast(context: Context, success: Boolean, content: String) = FlashAppMenuHelper.showToast(context, success, content)
}
