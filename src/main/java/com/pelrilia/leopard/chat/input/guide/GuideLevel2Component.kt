/*
 * Shows a second-level guide overlay of recommended query items on the chat home screen, and a
 * separate upload-recommend panel, both drawn by a GuideViewAnimationManager that exists only once
 * the component's view is created. Showing goes through jump or showUploadRecommend, which open
 * the keyboard or scroll indicator, pass the items to the manager and dim the background through
 * ChatBackgroundControl. Hiding goes through hide, onPostEventKeyboardHide and
 * hideUploadRecommend, which remove the mask, restore the home hello view and reset the input
 * hint. A tapped guide item becomes a scheme URL via createGuideV2SegmentInfo, while
 * upload-recommend taps reach the stored handler through the companion function. The
 * uploadRecommendShowing flag is shared with the keyboard listener, which closes the guide overlay
 * on keyboard hide only while the upload panel is down.
 */
package com.pelrilia.leopard.chat.input.guide

import com.pelrilia.leopard.guide2.Level2ItemFunction
import android.view.View
import android.widget.LinearLayout

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.element.AssembleSchemeHelper
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.ScrollIndicator
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils

import kotlin.reflect.KClass

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Exposes itself to other components as GuideLevel2Controller through defineServices, so they
 * reach these methods via componentContext.findService.
 */
class GuideLevel2Component : UIComponent(), GuideLevel2Controller {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("GuGuideLevel2ComponentideLevel2Component")
    /**
     * Null until onViewCreated; every use goes through ?. so calls made before then silently do
     * nothing.
     */
    private var guideViewManager: GuideViewAnimationManager? = null
    /**
     * True only between a successful showUploadRecommend and the next hideUploadRecommend; the
     * keyboard listener reads it to leave the guide overlay alone while the panel is up.
     */
    private var uploadRecommendShowing: Boolean = false
    /**
     * Cleared in hideUploadRecommend, so a click arriving after the panel closes reaches no
     * handler.
     */
    private var uploadRecommendClickHandler: ((KeyboardItem) -> Unit)? = null

    /**
     * Order matters: the overlay and mask are torn down and the hello view restored before the
     * scheme is opened, then the keyboard state is switched off again.
     */
    fun clickItemView(item: KeyboardItem) {
        val params = PerfMonitorParamsHelper.getInstance().utMonitorParams
        params["queryScene"] = "click_recommend_home_overlay"
        componentContext.findService(ChatBackgroundControl::class)?.hideMask()
        logger.info("click item: ${item.displayQuery}, itemId: ${item.itemId}")
        hide()
        componentContext.findService(ChatBackgroundControl::class)?.showHomeHelloViewWithoutAnimation(true)
        LeopardBizSchemeUtil.goLpSchemeInner(createGuideV2SegmentInfo(item))
        componentContext.findService(InputPanelControl::class)?.onSwitchKeyBoardState(false)
    }

    /**
     * Only items whose itemType is "query" produce a URL; every other type yields an empty string.
     */
    fun createGuideV2SegmentInfo(item: KeyboardItem): String {
        logger.info("createGuideV2SegmentInfo item: $item")
        return when (item.itemType) {
            "query" -> createQueryTypeScheme(item)
            else -> ""
        }
    }

