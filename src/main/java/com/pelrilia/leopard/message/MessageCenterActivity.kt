/*
 * Shows the message center: a paged list of stored messages read through MessageHelper, an empty
 * state, a read-all button and a notification-permission prompt card. onCreate connects each view
 * to a listener object. The companion holds static handlers that take the activity as a parameter
 * and forward to its instance methods. Paging shares one cursor field: loadFirstPage clears it,
 * each non-empty page result sets it to the last row's createTime, and loadNextPage reuses it
 * until a short or empty page ends paging. A local insert broadcast triggers a lookup by msg id; a
 * message that is found is put at the top of the list.
 */
package com.pelrilia.leopard.message

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.dialog.CommonAbstractDialog
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.push.PushAuthGuideManager
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.message.db.MessageHelper
import com.pelrilia.leopard.message.db.bean.DbMessage
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.sp.MessageCenterNotificationPromptSp
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.view.ShapeTextView
import com.pelrilia.leopard.listener.ImageSizeAnimatorListener
import com.pelrilia.leopard.listener.MessageCenterBooleanFunction
import com.pelrilia.leopard.listener.MessageCenterIntentCallback
import com.pelrilia.leopard.listener.MessageCenterListCallback
import com.pelrilia.leopard.listener.MessageCenterListFunction
import com.pelrilia.leopard.listener.MessageCenterLoadMoreListener
import com.pelrilia.leopard.listener.MessageCenterMessageFunction
import com.pelrilia.leopard.listener.MessageCenterPrimaryClickListener
import com.pelrilia.leopard.listener.MessageCenterQuaternaryClickListener
import com.pelrilia.leopard.listener.MessageCenterRefreshListener
import com.pelrilia.leopard.listener.MessageCenterSecondaryClickListener
import com.pelrilia.leopard.listener.MessageCenterTertiaryClickListener
import com.pelrilia.leopard.listener.MessageCenterTextViewFunction
import com.pelrilia.leopard.listener.MessageCenterUnitFunction

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class MessageCenterActivity : AppCompatActivity() {

    /**
     * Non-null views and the adapter are set once in onCreate; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: FrameLayout
    private lateinit var clearView: ImageView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * The prompt card and its button are nullable and only reached through safe calls, so onResume
     * and the collapse path do nothing while they are unset.
     */
    private var notificationPromptCard: LinearLayout? = null
    private var notificationEnableButton: ShapeTextView? = null

    private lateinit var adapter: MessageCenterListAdapter

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MessageCenterActivity")

    /**
     * Paging cursor, null before the first page arrives or after an empty first page; otherwise it
     * holds the createTime of the last row loaded so far and is passed to MessageHelper.queryPage
     * for the next page.
     */
    private var cursorBeforeCreateTimeExclusive: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this call comes before
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_message_center)
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)

        val rlMessageCenterRoot = findViewById<RelativeLayout>(R.id.rl_message_center_root)
        // The window lays content out under the transparent status bar only, so the root is
        // padded by the status bar height; content already sits above the navigation bar.
        rlMessageCenterRoot.setPadding(
            0,
            DisplayUtils.getStatusBarHeight(this),
            0,
            0
        )

        recyclerView = findViewById(R.id.rv_message_center_list)
        emptyView = findViewById(R.id.fl_message_center_empty)
        clearView = findViewById(R.id.iv_message_center_clear)
        swipeRefreshLayout = findViewById(R.id.sr_message_center)
        // The cast throws if the view is missing, so a successful onCreate never leaves these
        // properties null.
        notificationPromptCard = findViewById<View>(R.id.ll_message_center_notification_prompt_card) as LinearLayout
        notificationEnableButton = findViewById<View>(R.id.tv_message_center_notification_enable) as ShapeTextView
        notificationEnableButton?.setOnClickListenerWithDebounce(MessageCenterPrimaryClickListener(this))
        val ivMessageCenterNotificationPromptClose = findViewById<ImageView>(R.id.iv_message_center_notification_prompt_close)
        ivMessageCenterNotificationPromptClose.setOnClickListenerWithDebounce(MessageCenterSecondaryClickListener(this))

        adapter = MessageCenterListAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(MessageCenterLoadMoreListener(this), recyclerView)

        findViewById<ImageView>(R.id.iv_message_center_back).setOnClickListenerWithDebounce(MessageCenterTertiaryClickListener(this))

        clearView.setOnClickListenerWithDebounce(MessageCenterQuaternaryClickListener(this))

        swipeRefreshLayout.setOnRefreshListener(MessageCenterRefreshListener(this))
        // The spinner shows from the start and stays on until showFirstPage turns it off; the same
        // happens after a pull-to-refresh.
        swipeRefreshLayout.isRefreshing = true

        loadFirstPage()
        // The subscription is tied to this activity's lifecycle, and each insert broadcast goes to
        // a callback object built with this activity.
        LocalBroadcastHelper.subscribe(this as LifeCycleOwner, "com.pelrilia.leopard.message.ACTION_MESSAGE_INSERT", fn1(MessageCenterIntentCallback(this)))
    }

    override fun onResume() {
        super.onResume()
        // The result is compared with == true below, so a null result counts as disabled and the
        // card may show.
        val notificationEnabled = PushAuthGuideManager.isNotificationEnabled(this)
        // A failing preference read is logged and treated as not dismissed, so the card shows
        // again.
        val dismissedToday = try {
            MessageCenterNotificationPromptSp.isCloseDismissedToday()
        } catch (e: Exception) {
            logger.error("isDismissedToday error", e)
            false
        }
        // This runs on every resume, so coming back from system settings with notifications now on
        // hides the card.
        notificationPromptCard?.visibility = if (notificationEnabled == true || dismissedToday) View.GONE else View.VISIBLE
        logger.info("onResume, notificationEnabled=$notificationEnabled, dismissedToday=$dismissedToday")
    }

    override fun getSpm(): String = "a5053.b171290"

    // Replaces the card content with a snapshot of itself and shrinks it away.
    fun collapseNotificationPrompt() {
        val card = notificationPromptCard ?: return
        // A card that has not been laid out cannot be snapshotted, because Bitmap.createBitmap
        // rejects sizes of zero or less, so it is simply hidden.
        if (card.width <= 0 || card.height <= 0) {
            card.visibility = View.GONE
            return
        }

        val cardWidth = card.width
        val cardHeight = card.height
        val cardBitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888)
        // The card is drawn into the bitmap before its children are removed, so the snapshot still
        // shows them.
        card.draw(Canvas(cardBitmap))
        card.removeAllViews()

        val overlayView = ImageView(this).apply {
            setImageBitmap(cardBitmap)
            scaleType = ImageView.ScaleType.FIT_XY
        }
        val overlayParams = LinearLayout.LayoutParams(cardWidth, cardHeight).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // The card now holds only the snapshot, whose layout params the animation shrinks in
        // place.
        card.addView(overlayView, overlayParams)

        // The value runs from 1 to 0 over 250 ms and goes to an update listener together with the
        // overlay, its params and the card size.
        val animator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener(ImageSizeAnimatorListener(overlayView, overlayParams, cardHeight, cardWidth))
            addListener(object : AnimatorListenerAdapter() {
                // The card is hidden and emptied before the bitmap is recycled, so no view still
                // draws a recycled bitmap.
                override fun onAnimationEnd(animation: Animator) {
                    card.visibility = View.GONE
                    card.removeAllViews()
                    cardBitmap.recycle()
                }
            })
            duration = 250L
        }
        animator.start()
    }

    fun loadFirstPage() {
        // Clearing the cursor and disabling load-more first stops a load-more request from running
        // while the first query is pending.
        cursorBeforeCreateTimeExclusive = null
        adapter.setEnableLoadMore(false)
        MessageHelper.queryPage(cursorBeforeCreateTimeExclusive, fn1(MessageCenterListFunction(this)))
    }

    private fun showFirstPage(list: List<DbMessage>) {
            logger.info("loadFirstPage list size: ${list.size}")
            // Runs for every first-page result; it ends the refresh spinner and turns load-more
            // back on.
            swipeRefreshLayout.isRefreshing = false
            adapter.setEnableLoadMore(true)
            // An empty result clears the adapter and ends paging, and the cursor stays null.
            if (list.isEmpty()) {
                adapter.setNewData(null)
                adapter.loadMoreEnd()
                updateUi()
                return
            }
            cursorBeforeCreateTimeExclusive = list.last().createTime
            adapter.setNewData(list.toMutableList())
            // A page with fewer than 20 rows ends paging. For example, 20 rows keeps load-more on,
            // while 7 rows ends it.
            if (list.size < 20) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
            updateUi()
    }

    fun loadNextPage() {
        val cursor = cursorBeforeCreateTimeExclusive
        // A null cursor means no first page has set one, so paging just ends without a query.
        if (null == cursor) {
            logger.warn("loadNextPage skipped, cursor is null")
            adapter.loadMoreEnd()
            return
        }
        logger.info("loadNextPage")
        MessageHelper.queryPage(cursor, fn1(MessageCenterListCallback(this)))
    }

    private fun appendNextPage(list: List<DbMessage>) {
            // An empty page ends paging and leaves the cursor and the list unchanged.
            if (list.isEmpty()) {
                adapter.loadMoreEnd()
                return
            }
            // The cursor moves to the last appended row, so the next request continues from there.
            cursorBeforeCreateTimeExclusive = list.last().createTime
            adapter.addData(list)
            if (list.size < 20) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
            updateUi()
    }

    fun markAllClicked() {
        logger.info("markAllClicked")
        MessageHelper.markAllClicked(fn1(MessageCenterBooleanFunction(this)))
    }

    fun showReadAllDialog() {
        // With nothing loaded there is nothing to mark, so no dialog is shown.
        if (adapter.data.isEmpty()) {
            logger.info("read all skipped, list empty")
            return
        }
        // The positive action and the positive view's attach hook are listener objects cast to
        // function types by fn0 and fn1.
        CommonAbstractDialog().setTitle("一键已读").setContent("是否清除全部新消息提醒")
            .setNegative("取消")
            .setPositive("清除", fn0(MessageCenterUnitFunction(this)))
            .setPositiveViewAttachListener(fn1(MessageCenterTextViewFunction()))
            .show()
    }

    fun updateUi() {
        // Whether the loaded data is empty is the only thing that decides between the list and the
        // empty view; the read-all button hides along with the list.
        val isNoData = adapter.data.isEmpty()
        recyclerView.visibility = if (isNoData) View.GONE else View.VISIBLE
        emptyView.visibility = if (isNoData) View.VISIBLE else View.GONE
        clearView.visibility = if (isNoData) View.GONE else View.VISIBLE
    }

    fun handleUpsertedMessage(message: DbMessage) {
        // A message whose templateData parses to an empty map is dropped and never shown.
        val templateDataMap = JsonUtil.toMap(message.templateData)
        if (templateDataMap.isEmpty()) {
            logger.warn("handleUpsertedMessage templateData invalid, msgId=${message.msgId}")
            return
        }

        message.templateDataMap = templateDataMap
        // When the list is empty, setNewData adds the message directly, and the scroll and
        // duplicate checks below are skipped.
        if (adapter.data.isEmpty()) {
            adapter.setNewData(mutableListOf(message))
            updateUi()
            return
        }

        // Computed before the insert: true only when the row at position 0 is fully visible, which
        // means the user is at the top.
        val keepOffset = (recyclerView.layoutManager as? LinearLayoutManager)
            ?.findFirstCompletelyVisibleItemPosition() == 0

        val msgId = message.msgId ?: ""
        // A message whose msgId is already in the list is ignored, not replaced, so repeated
        // broadcasts for one id add only one row.
        val index = adapter.data.indexOfFirst { it.msgId == msgId }
        if (index >= 0) {
            return
        }

        adapter.data.add(0, message)
        adapter.notifyItemInserted(0)

        // Only a user already at the top is scrolled to the new row; someone reading further down
        // keeps their place.
        if (keepOffset) {
            recyclerView.scrollToPosition(0)
        }
        updateUi()
    }

    private fun makeStatusBarTransparent() {
        window.apply {
            // The translucent-status flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // because statusBarColor takes effect only under these flags.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // LAYOUT_FULLSCREEN lets content draw behind the status bar, which is why onCreate
            // pads the root by the status bar height.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    companion object {
        /**
         * Casts a listener object to a Kotlin function type. An object that is not a function of
         * that arity throws ClassCastException here, and the parameter type P is not checked at
         * runtime.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /** The prompt's enable button: a failure to open the settings screen is only logged. */
        @JvmStatic
        fun onPrimaryClick(activity: MessageCenterActivity, view: View) {
            try {
                PushAuthGuideManager.openNotificationSettings(activity)
            } catch (e: Exception) {
                activity.logger.error("openNotificationSettings error", e)
            }
        }

        /** The prompt's close button; recorded so that later onResume calls on the same day keep the card hidden. */
        @JvmStatic
        fun onSecondaryClick(activity: MessageCenterActivity, view: View) {
            activity.logger.info("notification prompt dismissed by user")
            // The dismissal is recorded before the collapse starts, so it holds even if the
            // animation never finishes.
            MessageCenterNotificationPromptSp.markCloseDismissedToday()
            activity.collapseNotificationPrompt()
        }

        @JvmStatic
        fun onTertiaryClick(activity: MessageCenterActivity, view: View) {
            activity.logger.info("onClick back")
            activity.finish()
        }

        @JvmStatic
        fun onQuaternaryClick(activity: MessageCenterActivity, view: View) = activity.showReadAllDialog()

        @JvmStatic
        fun onLoadMoreRequested(activity: MessageCenterActivity) = activity.loadNextPage()

        @JvmStatic
        fun onRefreshRequested(activity: MessageCenterActivity) {
            activity.logger.info("onRefresh")
            // Pull-to-refresh restarts paging from the first page with a cleared cursor.
            activity.loadFirstPage()
        }

        @JvmStatic
        fun onMessageInsertReceived(activity: MessageCenterActivity, intent: Intent): Any {
            // A missing msg id extra becomes an empty id, which stops before any database lookup.
            val msgId = intent.getStringExtra("extra_msg_id") ?: ""
            activity.logger.info("onCreate receiver msgId=$msgId")
            if (msgId.isEmpty()) return Unit
            // The lookup callback is built with both the activity and the msgId.
            MessageHelper.queryByMsgId(msgId, fn1(MessageCenterMessageFunction(activity, msgId)))
            return Unit
        }

        @JvmStatic
        fun onMessageQueried(activity: MessageCenterActivity, msgId: String, message: DbMessage?): Any {
            // An id with no stored row is only logged, and the list is left unchanged.
            if (message == null) {
                activity.logger.warn("messageUpsertedReceiver queryByMsgId null, msgId=$msgId")
                return Unit
            }
            activity.handleUpsertedMessage(message)
            return Unit
        }

        @JvmStatic
        fun onCollapseAnimationUpdate(overlayView: ImageView, overlayParams: LinearLayout.LayoutParams, cardHeight: Int, cardWidth: Int, animation: ValueAnimator) {
            // The fraction drives alpha and both sides. For example, a 600 by 200 card at 0.5
            // becomes 300 by 100 at half alpha, and it reaches 0 by 0 at the end.
            val fraction = animation.animatedValue as Float
            overlayView.alpha = fraction
            overlayParams.height = (cardHeight * fraction).toInt()
            overlayParams.width = (fraction * cardWidth).toInt()
            // Editing the params object in place does not trigger a layout pass, so one is
            // requested here.
            overlayView.requestLayout()
        }

        @JvmStatic
        fun onFirstPageLoaded(activity: MessageCenterActivity, list: List<DbMessage>): Any {
            activity.showFirstPage(list)
            return Unit
        }

        @JvmStatic
        fun onNextPageLoaded(activity: MessageCenterActivity, list: List<DbMessage>): Any {
            activity.appendNextPage(list)
            return Unit
        }

        @JvmStatic
        fun onMarkAllClickedResult(activity: MessageCenterActivity, ok: Boolean): Any {
            activity.logger.info("markAllClicked ok: $ok")
            if (ok) {
                // Only rows already loaded are updated in memory, and then the whole list is
                // redrawn; a failed result leaves the rows as they were.
                activity.adapter.data.forEach { it.readStatus = true }
                activity.adapter.notifyDataSetChanged()
            }
            return Unit
        }

        @JvmStatic
        fun onReadAllConfirmed(activity: MessageCenterActivity): Any {
            activity.markAllClicked()
            return Unit
        }

        @JvmStatic
        fun bindReadAllSpm(view: TextView): Any {
            // Binds the tracking id to the dialog's positive view, with an empty parameter map.
            LPSpmUtil.bind(view, "a5053.b171290.c466922.d688469", emptyMap())
            return Unit
        }
    }
}
