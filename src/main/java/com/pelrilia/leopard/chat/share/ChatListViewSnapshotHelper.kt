/*
 * Builds one tall share image from chosen rows of a chat RecyclerView. createSnapshot saves the
 * scroll position. traversalsSnapshot then scrolls to each listed position in turn and waits, and
 * captureItem grabs each row view as a bitmap paired with a stored height. When every row is
 * captured, the list scrolls back and a header and QR code are made. assembleBitmap stacks the
 * header, the cropped rows, a gap and the footer onto one bitmap, and may first load the user's
 * avatar into the footer. All run state lives on the instance, so one snapshot runs at a time, and
 * createSnapshot must run before stopSnapshot.
 */
package com.pelrilia.leopard.chat.share

import android.graphics.drawable.Drawable
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.middleware.api.account.model.UserProfile
import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bizext.api.utils.QRCodeUtil
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.util.ViewCapture
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.callbacks9.HardwareBitmapConfig
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.view.RoundImageView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.pelrilia.leopard.screenshot.SnapshotCallbackFunction
import com.pelrilia.leopard.screenshot.SnapshotDrawRunnable
import com.pelrilia.leopard.screenshot.SnapshotDrawableCallback
import com.pelrilia.leopard.screenshot.SnapshotIndexRunnable
import com.pelrilia.leopard.screenshot.SnapshotLoadFailureHandler
import com.pelrilia.leopard.screenshot.SnapshotViewFunction

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatListViewSnapshotHelper {

    /**
     * Set by stopSnapshot and read at each step of the capture chain, which moves through posted
     * and loader callbacks, so it is volatile.
     */
    @Volatile
    private var forceStop = false
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatListViewSnapshotHelper")
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var callback: Function1<Bitmap?, Unit>
    /**
     * Adapter position and pixel top of the first visible row when capture began, used to scroll
     * back afterwards.
     */
    private var savedPosition = 0
    private var savedOffset = 0
    /**
     * Wait in milliseconds after each scroll before capturing, giving the row time to be laid out
     * at its new place.
     */
    private var delay = 2_000L
    /**
     * Captured row bitmaps in capture order, each paired with the stored height that
     * assembleBitmap subtracts from the bitmap height when cropping.
     */
    private val bitmaps = mutableListOf<Pair<Bitmap, Int>>()
    private lateinit var positions: List<Int>

    /**
     * Runs one step of the capture chain: it either ends the run or scrolls to
     * positions[checkedIndex] and posts the capture for that index.
     */
    private fun traversalsSnapshot(checkedIndex: Int, shareUrl: String) {
        if (forceStop) {
            logger.info("snapshot task stopped")
            callback.invoke(null)
            return
        }
        // The index reaches the list size only after every row has been captured. An empty
        // positions list lands here at once and yields null.
        if (checkedIndex == positions.size) {
            // Restores the scroll position before assembling, so the user's view returns even if
            // assembly later fails.
            layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset)
            if (bitmaps.isEmpty()) {
                callback.invoke(null)
                return
            }
            // Header width follows the first captured row, and the final image uses the same
            // width.
            val headerView = ShareHeaderUtils.inflateShareHeaderDecoration(
                recyclerView.context,
                R.layout.biz_share_header,
                bitmaps[0].first.width
            )
            val logoQrCode = BitmapFactory.decodeResource(
                recyclerView.context.resources,
                R.drawable.icon_qrcode_logo
            )
            // 200dp square QR code of the share URL with the logo in its centre. The result goes
            // to a function holding this helper and the header view.
            QRCodeUtil.createQRCode(
                shareUrl,
                200.dp2px(),
                200.dp2px(),
                logoQrCode
            , fn1(SnapshotViewFunction(this, headerView)))
            return
        }
        layoutManager.scrollToPosition(positions[checkedIndex])
        recyclerView.postDelayed(SnapshotIndexRunnable(this, checkedIndex, shareUrl), delay)
    }

    /**
     * Draws the final image top to bottom, moving the canvas origin down after each piece. Every
     * exit ends in callback, with null, a finished bitmap or, after an exception, whatever was
     * created.
     */
    private fun assembleBitmap(headerView: View, logoQrCode: Bitmap?) {
        if (forceStop || bitmaps.isEmpty()) {
            logger.info("snapshot task stopped")
            callback.invoke(null)
            return
        }
        val gradientHeight = 40.dp2px()
        val footerView =
            inflateShareFooterDecoration(recyclerView, R.layout.biz_share_bottom)
        footerView.findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(logoQrCode)
        // Example: header 300, footer 400, two 800-high rows with stored 200 each (600 kept each),
        // gap 120, giving a total height of 2020.
        var realHeight = headerView.height + footerView.height
        bitmaps.forEach {
            realHeight += (it.first.height - it.second)
        }
        realHeight += gradientHeight
        logger.info(
            "snapshot size, headerView h:${headerView.height}, footerView h:${footerView.height}, " +
                    "total h:$realHeight, width:${bitmaps[0].first.width}"
        )
        var result: Bitmap? = null
        try {
            // RGB_565 has no alpha channel, which is why the background colour is painted first.
            result = Bitmap.createBitmap(
                bitmaps[0].first.width, realHeight, Bitmap.Config.RGB_565
            )
            val canvas = Canvas(result)
            canvas.drawColor(recyclerView.context.resources.getColor(R.color.color_bg_primary))
            val patch = Paint(Paint.ANTI_ALIAS_FLAG)
            headerView.draw(canvas)
            canvas.translate(0.toFloat(), headerView.height.toFloat())
            bitmaps.forEach {
                // The same rect serves as source and destination, so only the top (height minus
                // stored value) rows of each capture are copied, unscaled.
                val rect = Rect(0, 0, it.first.width, it.first.height - it.second)
                // 解决长截图因启用硬件位图（Bitmap.Config==HARDWARE）导致的崩溃问题
                var firstBitmap = it.first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && firstBitmap.config == HardwareBitmapConfig.getHardwareConfig()) {
                    firstBitmap = firstBitmap.copy(Bitmap.Config.ARGB_8888, true)
                }
                canvas.drawBitmap(firstBitmap, rect, rect, patch)
                // Recycles the captured source once drawn. Clearing the list next stops
                // releaseBitmaps from handling these entries again.
                it.first.recycle()
                canvas.translate(0.toFloat(), rect.height().toFloat())
            }
            bitmaps.clear()
            // Leaves the gradientHeight gap, already counted in realHeight, between the last row
            // and the footer.
            canvas.translate(0.toFloat(), gradientHeight.toFloat())
            val service = ServiceLoader.findGlobalService(ConfigService::class)
            val accountService = AccountManagerService
            val enableUserInfo =
                service.getConfigBoolean(ConfigConst.SHARE_ENABLE_USER_INFO, false)
            if (enableUserInfo) {
                val userInfo = accountService.getUserProfile()
                if (userInfo.avatar.isNullOrEmpty()) {
                    assembleFooterBitmap(footerView, canvas, result)
                } else {
                    // Wraps the result so the loader callbacks can reach it. These may run after
                    // this method returns, outside this try block.
                    val resultRef = Ref.ObjectRef<Bitmap?>().apply { element = result }
                    ImageService.build(recyclerView.context)
                        .withUrl(userInfo.avatar ?: "")
                        .onError(fn1(SnapshotLoadFailureHandler(this, userInfo, footerView, canvas, resultRef)))
                        .into(fn1(SnapshotDrawableCallback(this, footerView, canvas, resultRef)))
                }
                // Returns so the footer is not drawn a second time. In the avatar branch the
                // footer is drawn later by a load callback.
                return
            }
            assembleFooterBitmap(footerView, canvas, result)
        } catch (e: Exception) {
            logger.error("assemble snapshot failed:", e)
            callback.invoke(result)
        }
    }

    /**
     * Builds the footer off screen. With user info enabled it shows the nickname text and the
     * avatar view and widens the left margins to make room. Otherwise it uses fixed text. It is
     * measured and laid out by hand so its height is known and it can draw without being attached.
     */
    @SuppressLint("SetTextI18n")
    fun inflateShareFooterDecoration(
        recyclerView: RecyclerView,
        layoutId: Int
    ): View {
        val context = recyclerView.context
        val service = ServiceLoader.findGlobalService(ConfigService::class)
        val enableUserInfo =
            service.getConfigBoolean(ConfigConst.SHARE_ENABLE_USER_INFO, false)
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        if (enableUserInfo) {
            val userInfo = AccountManagerService.getUserProfile()
            view.findViewById<TextView>(R.id.tv_description).text =
                "${if (userInfo.nickname.isNullOrEmpty()) "灵光5p4rk5" else userInfo.nickname}与灵光的对话"
            val logo = view.findViewById<View>(R.id.iv_logo)
            (logo.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.leftMargin = 18.dp2px()
            }
            view.findViewById<View>(R.id.iv_personal_info_head).visibility = View.VISIBLE
            val tvDescription = view.findViewById<View>(R.id.tv_description)
            (tvDescription.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.leftMargin = 48.dp2px()
            }
        } else {
            view.findViewById<TextView>(R.id.tv_description).text = "与灵光的对话"
        }
        // Date uses Locale.ROOT so the digits stay ASCII whatever the device locale is.
        view.findViewById<TextView>(R.id.tv_date).text =
            "内容由 AI 生成 ｜ ${SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())}"
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Width is fixed to the screen width, and height may grow only up to the screen height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                screenWidth,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                screenHeight,
                View.MeasureSpec.AT_MOST
            )
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    /**
     * Starts a capture run, resetting the stop flag and freeing bitmaps left by an earlier run.
     * The cast throws if the list does not use a LinearLayoutManager.
     */
    fun createSnapshot(
        recyclerView: RecyclerView,
        positions: List<Int>,
        shareUrl: String,
        callback: (Bitmap?) -> Unit
    ) {
        logger.info("begin capture view:${hashCode()}")
        forceStop = false
        this.callback = fn1(SnapshotCallbackFunction(this, callback))
        this.recyclerView = recyclerView
        this.positions = positions
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // 释放上一次未释放截图资源
        releaseBitmaps()
        savedPosition = layoutManager.findFirstVisibleItemPosition()
        // Offset falls back to 0 when the first visible row has no attached view.
        savedOffset = layoutManager.findViewByPosition(savedPosition)?.top ?: 0
        // 滚动到视图正在被截取
        traversalsSnapshot(0, shareUrl)
    }

    /**
     * Flags the running chain to end with null at its next check, frees captured bitmaps and
     * scrolls back at once.
     */
    fun stopSnapshot() {
        forceStop = true
        // 资源清理
        releaseBitmaps()
        layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset)
        logger.info("stop capture view:${hashCode()}")
    }

    @Suppress("Unused")
    fun saveBitmap(bitmap: Bitmap) {
    }

    /**
     * Skips bitmaps already recycled, such as those drawn before an assembly exception, then
     * empties the list.
     */
    private fun releaseBitmaps() {
        bitmaps.forEach {
            if (!it.first.isRecycled) {
                it.first.recycle()
            }
        }
        bitmaps.clear()
    }

    private fun assembleFooterBitmap(footerView: View, canvas: Canvas, result: Bitmap) {
        footerView.draw(canvas)
        saveBitmap(result)
        logger.info("snapshot success")
        callback.invoke(result)
    }

    companion object {
        /**
         * Unchecked cast of any object to a one-argument function. It throws at the cast if the
         * object is not a function.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        // Entries of the screenshot/ pieces (the posted, loader and callback lambdas' bodies, moved; the lambdas call them).
        @JvmStatic
        fun invokeCallback(helper: ChatListViewSnapshotHelper, callback: (Bitmap?) -> Unit, bitmap: Bitmap?): Any {
            helper.releaseBitmaps()
            try {
                callback.invoke(bitmap)
            } catch (e: Exception) {
                helper.logger.error("callback err:", e)
            }
            return Unit
        }

        @JvmStatic
        fun onSnapshotCaptured(helper: ChatListViewSnapshotHelper, headerView: View, logoQrCode: Bitmap?): Any {
            helper.assembleBitmap(headerView, logoQrCode)
            return Unit
        }

        @JvmStatic
        fun captureItem(helper: ChatListViewSnapshotHelper, checkedIndex: Int, shareUrl: String) = with(helper) {
            try {
                val item = layoutManager.findViewByPosition(positions[checkedIndex])!!
                // 主容器高度（没有则为 0）加上 itemView 中根布局以外部分的高度
                val containerHeight = item.findViewById<View>(R.id.fl_container)?.height ?: 0
                // Example: item 500 high, fl_container 300, ll_root_view 450 gives 300 + 50 = 350.
                // With no ll_root_view, the extra part is 0 and only the container height counts.
                val realHeight: Int =
                    containerHeight + (item.height - (item.findViewById<View>(R.id.ll_root_view)?.height ?: item.height))
                val encoder = ViewCapture()
                val bitmap = encoder.capture(item)
                if (bitmap != null) {
                    bitmaps.add(bitmap to realHeight)
                    traversalsSnapshot(checkedIndex + 1, shareUrl)
                } else {
                    logger.error("snapshot failed, bitmap is null, index:$checkedIndex")
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                logger.error(
                    "snapshot failed, position:${positions[checkedIndex]}, item count:${layoutManager.itemCount}",
                    e
                )
                callback.invoke(null)
            }
        }

        @JvmStatic
        fun runAssembleFooter(helper: ChatListViewSnapshotHelper, footerView: View, canvas: Canvas, result: Ref.ObjectRef<*>) =
            helper.assembleFooterBitmap(footerView, canvas, result.element as Bitmap)

        @JvmStatic
        fun onAvatarError(helper: ChatListViewSnapshotHelper, userProfile: UserProfile?, footerView: View, canvas: Canvas,
                          result: Ref.ObjectRef<*>, error: ImageLoadException?) {
            helper.logger.info("load avatar error: avatar = ${userProfile?.avatar}")
            helper.recyclerView.post(SnapshotDrawRunnable(helper, footerView, canvas, result))
        }

        @JvmStatic
        fun onAvatarLoaded(helper: ChatListViewSnapshotHelper, footerView: View, canvas: Canvas, result: Ref.ObjectRef<*>, drawable: Drawable?) {
            helper.logger.info("load avatar success")
            footerView.findViewById<RoundImageView>(R.id.iv_personal_info_head).setImageDrawable(drawable)
            runAssembleFooter(helper, footerView, canvas, result)
        }
    }
}