    fun createQueryTypeScheme(item: KeyboardItem): String {
        // This branch builds an open-album-and-send URL from the query alone; itemId, warmup and
        // attachments are not used here.
        if (item.itemActionType == "USER_AIGC_QUERY") {
            val actionUrl = AssembleSchemeHelper.assembleOpenAlbumSendMsgUrl(
                item.query, "home", 1, "sysRecommend")
            // Guest users open internal scheme links without authentication
            if (actionUrl.startsWith("leopards://") && AccountManagerService.isGuestMode()) {
                val actionUrlWithSkipAuth = if (actionUrl.contains("?")) {
                    "$actionUrl&skipAuth=true"
                } else {
                    "$actionUrl?skipAuth=true"
                }
                logger.info("createGuideV2SegmentInfo actionUrl with skipAuth: $actionUrlWithSkipAuth")
                return actionUrlWithSkipAuth
            }
            logger.info("createGuideV2SegmentInfo actionUrl: $actionUrl")
            return actionUrl
        }
        // The recommend hint parameters come from the item id and its warmup data and travel
        // inside the query URL.
        val queryParams = SectionHelper.createRecommendQueryHint(item.itemId, item.warmup)
        logger.info("createGuideV2SegmentInfo queryParams: $queryParams")
        // A null or empty attachment list passes null, so the URL carries no attachment JSON at
        // all rather than an empty array.
        val attachmentListJson = if (item.attachmentList.isNullOrEmpty()) {
            null
        } else {
            JSON.toJSONString(item.attachmentList)
        }
        val actionUrl = AssembleSchemeHelper.assembleQueryUrl(
            item.query, attachmentListJson, queryParams, "home", "sysRecommend")
        if (actionUrl.startsWith("leopards://") && AccountManagerService.isGuestMode()) {
            val actionUrlWithSkipAuth = if (actionUrl.contains("?")) {
                "$actionUrl&skipAuth=true"
            } else {
                "$actionUrl?skipAuth=true"
            }
            logger.info("createGuideV2SegmentInfo actionUrl with skipAuth: $actionUrlWithSkipAuth")
            return actionUrlWithSkipAuth
        }
        logger.info("createGuideV2SegmentInfo actionUrl: $actionUrl")
        return actionUrl
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(GuideLevel2Controller::class)
    }

    /**
     * The container is searched on the root view, outside this component's own layout; when absent
     * it logs and returns null, and showUploadRecommend then aborts before changing any state.
     */
    fun ensureUploadHost(): LinearLayout? {
        val root = view?.rootView
        val overlayContainer: LinearLayout? =
            root?.findViewById<LinearLayout?>(R.id.fl_upload_recommend_overlay)
        if (overlayContainer == null) {
            logger.error("ensureUploadHost overlay container not found")
            return null
        }
        guideViewManager?.setUploadHost(overlayContainer)
        return overlayContainer
    }

    /**
     * Closes the keyboard state first, then runs the shared teardown of mask, overlay and hint.
     */
    override fun hide() {
        componentContext.findService(InputPanelControl::class)?.onSwitchKeyBoardState(false)
        onPostEventKeyboardHide()
    }

    override fun hideUploadRecommend() {
        // Makes repeated calls harmless: after the first, the mask and hello view are not toggled
        // again.
        if (!uploadRecommendShowing) {
            return
        }
        uploadRecommendShowing = false
        uploadRecommendClickHandler = null
        guideViewManager?.hideUploadRecommend()
        componentContext.findService(ScrollIndicator::class)?.uploadRecommendOpen(false)
        componentContext.findService(ChatBackgroundControl::class)?.hideMask()
        componentContext.findService(ChatBackgroundControl::class)?.showHomeHelloViewWithoutAnimation(true)
        logger.info("ImageThumbExp: hideUploadRecommend")
    }

