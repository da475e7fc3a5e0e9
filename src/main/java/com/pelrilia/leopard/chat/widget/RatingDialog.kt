/*
 * Shows a star-rating dialog, records exposure and clicks through LPSpmUtil, and sends the user
 * onward after a submit. initView hands the dialog and its views to listener objects, and the
 * companion's static handlers take those same values as parameters. A foreground/background
 * listener is registered in initView and removed in onRatingDialogDismiss; that handler is reached
 * through the dismiss listener set in resetDialog. The submit button's alpha doubles as its
 * enabled flag: onRatingChanged raises it to 1.0f, and onRatingSubmitClick ignores taps until it
 * is 1.0f.
 */
package com.pelrilia.leopard.chat.widget

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.RatingClickListener
import com.pelrilia.leopard.async.RatingDismissListener
import com.pelrilia.leopard.async.RatingFloatFunction
import com.pelrilia.leopard.async.RatingSubmitClickListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.postcard
import com.pelrilia.leopard.marketrating.AppRatingManager
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.view.ShapeTextView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RatingDialog : AbstractDialog() {

    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("RatingDialog")
    override val layoutId = R.layout.biz_dialog_rating

    /**
     * Dismisses the dialog as soon as the app moves to the background; the foreground callback
     * only logs.
     */
    private val listener = object : FgBgMonitor.FgBgListener {

        override fun onMoveToBackground(processInfo: FgBgMonitor.ProcessInfo?) {
            logger.info("RatingDialog onMoveToBackground")

            dismiss()
        }

        override fun onMoveToForeground(processInfo: FgBgMonitor.ProcessInfo?) {
            logger.info("RatingDialog onMoveToForeground")
        }
    }

    override fun initView(view: View) {
        LPSpmUtil.expose(
            "a5053.b126268.c462480",
            linkedMapOf()
        )

        // Paired with the unregister in onRatingDialogDismiss, so each registration is undone when
        // the dialog closes.
        FgBgMonitor.getInstance(activity).registerFgBgListener(listener)

        val ratingBar = view.findViewById<PercentRatingBar>(R.id.rb_rating_dialog)
        val ivRatingDialogClose = view.findViewById<ImageView>(R.id.iv_rating_dialog_close)
        val tvRatingSubmit = view.findViewById<ShapeTextView>(R.id.tv_rating_submit)
        // The rating listener object goes through fn1's unchecked cast, so its argument type is
        // not checked when it is cast.
        ratingBar.setOnRatingChangeListener(fn1(RatingFloatFunction(this, tvRatingSubmit)))
        ivRatingDialogClose.setOnClickListenerWithDebounce(RatingClickListener(this))
        tvRatingSubmit.setOnClickListenerWithDebounce(RatingSubmitClickListener(tvRatingSubmit, this, ratingBar))
    }

    override fun resetDialog(dialog: Dialog) {
        // This dismiss listener is what reaches onRatingDialogDismiss, which detaches the
        // background listener.
        dialog.setOnDismissListener(RatingDismissListener(this))
    }

    companion object {
        /**
         * Casts any object to a one-argument Unit function; the type argument A is erased, so a
         * wrong argument type is not caught here.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

        @JvmStatic
        fun onRatingChanged(dialog: RatingDialog, tvRatingSubmit: ShapeTextView, rating: Float?): Any {
            dialog.logger.info("RatingDialog rating change $rating")
            tvRatingSubmit.alpha = 1.0f
            return Unit
        }

        @JvmStatic
        fun onRatingDialogClick(dialog: RatingDialog, view: View?) {
            dialog.logger.info("RatingDialog close")
            LPSpmUtil.click("a5053.b126268.c462480.d677943", linkedMapOf())
            dialog.dismiss()
        }

        @JvmStatic
        fun onRatingSubmitClick(tvRatingSubmit: ShapeTextView, dialog: RatingDialog, ratingBar: PercentRatingBar, view: View?) {
            val activity = dialog.activity
            // The submit button only becomes fully opaque once a rating has been chosen
            if (tvRatingSubmit.alpha == 1.0f) {
                // If the activity is finishing or destroyed, nothing is logged or routed and the
                // dialog stays open.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val params = linkedMapOf<String, String>()
                    params["star"] = ratingBar.score.toInt().toString()
                    params["user_id"] = AccountManagerService.getUserId()
                    LPSpmUtil.click("a5053.b126268.c462480.d677942", params)
                    val score = ratingBar.score
                    dialog.logger.info("RatingDialog submit rating=$score")
                    // Five stars go to the market rating, anything lower to the feedback page
                    if (score == 5.0f) {
                        AppRatingManager.requestRating(activity)
                    } else {
                        postcard("feedbackReport").navigation()
                    }
                    dialog.dismiss()
                }
            } else {
                dialog.logger.info("RatingDialog submit disabled")
            }
        }

        @JvmStatic
        fun onRatingDialogDismiss(dialog: RatingDialog, dialogInterface: DialogInterface?) {
            dialog.logger.info("RatingDialog onDismiss")
            FgBgMonitor.getInstance(dialog.activity).unregisterFgBgListener(dialog.listener)
        }
    }
}
