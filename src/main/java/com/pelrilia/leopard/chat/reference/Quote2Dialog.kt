/*
 * Shows a bottom-sheet dialog with the details of one citation. initView wires the close button,
 * hides the content views and starts a placeholder animation in fl_quote_mars, then sends an RPC
 * for the citation's URLs. When the RPC returns, isReqEnd is set and refreshContent clears the
 * animation. It then shows either the error block or the title, icon, source, date and document
 * text, with the cited passage wrapped in a mark tag. citationData must be supplied through
 * setData before the view is built, and it also carries the computed passage offsets to
 * scrollToCitation. The companion methods are the bodies behind the close, open-source and scroll
 * helper objects.
 */
package com.pelrilia.leopard.chat.reference

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatCitationVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatCitationQueryResultPB
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.WebViewUtils
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.loadImage
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.reference.model.Citation
import com.pelrilia.leopard.chat.stream.StreamOutputTextView
import com.pelrilia.leopard.chat.util.HistoryDateConvertHelper
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.reference.Quote2DialogClickListener
import com.pelrilia.leopard.reference.Quote2DialogOtherClickListener
import com.pelrilia.leopard.reference.Quote2MapFunction
import com.pelrilia.leopard.reference.Quote2ScrollRunnable
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.MarsFactory

class Quote2Dialog : BaseDialog() {

    /**
     * Set to true on both RPC success and failure. The animation init callback reads it so that a
     * player finishing init after the content is already shown is not added on top of it.
     */
    private var isReqEnd : Boolean = false//初始化未请求完成

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("Quote2Dialog")

    /**
     * Starts as an empty Citation until setData replaces it. refreshContent writes startPosition
     * and endPosition back into this object so that scrollToCitation can read them later.
     */
    private var citationData = Citation()

    override fun getLayout(): Int {
        return R.layout.biz_dialog_quote2
    }

    /**
     * showMars runs first so the placeholder state exists before the request starts. Either the
     * request or the animation may finish first, and isReqEnd covers both orders.
     */
    override fun initView(view: View) {
        view.findViewById<ImageView>(R.id.iv_quote_close).setOnClickListener(Quote2DialogClickListener(this))
        showMars(view)
        queryChatCitation(view)
    }