    fun initKeyboardListener() {
        KeyboardWatcher.getInstance().register(object : KeyboardWatcher.KeyboardStateListener {
            override fun onKeyboardWindowInsetsState(
                isShow: Boolean,
                height: Int,
                params: HashMap<String, Any>?
            ) {
                logger.info("onKeyboardWindowInsetsState isShow: $isShow, height: $height")
                // Only a keyboard hide matters here, and only while the guide overlay is up and
                // the upload panel is not; focus is also cleared from the input panel.
                if (!isShow) {
                    if (guideViewManager?.isShowing() == true && !uploadRecommendShowing) {
                        onPostEventKeyboardHide()
                        componentContext.findService(InputPanelControl::class)?.clearInputPanelFocus()
                        componentContext.findService(ChatBackgroundControl::class)
                            ?.showHomeHelloViewWithoutAnimation(true)
                    }

                }
            }

            override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
                logger.info("onKeyboardWindowInsetsState top: $top, bottom: $bottom")
                // Same condition as the insets callback, but the input focus is left as it is.
                if (guideViewManager?.isShowing() == true && !uploadRecommendShowing) {
                    onPostEventKeyboardHide()
                    componentContext.findService(ChatBackgroundControl::class)
                        ?.showHomeHelloViewWithoutAnimation(true)
                }
            }

            override fun onKeyboardOpened(
                top: Int,
                bottom: Int,
                params: HashMap<String, Any>?
            ) {
            }

            override fun onKeyboardProgress(
                visible: Boolean,
                keyboardHeight: Int,
                progress: Float,
                isUserClose: Boolean
            ) {
            }

            override fun onKeyboardStateChanged(isClose: Boolean) {

            }
        })
    }

    override fun isShowing(): Boolean {
        return guideViewManager?.isShowing() ?: false
    }

    override fun isUploadRecommendShowing(): Boolean {
        return uploadRecommendShowing
    }

    /**
     * The keyboard is switched on before the null check, so a null list leaves the keyboard open
     * with no overlay shown.
     */
    override fun jump(guideInfo: GuideLevel2Info, itemList: List<KeyboardItem>?) {
        componentContext.findService(InputPanelControl::class)?.onSwitchKeyBoardState(true)
        if (itemList == null) {
            logger.info("jump itemList is empty")
            return
        }
        // A null or blank defaultHint falls back to the default resource string, the same one
        // onPostEventKeyboardHide restores.
        val hintText = guideInfo.defaultHint?.takeIf { it.isNotBlank() } ?: getResourceString(R.string.input_hint_default_leopard)
        componentContext.findService(InputPanelControl::class)?.setInputPanelEdittextHint(hintText)

        guideViewManager?.show(itemList, guideInfo.contentId)
        componentContext.findService(ChatBackgroundControl::class)?.showMask()
        // Warms the image cache so item thumbnails are ready when the overlay draws them.
        preDownloadImage(itemList)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_guide_level_2
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Shared teardown used by hide and both keyboard callbacks; it does not touch the
     * upload-recommend state.
     */
    fun onPostEventKeyboardHide() {
        logger.info("onPostEventKeyboardHide")
        componentContext.findService(ChatBackgroundControl::class)?.hideMask()
        guideViewManager?.hide()
        componentContext.findService(InputPanelControl::class)?.setInputPanelEdittextHint(getResourceString(R.string.input_hint_default_leopard))
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Only the first call builds the manager; a later call keeps the manager made with the
        // earlier view.
        if (guideViewManager == null) {
            guideViewManager = GuideViewAnimationManager(this, view)
        }
        initKeyboardListener()
    }

    fun preDownloadImage(itemList: List<KeyboardItem>?) {
        // A null list is treated as empty, and only the first attachment of each item is loaded;
        // items without attachments are skipped.
        itemList.orEmpty().forEach { item ->
            if (item.attachmentList.isNotEmpty()) {
                val fileUrl = item.attachmentList[0].fileUrl
                ImageUtils.loadImage(fileUrl, null, null)
            }
        }
    }

    override fun showUploadRecommend(
        itemList: List<KeyboardItem>,
        animate: Boolean,
        onItemClick: ((KeyboardItem) -> Unit)?
    ) {
        // An empty list closes the panel instead of showing it empty.
        if (itemList.isEmpty()) {
            hideUploadRecommend()
            return
        }
        // Checked before any state changes, so a missing host leaves uploadRecommendShowing false
        // and the handler untouched.
        if (ensureUploadHost() == null) {
            return
        }
        componentContext.findService(ScrollIndicator::class)?.uploadRecommendOpen(true)
        // The handler is stored here, while the manager receives a Level2ItemFunction around this
        // component, whose clicks reach uploadRecommendItemClick below.
        uploadRecommendClickHandler = onItemClick
        uploadRecommendShowing = true
        @Suppress("UNCHECKED_CAST")
        guideViewManager?.showUploadRecommend(itemList, animate, Level2ItemFunction(this) as (KeyboardItem) -> Unit)
        // Hides the hello view and shows the mask while the panel is open; hideUploadRecommend
        // reverses both.
        componentContext.findService(ChatBackgroundControl::class)?.showHomeHelloViewWithoutAnimation(false)
        componentContext.findService(ChatBackgroundControl::class)?.showMask()

        logger.info("ImageThumbExp: showUploadRecommend count=${itemList.size} animate=$animate")
    }

    companion object {
        /** An upload-recommend item's click (guide2/Level2ItemFunction). */
        @JvmStatic
        fun uploadRecommendItemClick(component: GuideLevel2Component, item: KeyboardItem): Any {
            component.logger.info("ImageThumbExp: uploadRecommend_click item=${item.displayQuery}")
            // When the panel has been hidden the handler is null, so a late click only logs; Unit
            // is returned to satisfy the Any return type.
            component.uploadRecommendClickHandler?.invoke(item)
            return Unit
        }
    }
}
