/*
 * All state lives in the companion: a main-looper handler, the records list of bubbles on screen,
 * and static helpers that the task and listener classes are built around. postShowBubble posts a
 * PushBubbleTask to that handler. tryShowBubble clears out earlier bubbles, attaches a new view to
 * the top activity's content frame, lists its record and schedules a BubbleDismissTask
 * SHOW_DURATION_MS later. dismissBubbleRecord acts only while the record is still listed, so a tap
 * and a timeout on the same bubble remove it once.
 */
package com.pelrilia.leopard.push

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.leopard.bubble.BubbleShowTask
import com.pelrilia.leopard.bubble.PushBubbleTask
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.router.SchemeDispatcher
import com.pelrilia.leopard.token.ColorToken

/**
 * Shows a received push as an in-app bubble at the top of the current screen. One bubble is shown
 * at a time; it goes away after a few seconds, and a tap opens the push's target through
 * SchemeDispatcher (msgData is JSON with a `params` object, or a leopards:// link).
 */
class FlashAppPushBubbleManager private constructor() {

    /**
     * Ties each bubble view to the activity it was added to and to its payload, so dismissal and
     * staleness are judged per bubble.
     */
    class BubbleRecord(val activity: FragmentActivity, val view: View, val payload: FlashAppPushPayload)

    /** Shows the bubble on the main thread. */
    fun postShowBubble(payload: FlashAppPushPayload) {
        mainHandler.post(PushBubbleTask(payload))
    }

    companion object {
        private const val SHOW_DURATION_MS = 5000L
        private val logger: Logger = LoggerImpl().tag("LP_FlashAppPushBubbleManager")
        private val mainHandler = Handler(Looper.getMainLooper())
        private val records = mutableListOf<BubbleRecord>()

        @JvmStatic
        val instance: FlashAppPushBubbleManager by lazy { FlashAppPushBubbleManager() }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun tryShowBubble(payload: FlashAppPushPayload) {
            // First drops the records that the BubbleRecordMapper predicate matches, with no view
            // work; the cast adapts that object to the function type removeAll takes.
            records.removeAll(BubbleRecordMapper() as (BubbleRecord) -> Boolean)
            // Then dismisses every remaining bubble so only the new one stays. It iterates over a
            // copy because dismissBubbleRecord removes from records, which would break iteration
            // over the list itself.
            records.toList().forEach { dismissBubbleRecord(it) }
            val activity = LauncherApplicationAgent.getTopActivity() as? FragmentActivity
            // The top activity has to be a live FragmentActivity; otherwise the push gets no
            // bubble and is only logged.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                logger.info("tryShowBubble skip: no visible activity, msgId=${payload.msgId}")
                return
            }
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val view = buildBubbleView(activity, payload)
            val record = BubbleRecord(activity, view, payload)
            view.setOnClickListener(BubbleClickListener(record, activity, payload))
            val margin = dp(activity, 12f)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
            // Leaves 12 dp at the sides and 48 dp (four times 12) at the top; at density 3 that is
            // 36 px and 144 px.
            params.setMargins(margin, margin * 4, margin, 0)
            content.addView(view, params)
            records.add(record)
            // Posted after records.add, so the record is already listed when the timeout task runs
            // five seconds later.
            mainHandler.postDelayed(BubbleDismissTask(record), SHOW_DURATION_MS)
            logger.info("tryShowBubble shown, msgId=${payload.msgId}")
        }

        @JvmStatic
        fun dismissBubbleRecord(record: BubbleRecord) {
            // remove returns false for a record that was already taken out, so a second dismissal,
            // such as a tap followed by the timeout, does nothing.
            if (!records.remove(record)) return
            // Whether the view is shown is read now and passed along with the view to a task on
            // the view's own queue.
            record.view.post(BubbleShowTask(record.view, record.view.isShown))
        }

        /** Removes the bubble view; a visible one fades out first. */
        @JvmStatic
        fun removeBubbleView(view: View, visible: Boolean) {
            // A detached view has no parent and is left alone. The parent is captured before the
            // fade so the end action can still remove the view.
            val parent = view.parent as? ViewGroup ?: return
            if (visible) {
                // Fades to transparent over 200 ms, then removes the view.
                view.animate().alpha(0f).setDuration(200).withEndAction { parent.removeView(view) }
            } else {
                parent.removeView(view)
            }
        }

        @JvmStatic
        fun isStaleRecord(record: BubbleRecord): Boolean {
            // A record counts as stale once its activity is finishing or destroyed, or its view
            // has been detached.
            return record.activity.isFinishing || record.activity.isDestroyed || record.view.parent == null
        }

        @JvmStatic
        fun handleBubbleClick(record: BubbleRecord, activity: FragmentActivity, payload: FlashAppPushPayload, v: View) {
            // Dismisses before dispatching, so the later timeout finds the record gone.
            dismissBubbleRecord(record)
            val intent = Intent()
            // Text that is not a JSON object makes the parse throw, and runCatching turns that
            // into null; JSON without a params object also yields null.
            val params = runCatching { JSON.parseObject(payload.msgData)?.getJSONObject("params") }.getOrNull()
            if (params != null) {
                val extras = Bundle()
                // Each params entry becomes a string extra, e.g. {"params":{"id":7}} gives the
                // extra id = "7"; a null value is stored as null.
                params.forEach { (k, value) -> extras.putString(k, value?.toString()) }
                intent.putExtras(extras)
            } else {
                // With no params, the whole msgData is parsed as the intent's URI.
                intent.data = Uri.parse(payload.msgData)
            }
            val result = SchemeDispatcher.dispatch(activity, intent)
            logger.info("handleBubbleClick msgId=${payload.msgId} result=$result")
        }

        /**
         * Only a non-empty title or content gets a TextView, so a payload with both empty yields a
         * bare padded card.
         */
        private fun buildBubbleView(activity: FragmentActivity, payload: FlashAppPushPayload): View {
            val padding = dp(activity, 14f)
            val layout = LinearLayout(activity)
            layout.orientation = LinearLayout.VERTICAL
            layout.setPadding(padding, padding, padding, padding)
            layout.background = GradientDrawable().apply {
                setColor(ColorToken.COLOR_BG_DIALOG.color)
                cornerRadius = dp(activity, 12f).toFloat()
            }
            layout.elevation = dp(activity, 6f).toFloat()
            if (payload.title.isNotEmpty()) {
                layout.addView(TextView(activity).apply {
                    text = payload.title
                    setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    typeface = Typeface.DEFAULT_BOLD
                    maxLines = 1
                })
            }
            if (payload.content.isNotEmpty()) {
                layout.addView(TextView(activity).apply {
                    text = payload.content
                    setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    maxLines = 2
                })
            }
            return layout
        }

        /**
         * Converts dp to pixels with the activity's density and truncates: 12 dp at density 2.625
         * is 31.5 px, which becomes 31.
         */
        private fun dp(activity: FragmentActivity, value: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.resources.displayMetrics).toInt()
    }
}