    /**
     * Both callbacks set isReqEnd before refreshContent. A failure passes null, and so does a
     * success whose citationList is null or empty, because firstOrNull gives null; both lead to
     * the error block.
     */
    fun queryChatCitation(view: View) {
        Rpc.queryChatCitation()
            .assembleReq(citationData.urls)
            .request2(object : RpcCallback<ChatCitationQueryResultPB>(){
                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    isReqEnd = true
                    refreshContent(view,null)
                }

                override fun onSuccess(t: ChatCitationQueryResultPB) {
                    isReqEnd = true
                    refreshContent(view,t.citationList?.firstOrNull())
                }
            })
    }

    private fun refreshContent(view: View, data: ChatCitationVOPB?) {
        logger.info("refreshContent data: $data")
        val llQuoteError = view.findViewById<LinearLayout>(R.id.ll_quote_error)
        val frQuoteMars = view.findViewById<FrameLayout>(R.id.fl_quote_mars)
        // Removes the animation player if it was added, so content or the error block replaces it
        // in either outcome.
        frQuoteMars.removeAllViews()
        val tvItemQuoteToOriginText =
            view.findViewById<TextView>(R.id.tv_item_quote_to_original_text)

        // Opens the cited source page in the web container
        val toOriginTextClickListener = Quote2DialogOtherClickListener(this)

        // The same debounced listener goes on this text and, on the error path, on the error
        // block's own text, so the source can be opened even without loaded data.
        tvItemQuoteToOriginText.setOnClickListenerWithDebounce(toOriginTextClickListener)
        // The content views stay GONE as showMars left them; only the error block becomes visible.
        if (data == null) {
            llQuoteError.visibility = View.VISIBLE
            val textView = llQuoteError.findViewById<View>(R.id.tv_quote_error_original_text)
            textView.setOnClickListenerWithDebounce(toOriginTextClickListener)

            val isDarkMode = AppCompatDelegate.getUiMode() == UiMode.DARK

            // The error icon tint depends on UI mode: #4F5052 in dark mode, #E5E5E5 otherwise.
            val tintColor = if (isDarkMode) "#4F5052" else "#E5E5E5"

            llQuoteError.findViewById<ImageView>(R.id.iv_quote_error)
                .imageTintList = ColorStateList.valueOf(Color.parseColor(tintColor))
            return
        }

        val flQuote = view.findViewById<FrameLayout>(R.id.fl_quote)
        val tvItemQuoteTitle = view.findViewById<TextView>(R.id.tv_item_quote_title)
        val tvItemQuoteSummary = view.findViewById<TextView>(R.id.tv_item_quote_summary)
        val ivItemQuoteIcon = view.findViewById<ImageView>(R.id.iv_item_quote_icon)
        val tvItemQuoteFirst = view.findViewById<TextView>(R.id.tv_item_quote_first)
        val tvItemQuoteLink = view.findViewById<TextView>(R.id.tv_item_quote_link)
        val flItemQuoteLine = view.findViewById<FrameLayout>(R.id.fl_item_quote_line)
        val tvItemQuoteDate = view.findViewById<TextView>(R.id.tv_item_quote_date)
        val nestedScrollView = view.findViewById<ScrollView>(R.id.nested_scroll_view)
        val tvItemQuoteContent = view.findViewById<StreamOutputTextView>(R.id.tv_item_quote_content)
        tvItemQuoteContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        tvItemQuoteContent.setLineSpacing(dp2px(1f).toFloat(),1.1f)

        tvItemQuoteTitle.text = data.title
        tvItemQuoteTitle.visibility = View.VISIBLE

        if (TextUtils.isEmpty(data.summary)) {
            tvItemQuoteSummary.visibility = View.GONE
        } else {
            tvItemQuoteSummary.visibility = View.VISIBLE
            tvItemQuoteSummary.text = data.summary
        }

        // Both branches hide tvItemQuoteFirst and show the icon view; they differ only in using
        // the remote icon or the bundled link drawable.
        if (!TextUtils.isEmpty(data.icon)) {
            tvItemQuoteFirst.visibility = View.GONE
            ivItemQuoteIcon.visibility = View.VISIBLE
            ivItemQuoteIcon.loadImage(data.icon)
        } else {
            tvItemQuoteFirst.visibility = View.GONE
            ivItemQuoteIcon.visibility = View.VISIBLE
            ivItemQuoteIcon.setImageResource(R.drawable.icon_link)
        }

        val config: ConfigService =
            ServiceLoader.findGlobalService(ConfigService::class)
        // With the flag on (the default is true), the link line shows the channel, falling back to
        // the URL, and a publish date may appear. With it off, only the URL shows and the date
        // stays hidden.
        val enable =
            config.getConfigBoolean(ConfigConst.LP_REFERENCE_QUOTE_CHANNEL_ENABLE, true)
        logger.info("enable: $enable")
        tvItemQuoteDate.visibility = View.GONE
        tvItemQuoteLink.visibility = View.VISIBLE
        if (enable) {
            if(!TextUtils.isEmpty(data.channel)) {
                tvItemQuoteLink.text = data.channel
            } else {
                tvItemQuoteLink.text = data.url
            }

            // A null publishTime is passed as 0L. The format pads month and day to two digits. The
            // date and its separator line become visible only when the helper returns a non-empty
            // string; otherwise the separator stays GONE from showMars.
            val yearMonthDayByLong =
                HistoryDateConvertHelper.getYearMonthDayByLong(
                    data.publishTime ?: 0L, "%d-%02d-%02d"
                )
            if (!TextUtils.isEmpty(yearMonthDayByLong)) {
                tvItemQuoteDate.visibility = View.VISIBLE
                flItemQuoteLine.visibility = View.VISIBLE
                tvItemQuoteDate.text = yearMonthDayByLong
            }

        } else {
            tvItemQuoteLink.text = data.url
        }

        // Bottom padding grows by the navigation bar height because resetWindowAttribute lets the
        // window draw under the navigation bar, so the last lines would otherwise sit beneath it.
        tvItemQuoteContent.setPadding(
            tvItemQuoteContent.paddingLeft,
            0,
            tvItemQuoteContent.paddingRight,
            tvItemQuoteContent.paddingBottom + DisplayUtils.getNavigationBarHeight(
                mActivity
            )
        )
        tvItemQuoteToOriginText.visibility = View.VISIBLE
        tvItemQuoteContent.visibility = View.VISIBLE

        // Length is 0 when doc is null, which later forces the plain, unhighlighted path.
        val length = data.doc?.length ?: 0
        // The marker strings are used as case-insensitive regex patterns. If matching throws, the
        // error is only logged, and any position not yet assigned keeps its previous value in
        // citationData.
        try {
            val dataDocStart = Regex(citationData.dataDocStart, RegexOption.IGNORE_CASE).find(
                data.doc
            )?.range?.first ?: -1
            citationData.startPosition = dataDocStart

            val endRegex = Regex(citationData.dataDocEnd, RegexOption.IGNORE_CASE)
            // When a start match exists, the end search begins after it, skipping the pattern
            // string's length rather than the match length. endPosition then points past the end
            // marker. Example: start 10 with a 3-char start pattern searches from 13; an end match
            // at 40 with a 5-char end pattern gives 45. Without a start match, the raw end index
            // is stored, but the check below rejects it anyway.
            citationData.endPosition = if (citationData.startPosition >= 0) {
                val i = endRegex.find(
                    data.doc,
                    citationData.startPosition + citationData.dataDocStart.length
                )?.range?.first ?: -1

                if (i != -1) i + citationData.dataDocEnd.length else i
            } else {
                endRegex.find(
                    data.doc
                )?.range?.first ?: -1
            }
        } catch (e: Exception) {
            logger.error("find firstLineIndex error: ${e.message}")
        }

        logger.info("length: $length startPosition: ${citationData.startPosition} endPosition: ${citationData.endPosition}")
        // Highlighting needs 0 <= start < end < length. Example: length 100, start 10, end 45 is
        // highlighted; end 100 is rejected. A rejected range renders the whole doc unmarked and
        // skips scrolling.
        if (length == 0 || citationData.startPosition < 0 || citationData.startPosition >= length || citationData.endPosition < 0 || citationData.endPosition >= length || citationData.startPosition >= citationData.endPosition) {
            logger.warn("startPosition or endPosition is invalid")
            tvItemQuoteContent.setMarkdownTextWithoutAnimation(data.doc, citationData.id)
        } else {
            val color = app().getColor(R.color.color_text_description)
            // Colours are formatted as 8-digit #AARRGGBB strings for the inline style.
            val strColor = String.format("#%08X", color)

            val color2 = app().getColor(R.color.color_blue3)
            val strColor2 = String.format("#%08X", color2)

            // Highlight the cited passage with a <mark> tag
            val beginTag = "<mark style=\"color:$strColor; background-color:$strColor2;\">"
            val endTag = "</mark>"
            // The end tag is inserted first, so startPosition is still correct for the second
            // insert. Inserting the begin tag first would shift the end offset by the tag's
            // length.
            val text = StringBuilder(data.doc!!).insert(citationData.endPosition, endTag).toString()
            val resultText =
                StringBuilder(text).insert(citationData.startPosition, beginTag).toString()

            tvItemQuoteContent.setMarkdownTextWithoutAnimation(resultText, citationData.id)
            // Scroll so that the highlighted passage is visible, two lines above its first line
            val scrollRunnable = Quote2ScrollRunnable(tvItemQuoteContent, this, nestedScrollView)
            // Posting defers the scroll until the text view has been laid out, since
            // scrollToCitation needs a non-null layout.
            tvItemQuoteContent.post(scrollRunnable)
        }

    }

    /**
     * Bottom gravity with a slide animation, and a transparent navigation bar drawn by the window.
     * The layout flags extend content behind that bar, which the extra padding in refreshContent
     * compensates for.
     */
    override fun resetWindowAttribute(window: Window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setNavigationBarColor(Color.TRANSPARENT)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Returns this for chaining. It must be called before initView, which reads citationData.urls
     * for the request.
     */
    fun setData(citation: Citation): Quote2Dialog {
        citationData = citation
        return this
    }


    /**
     * Sizes fl_quote to the real screen width, hides every content view until refreshContent
     * reveals them, and builds the animation player with an optional placeholder bitmap. After a
     * successful init it plays the animation and adds it to fl_quote_mars unless the request has
     * already ended.
     */
    fun showMars(view: View) {
        val flQuote = view.findViewById<FrameLayout>(R.id.fl_quote)
        flQuote.layoutParams.width = DisplayUtils.getRealScreenWidth(mActivity)
        val flQuoteMars = view.findViewById<FrameLayout>(R.id.fl_quote_mars)
        val tvItemQuoteTitle = view.findViewById<TextView>(R.id.tv_item_quote_title)
        val tvItemQuoteSummary = view.findViewById<TextView>(R.id.tv_item_quote_summary)
        val ivItemQuoteIcon = view.findViewById<ImageView>(R.id.iv_item_quote_icon)
        val tvItemQuoteFirst = view.findViewById<TextView>(R.id.tv_item_quote_first)
        val tvItemQuoteLink = view.findViewById<TextView>(R.id.tv_item_quote_link)
        val flItemQuoteLine = view.findViewById<FrameLayout>(R.id.fl_item_quote_line)
        val tvItemQuoteDate = view.findViewById<TextView>(R.id.tv_item_quote_date)
        val tvItemQuoteToOriginText =
            view.findViewById<TextView>(R.id.tv_item_quote_to_original_text)
        val tvItemQuoteContent = view.findViewById<StreamOutputTextView>(R.id.tv_item_quote_content)

        tvItemQuoteTitle.visibility = View.GONE
        tvItemQuoteSummary.visibility = View.GONE
        ivItemQuoteIcon.visibility = View.GONE
        tvItemQuoteFirst.visibility = View.GONE
        tvItemQuoteLink.visibility = View.GONE
        flItemQuoteLine.visibility = View.GONE
        tvItemQuoteDate.visibility = View.GONE
        tvItemQuoteToOriginText.visibility = View.GONE
        tvItemQuoteContent.visibility = View.GONE

        val animatePathBuilder = MarsFactory.createQuoteDialogMars()

        context?.getDrawable(R.drawable.mars_quote_default)?.let {
            logger.info("setPlaceHolderBitmap, it: $it")
            animatePathBuilder.placeHolderBitmap = ImageUtils.drawableToBitmap(it)
        }

        logger.debug("showMars animatePath:$animatePathBuilder")
        val player = animatePathBuilder.build(flQuoteMars.context)
        animatePathBuilder.initPlayer(object : MarsNativeBuilder.InitCallback() {
            override fun onInitResult(
                success: Boolean,
                errCode: Int,
                errMsg: String?
            ) {
                logger.debug("onInitResult success:$success,errMsg:$errMsg")
                if (success) {
                    // The height follows a 690:526 ratio of screen width minus 32dp, using integer
                    // division. Example: a 1080px screen at density 3 gives 984 width and
                    // 984*526/690 = 750 height. The width itself is only used for this; the view
                    // is laid out at MATCH_PARENT.
                    val lottieCardWidth =
                        DisplayUtils.getScreenWidth(context) - dp2px(32)
                    val lottieCardHeight = lottieCardWidth * 526 / 690
                    player.play(object : MarsNativePlayer.PlayCallback() {
                        override fun onPlayFinish() {
                            logger.info("onPlayFinish")
                        }

                        override fun onRuntimeError(errMsg: String) {
                            logger.error("onRuntimeError errMsg:$errMsg")
                        }
                    })
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        lottieCardHeight
                    )
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    layoutParams.topMargin = dp2px(6)
                    // play has already been called at this point. Only adding the player is
                    // skipped once the response has arrived, because refreshContent has already
                    // cleared this container.
                    if (isReqEnd) {
                        logger.info("isSuccess, show content")
                    } else {
                        flQuoteMars.addView(player, layoutParams)
                    }
                }
            }
        })
    }


    companion object {
        /**
         * Casts an object to a one-argument function type. Only the Function1 shape is checked at
         * the cast; the argument type is not checked until the function is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

        @JvmStatic
        fun onCloseClick(dialog: Quote2Dialog, view: View?) {
            // Closes the dialog; the clicked view is not used.
            dialog.logger.info("click close")
            dialog.dismiss()
        }

        @JvmStatic
        fun onToOriginClick(dialog: Quote2Dialog, view: View?) {
            // Navigates to the "web" route with params filled by a Quote2MapFunction bound to this
            // dialog, then dismisses the dialog.
            dialog.logger.info("click toOriginText")
            ServiceLoader.findGlobalService(Router::class).from(dialog).path("web")
                .params(fn1(Quote2MapFunction(dialog)))
                .navigation()
            dialog.dismiss()
        }

        @JvmStatic
        fun fillToOriginParams(dialog: Quote2Dialog, params: MutableMap<String, String>): Any {
            // Fills the route params with a notice text, the isTrusted flag and the target URL.
            // PDF hrefs are rewritten to a PDF viewer URL via WebViewUtils; other hrefs are passed
            // unchanged. Returns Unit typed as Any.
            params["tip"] = "当前页面为第三方网站提供，使用时请注意安全"
            params["isTrusted"] = "true"
            val href = dialog.citationData.href
            params["url"] = if (WebViewUtils.isPdfUrl(href)) WebViewUtils.convertToPdfViewerUrl(href) else href
            return Unit
        }

        @JvmStatic
        fun scrollToCitation(tvItemQuoteContent: StreamOutputTextView, dialog: Quote2Dialog, nestedScrollView: ScrollView) {
            // The layout is null until the text has been laid out; in that case nothing scrolls.
            val layout = tvItemQuoteContent.layout
            if (layout == null) {
                dialog.logger.error("layout is null")
                return
            }
            val startPosition = dialog.citationData.startPosition
            val lineForOffset = layout.getLineForOffset(startPosition)
            // lineForOffset is 0-based and lineNumber is its 1-based form.
            val lineNumber = lineForOffset + 1
            dialog.logger.info("firstLineIndex: $startPosition lineCount: ${tvItemQuoteContent.lineCount} lineNumber: $lineNumber")
            // Scrolls only when the passage starts after the fourth line and the text has at least
            // 10 lines. Example: a start on line index 6 (lineNumber 7) with 20 lines scrolls to
            // the top of line index 4.
            if (lineNumber > 4 && tvItemQuoteContent.lineCount >= 10) {
                nestedScrollView.scrollTo(0, layout.getLineTop(lineForOffset - 2))
            }
        }
    }
}
