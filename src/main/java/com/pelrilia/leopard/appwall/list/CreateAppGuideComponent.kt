/*
 * Shows and hides a guide that invites the user to create an app, built on the empty-list
 * component and offered to other code as the CreateAppMessenger service. A show request made
 * before the view exists is kept in showPending, and onViewCreated replays it by loading
 * recommendations. Visibility is cached in a field and applied once the root view is found. When
 * the promo flag is on, applyPromptMarketStyle replaces the layout's static prompt with an
 * icon-and-text block placed above the view pager. A click on a recommendation goes to the
 * caller's callback if that callback handles it; otherwise the guide hides and a delayed task is
 * posted.
 */
package com.pelrilia.leopard.appwall.list

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.CreateAppMessenger
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

import java.util.HashMap

import kotlin.reflect.KClass
import com.pelrilia.leopard.appwall.task.CreateAppGuideTask

class CreateAppGuideComponent : AppWallListEmptyComponentV2, CreateAppMessenger {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("CreateAppGuideComponent")

    private var rootView: View? = null

    /**
     * Cached visibility, GONE at first. isShowingCreateAppGuide reads it, and onViewCreated copies
     * it onto the root view, so it stays correct even when it is set before the view exists.
     */
    private var visibility: Int = View.GONE

    /**
     * Set by showCreateAppGuide and cleared once loadRecommend has run, so a show that arrives
     * before onViewCreated still triggers one load there.
     */
    private var showPending: Boolean = false

    /**
     * Rebuilds the prompt area on every call. With the promo off, it restores the layout's own
     * prompt and a 144dp pager margin. With the promo on, it hides that prompt, adds a built
     * container, and sets the margin to 170dp. It returns early with an error log if there is no
     * root view or pager.
     */
    private fun applyPromptMarketStyle() {
        val root = rootView as? ViewGroup
        val viewPager = root?.findViewById<View?>(R.id.viewPager)
        if (root == null || viewPager == null) {
            logger.error("applyPromptMarketStyle, rootView or viewPager is null")
            return
        }
        val context = root.context
        // The unchecked cast requires the pager's parent to be a RelativeLayout.
        val layoutParams = viewPager.layoutParams as RelativeLayout.LayoutParams
        // Removing the container left by an earlier call keeps repeated calls from stacking
        // duplicate blocks.
        val existed = root.findViewWithTag<View>("tag_new_prompt_container")
        if (existed != null) {
            root.removeView(existed)
        }
        val viewPagerBottomMarginDefault = 144.dp2px()
        val showPromo = FlashMarketConfigHelperV2.isPromoOn()
        if (!showPromo) {
            logger.info("applyPromptMarketStyle, promo is off, skip")
            root.findViewById<View>(R.id.ll_prompt_container).visibility = View.VISIBLE
            // 更新表盘到viewPager的间距
            if (layoutParams.bottomMargin != viewPagerBottomMarginDefault) {
                layoutParams.bottomMargin = viewPagerBottomMarginDefault
                viewPager.requestLayout()
            }
            return
        }
        root.findViewById<View>(R.id.ll_prompt_container).visibility = View.GONE
        logger.info("applyPromptMarketStyle, promo is on")
        // viewPager 的 bottomMargin 进行微调布局
        // 构造 dynamicContainerView 替换 promptTextView
        val dynamicContainerView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            // 设置布局参数
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = 50.dp2px()
            // Anchors the new container above the pager, with a 50dp gap, by the pager's id.
            params.addRule(RelativeLayout.ABOVE, root.findViewById<View>(R.id.viewPager).id)
            this.layoutParams = params
        }


        // ImageView - 上面的图标
        val iconImageView = ImageView(context).apply {
            setImageResource(R.drawable.icon_flash_app_create_app_guide_prompt)

            // 设置图标尺寸
            val params = LinearLayout.LayoutParams(
                94.dp2px(), // 宽度
                107.dp2px()  // 高度
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            this.layoutParams = params
        }
        dynamicContainerView.addView(iconImageView)

        // TextView - 下面的文字
        val promptTextView = TextView(context).apply {
            text = FlashMarketConfigHelperV2.getCreateTipString()
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(ColorToken.COLOR_TEXT_BODY.color)

            // 设置布局参数
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = 12.dp2px() // 图标和文字之间的间距
                marginStart = 16.dp2px()
                marginEnd = 16.dp2px()
            }
            this.layoutParams = params
        }

        dynamicContainerView.addView(promptTextView)

        // This tag is what the lookup at the top of the method finds on the next call.
        dynamicContainerView.tag = "tag_new_prompt_container"
        root.addView(dynamicContainerView)
        // 更新表盘到viewPager的间距
        layoutParams.bottomMargin = 170.dp2px()
        viewPager.requestLayout()

        return
    }

    /**
     * Optional click hook. Returning true means it handled the click, and the default
     * hide-and-send flow is skipped.
     */
    private val onCreateGuideClick : ((AppWallListRecommendItem) -> Boolean)?
    private val forceRefreshRecommend: Boolean

    constructor(
        onCreateGuideClick: ((AppWallListRecommendItem) -> Boolean)? = null,
        forceRefreshRecommend: Boolean = false
    ) {
        this.onCreateGuideClick = onCreateGuideClick
        this.forceRefreshRecommend =forceRefreshRecommend
    }

    /**
     * Stores the value even when rootView is null, so onViewCreated can apply it later.
     */
    fun setContainerVisibility(visibility: Int) {
        logger.info("setVisibility: $visibility")
        this.visibility = visibility
        rootView?.visibility = visibility
    }

    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(CreateAppMessenger::class)
    }

    override fun exposeCreativeSpm(index: Int, map: Map<String, String>) {
        // The item index is appended to the exposure code, and onClickCreative uses the same
        // pattern, so each position has its own id.
        LPSpmUtil.expose("a5053.b126268.c430047.d646854_$index", map)
    }

    override fun hideCreateAppGuide() {
        logger.info("hideCreateAppGuide")
        setContainerVisibility(View.GONE)
    }

    override fun isShowingCreateAppGuide(): Boolean {
        // Reads the cached field, so this returns true right after showCreateAppGuide even if no
        // view has been created yet.
        return visibility == View.VISIBLE
    }

    override fun onCreateView(parent: View): View {
        logger.info("[HomeGuideCardDiagnose] event=cmp_onCreateView_start component=CreateAppGuideComponent")
        logger.info("onCreateView")
        return super.onCreateView(parent)
    }

    override fun onViewCreated(view: View) {
        logger.info("[HomeGuideCardDiagnose] event=cmp_onViewCreated_start component=CreateAppGuideComponent")
        super.onViewCreated(view)
        logger.info("onViewCreated")
        // Falls back to the whole inflated view when rl_root_container is absent.
        this.rootView = view.findViewById(R.id.rl_root_container) ?: view
        view.findViewById<View>(R.id.tv_title)?.setVisibility(View.GONE)
        view.findViewById<View>(R.id.iv_flash_app)?.setVisibility(View.GONE)
        view.findViewById<TextView>(R.id.prompt)?.let {
            it.setText(R.string.app_wall_list_create_new_flash_app_prompt)
            it.setVisibility(View.VISIBLE)
        }
        // Sets a 36dp bottom margin on the static prompt container. applyPromptMarketStyle later
        // hides or shows this container.
        val layoutParams = view.findViewById<View>(R.id.ll_prompt_container).layoutParams as ViewGroup.MarginLayoutParams?
        layoutParams?.bottomMargin = 36.dp2px()
        rootView?.visibility = visibility
        // Loads recommendations only when the guide is visible or a show was requested earlier;
        // otherwise the view stays idle.
        if (visibility != View.VISIBLE && !showPending) {
            return
        }
        showPending = false
        loadRecommend(forceRefreshRecommend)
    }

    override fun onClickCreative(recommendItem: AppWallListRecommendItem) {
        logger.debug("onClickCreative, recommendItem=$recommendItem")
        HashMap<String, String>().also {
            it["guide_id"] = recommendItem.recommend.itemId
        }.let {
            LPSpmUtil.click("a5053.b126268.c430047.d646854_${recommendItem.index}", it)
        }

        // Tags the shared performance parameters with this input source before the query is
        // dispatched.
        PerfMonitorParamsHelper.getInstance().getUtMonitorParams()["inputType"] = "sysRecommend"
        PerfMonitorParamsHelper.getInstance().getUtMonitorParams()["querySource"] = "flashAppRecommend"
        // A null callback or a false result both count as unhandled and fall through to the
        // default path.
        val customHandled = onCreateGuideClick?.invoke(recommendItem) == true
        if (customHandled) {
            logger.info("onClickCreative handled by custom callback")
            return
        }

        setContainerVisibility(View.GONE)
        val handler = mainHandler()
        // 延迟发送所选推荐的 query，并切回主对话输入面板
        handler.postDelayed(CreateAppGuideTask(this, recommendItem), 500)
    }

    override fun showCreateAppGuide() {
        logger.info("showCreateAppGuide")
        // Set before the null check, so if the view does not exist yet, onViewCreated performs the
        // load instead.
        showPending = true
        rootView?.findViewById<TextView?>(R.id.prompt)?.apply {
            visibility = View.VISIBLE
        }
        if (rootView != null) {
            loadRecommend(forceRefreshRecommend)
            showPending = false
        }
        // Runs even without a root view; in that case it only logs an error and returns.
        applyPromptMarketStyle()
        this.setContainerVisibility(View.VISIBLE)
    }

    companion object {
        @JvmStatic
        fun dispatchRecommendClick(component: CreateAppGuideComponent, recommendItem: AppWallListRecommendItem) {
            component.setContainerVisibility(View.GONE)
            val mainChatScene = ComponentScene.SCENE_MAIN_CHAT
            ServiceLoader.findService(ChatBackgroundControl::class, mainChatScene.scene)?.updateUserClick(true)
            ServiceLoader.findService(ChatBackgroundControl::class, mainChatScene.scene)?.innerStopAnimation()
            ServiceLoader.findService(Messenger::class, mainChatScene.scene)?.sendQuery(recommendItem.recommend.query)
            ServiceLoader.findService(InputPanelControl::class, mainChatScene.scene)
                ?.changeInputPanelModel(InputPanelModel.MAIN_CHAT, null)
            ServiceLoader.findService(InputPanelControl::class, mainChatScene.scene)
                ?.setInputPanelEdittextHint(getResourceString(R.string.input_hint_default_leopard))
            ServiceLoader.findService(InputPanelControl::class, mainChatScene.scene)
                ?.onSwitchInputState(MainChatEvent.UserSendMessage)
        }
    }
}
