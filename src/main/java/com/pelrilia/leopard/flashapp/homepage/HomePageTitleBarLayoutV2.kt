/*
 * Drives a home-page title bar: a back button, a background whose alpha and height callers set, an
 * avatar strip and a follow button that slide down by one bar height to hide, and a "more" button
 * that opens a report flow. Callers push state in through updateFlashAppUserInfo, then
 * updateUserRelationInfo. Later follow changes come back through updateUserRelationType, which
 * edits the stored type and count objects and repaints the button. Which user the page shows
 * decides most branches: a null user info counts as the current user's own page, so follow and
 * report actions are blocked there. Clicks reach instance methods through the companion's static
 * functions.
 */
package com.pelrilia.leopard.flashApp.homepage

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.CornerImageView
import com.pelrilia.leopard.flashApp.dialog.FeedbackConfirmDialog
import com.pelrilia.leopard.flashApp.dialog.FeedbackDialog
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationHelper
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationCountInfo
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationTypeInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.homepage.adapter.HomePageTitleBarClickListener
import com.pelrilia.leopard.homepage.adapter.HomePageTitleBarFirstClickListener
import com.pelrilia.leopard.homepage.adapter.HomePageTitleBarRelationFunction3
import com.pelrilia.leopard.homepage.adapter.HomePageTitleBarRelationFunction4
import com.pelrilia.leopard.homepage.adapter.HomePageTitleBarSecondClickListener
import com.pelrilia.leopard.homepage.adapter.HomePageTitleBarStringFunction0

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HomePageTitleBarLayoutV2 : FrameLayout {

    /**
     * 用户信息
     */
    var homePageUserInfo: HomePageUserInfo? = null

    /**
     * 关注状态
     */
    var relationTypeInfo: UserRelationTypeInfo? = null

    /**
     * 关注数量
     */
    var relationCountInfo: UserRelationCountInfo? = null

    /**
     * 日志
     */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("HomePageTitleBarLayoutV2")

    /**
     * 是否显示头像栏
     */
    var avatarShow = true

    /**
     * 是否显示操作栏
     */
    var actionShow = true

    /**
     * 是否展示举报
     */
    var feedbackEnable: Boolean = true

    /**
     * Pixel height of the bar, read once in the constructor; a hidden avatar or action frame is
     * shifted down by exactly this much, and shown ones sit at 0.
     */
    private var mBarHeight = 0
    /**
     * The lateinit views are bound in the constructor right after inflation, so they can be used
     * from any method once construction has finished.
     */
    lateinit var backgroundView: View
    lateinit var avatarView: CornerImageView
    lateinit var avatarFrame: FrameLayout
    lateinit var actionFrame: ShapeFrameLayout
    lateinit var actionText: TextView
    lateinit var moreView: ImageView

    /**
     * Delegates with defStyleAttr 0; there is no context-only constructor, so code that builds
     * this view must pass an AttributeSet (or null).
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating into this must come first, because every findViewById below searches the newly
        // attached children.
        inflate(context, R.layout.biz_flash_app_view_home_page_title_bar_v2, this)
        mBarHeight = context.resources.getDimensionPixelSize(R.dimen.flash_app_home_page_title_bar_height)
        backgroundView = findViewById(R.id.view_bg)
        avatarView = findViewById(R.id.iv_avatar)
        avatarFrame = findViewById(R.id.fl_avatar)
        actionFrame = findViewById(R.id.fl_action)
        actionText = findViewById(R.id.tv_action)
        moreView = findViewById(R.id.iv_more)

        // The ?. call means a layout without the back id just gets no back listener instead of
        // failing.
        findViewById<View>(R.id.back)?.setOnClickListenerWithDebounce(HomePageTitleBarClickListener(this, context))

        // Both show flags start true, so these two calls pass their guards and snap the frames off
        // to mBarHeight without animation, leaving avatarShow and actionShow false; if the flags
        // started false, the frames would stay in place.
        hideAvatarView(false)
        hideActionView(false)
        // The follow button stays GONE until updateUserRelationInfo runs for another user's page;
        // on the user's own page nothing makes it visible again.
        actionFrame.visibility = View.GONE

        actionFrame.setOnClickListenerWithDebounce(HomePageTitleBarFirstClickListener(this))
        moreView.setOnClickListenerWithDebounce(HomePageTitleBarSecondClickListener(this))

        // Read once here, so a config change affects only title bars created after it.
        feedbackEnable = isFeedbackEnel()
    }

    /**
     * 获取主页用户支付宝UserId
     */
    fun getHomePageAlipayUserId(): String {
        // Null info and the user's own page both resolve to the current user's id; only someone
        // else's page returns that user's alipayUserId.
        val alipayUserId = homePageUserInfo?.let {
            if (FlashAppHomePageUserInfoUtils.isMyself(it)) {
                FlashAppHomePageUserInfoUtils.getMyAlipayUserId()
            } else {
                it.alipayUserId
            }
        } ?: FlashAppHomePageUserInfoUtils.getMyAlipayUserId()
        return alipayUserId
    }

    /**
     * 修改关注状态
     */
    fun changeRelationType() {
        // Null user info also counts as the own page, so a tap before updateFlashAppUserInfo does
        // nothing.
        if (isMyHomePage(homePageUserInfo)) {
            logger.error("changeUserRelationType, my home page")
            return
        }
        val alipayUserId = getHomePageAlipayUserId()
        val curRelationType = relationTypeInfo?.getType()
        // Without a relation type from updateUserRelationInfo there is nothing to toggle, so the
        // request is never sent.
        if (alipayUserId.isEmpty() || curRelationType == null) {
            logger.error("changeUserRelationType, invalid params, homePageAlipayUserId=$alipayUserId, curRelationType=$curRelationType")
            return
        }
        logger.info("changeUserRelationType, homePageAlipayUserId=$alipayUserId, curRelationType=$curRelationType")
        // The helper receives two callbacks built on this title bar: one taking (userId, old, new)
        // and one that also takes a success flag.
        FlashAppUserRelationHelper.changeUserRelationType(
            context,
            alipayUserId,
            curRelationType,
            HomePageTitleBarRelationFunction3(this) as (String, FlashAppUserRelationType, FlashAppUserRelationType) -> Unit,
            HomePageTitleBarRelationFunction4(this) as (String, FlashAppUserRelationType, FlashAppUserRelationType, Boolean) -> Unit
        )
    }

    /**
     * 隐藏操作栏
     */
    fun hideActionView(anim: Boolean) {
        if (!actionShow) {
            logger.warn("hideActionView, action view is hide now")
            return
        }
        logger.debug("hideActionView, isActionShow=${actionShow}, anim=${anim}")
        // Cancelling first keeps an animation that is still running from moving the frame back
        // after this call.
        actionFrame.animate().cancel()
        if (anim) {
            // With anim set, the flag below flips at once while the frame is still moving, so a
            // show call right after this one is accepted and reverses it mid-slide.
            actionFrame.animate().translationY(mBarHeight.toFloat()).start()
        } else {
            actionFrame.translationY = mBarHeight.toFloat()
        }
        actionShow = false
    }

    /**
     * 隐藏头像栏
     */
    fun hideAvatarView(anim: Boolean) {
        // The guard makes repeat calls no-ops, so a caller can invoke this on every scroll event.
        if (!avatarShow) {
            logger.warn("hideAvatarView, avatar view is hide now")
            return
        }
        logger.debug("hideAvatarView, isAvatarShow=${avatarShow}, anim=${anim}")
        avatarFrame.animate().cancel()
        if (anim) {
            avatarFrame.animate().translationY(mBarHeight.toFloat()).start()
        } else {
            avatarFrame.translationY = mBarHeight.toFloat()
        }
        avatarShow = false
    }

    /**
     * 隐藏举报栏
     */
    fun hideMoreView() {
        // Checking first avoids setting a visibility the view already has.
        if (moreView.visibility != View.GONE) {
            moreView.visibility = View.GONE
        }
    }

    /**
     * 是否展示举报
     */
    fun isFeedbackEnel(): Boolean {
        // Defaults to true, so reporting stays on when the config service has no value for this
        // key.
        return ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_MINE_FEEDBACK_ENABLE", true)
    }

    /**
     * 是不是我的主页
     */
    fun isMyHomePage(userInfo: HomePageUserInfo?): Boolean {
        // Returns true for null as well as for the current user, which lets callers treat "not
        // loaded yet" like the own page.
        return userInfo == null || FlashAppHomePageUserInfoUtils.isMyself(userInfo)
    }

    /**
     * 显示操作栏
     */
    fun showActionView(anim: Boolean) {
        if (actionShow) {
            logger.warn("showActionView, action view is show now")
            return
        }
        logger.debug("showActionView, isActionShow=${actionShow}, anim=${anim}")
        // Same cancel-then-move order as hideActionView, targeting translationY 0.
        actionFrame.animate().cancel()
        if (anim) {
            actionFrame.animate().translationY(0f).start()
        } else {
            actionFrame.translationY = 0f
        }
        actionShow = true
    }

    /**
     * 显示头像栏
     */
    fun showAvatarView(anim: Boolean) {
        if (avatarShow) {
            logger.warn("showAvatarView, avatar view is show now")
            return
        }
        logger.debug("showAvatarView, isAvatarShow=${avatarShow}, anim=${anim}")
        avatarFrame.animate().cancel()
        if (anim) {
            avatarFrame.animate().translationY(0f).start()
        } else {
            avatarFrame.translationY = 0f
        }
        avatarShow = true
    }

    /**
     * 设置标题栏透明度
     */
    fun setTitleBarAlpha(alpha: Float) {
        // Only the background fades; the avatar, action and more views keep their own alpha.
        backgroundView.alpha = alpha
    }

    /**
     * 设置标题栏高度
     */
    fun setTitleBarHeight(height: Int) {
        // Mutates the existing layout params in place, and requestLayout is needed for the new
        // height to be laid out.
        backgroundView.layoutParams.height = height
        backgroundView.requestLayout()
    }

    /**
     * 显示举报栏
     */
    fun showMoreView() {
        // The more button shows only when reporting is enabled and the page belongs to someone
        // else; each of the other two cases hides it.
        if (!feedbackEnable) {
            if (moreView.visibility != View.GONE) {
                moreView.visibility = View.GONE
            }
            logger.info("showMoreView, disabled by config LP_MINE_FEEDBACK_ENABLE=false")
            return
        }
        if (isMyHomePage(homePageUserInfo)) {
            if (moreView.visibility != View.GONE) {
                moreView.visibility = View.GONE
            }
        } else {
            if (moreView.visibility != View.VISIBLE) {
                moreView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 展示举报Dialog
     */
    fun showReportDialog() {
        // Rechecks the config flag and page owner at tap time, since the more button could still
        // be visible from before the user info changed.
        if (!feedbackEnable) {
            logger.warn("showReportDialog, disabled by config LP_MINE_FEEDBACK_ENABLE=false")
            return
        }
        val alipayUserId = getHomePageAlipayUserId()
        if (isMyHomePage(homePageUserInfo) || alipayUserId.isEmpty()) {
            logger.warn("showReportDialog, ignore, myHomePage=${isMyHomePage(homePageUserInfo)}, alipayUserId=${alipayUserId}")
            return
        }
        logger.info("showReportDialog, alipayUserId=${alipayUserId}")
        // The view's context is cast to FragmentActivity here, so this title bar is expected
        // inside one when the report button is used.
        FeedbackConfirmDialog.show(
            this.context as FragmentActivity,
            onConfirmCallback = HomePageTitleBarStringFunction0(this, alipayUserId) as () -> Unit
        )
    }

    /** Report confirmed: the feedback dialog for the home page's user. */
    private fun showReportFeedback(alipayUserId: String) {
        // The reported user's alipayUserId goes in as sessionId, and the scene code marks the
        // feedback as a content complaint.
        val dialog = FeedbackDialog(context)
        dialog.feedbackTitle = "举报"
        dialog.itemType = "feeds"
        dialog.feedbackHint = "请描述举报原因"
        dialog.sessionId = alipayUserId
        dialog.queryId = ""
        dialog.feedbackSceneCode = "CONTENT_COMPLAINT"
        dialog.show()
    }

    /**
     * 更新用户信息并加载头像
     */
    fun updateFlashAppUserInfo(userInfo: HomePageUserInfo?) {
        logger.debug("updateFlashAppUserInfo, this=${this}, userInfo=${userInfo}")
        homePageUserInfo = userInfo
        // The !! below cannot hit null, since isMyHomePage returns true for null and so sends null
        // to the own-avatar branch.
        val curAvatar = if (isMyHomePage(userInfo)) {
            FlashAppHomePageUserInfoUtils.getMyAvatarUrl()
        } else {
            FlashAppHomePageUserInfoUtils.getUserAvatarUrl(userInfo!!)
        }
        // The default header drawable is passed in with the avatar URL and the target view.
        ImageUtils.loadImage(
            curAvatar,
            ContextCompat.getDrawable(context, R.drawable.icon_default_header), avatarView
        )
    }

    /**
     * 更新关注信息
     */
    fun updateUserRelationInfo(
        relationTypeInfo: UserRelationTypeInfo,
        relationCountInfo: UserRelationCountInfo
    ) {
        // Both info objects are stored even on the own page, because updateUserRelationType later
        // needs them to update the counts there.
        val isMyHomePage = isMyHomePage(homePageUserInfo)
        logger.debug("updateUserRelationInfo, myHomePage=${isMyHomePage}, relationTypeInfo=${relationTypeInfo}, relationCountInfo=${relationCountInfo}, userInfo=${homePageUserInfo}")
        this.relationTypeInfo = relationTypeInfo
        this.relationCountInfo = relationCountInfo
        // On the own page the follow button is left as it is, so it stays GONE.
        if (!isMyHomePage) {
            actionFrame.visibility = View.VISIBLE
            // The label is set before the color switch, so an unknown type still shows its
            // displayName and a visible button, just without the colors changing.
            actionText.text = relationTypeInfo.getType().displayName
            when (relationTypeInfo.getType()) {
                // Already following (one-way or mutual) gets the light border fill with primary
                // text; not following or follow-back gets the button fill with deep text.
                FlashAppUserRelationType.FOLLOW_YES, FlashAppUserRelationType.FOLLOW_MUTUAL -> {
                    actionFrame.setSolidColor(
                        ContextCompat.getColor(context, R.color.color_border_light)
                    )
                    actionText.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
                }
                FlashAppUserRelationType.FOLLOW_NO, FlashAppUserRelationType.FOLLOW_BACK -> {
                    actionFrame.setSolidColor(ColorToken.COLOR_BUTTON_TOP.getColor())
                    actionText.setTextColor(ColorToken.COLOR_TEXT_DEEP.getColor())
                }
                else -> {
                    logger.error("updateUserRelationType, unknown relationType=${relationTypeInfo.getType()}")
                    return
                }
            }
        }
    }

    /**
     * 更新关注状态
     */
    fun updateUserRelationType(
        alipayUserId: String,
        oldRelationType: FlashAppUserRelationType,
        newRelationType: FlashAppUserRelationType
    ) {
        // Nothing to update until updateUserRelationInfo has stored both objects.
        if (relationTypeInfo == null || relationCountInfo == null) {
            logger.error("updateUserRelationType, curRelationTypeInfo or cureRelationCountInfo is null")
            return
        }
        val homePageAlipayUserId = getHomePageAlipayUserId()
        val myHomePage = isMyHomePage(homePageUserInfo)
        val curRelationType = relationTypeInfo?.getType()
        val userInfo = homePageUserInfo
        logger.debug("updateUserRelationType, myHomePage=${myHomePage}, homePageAlipayUserId=${homePageAlipayUserId}, alipayUserId=${alipayUserId}, curRelationType=${curRelationType}, oldRelationType=${oldRelationType}, newRelationType=${newRelationType}, userInfo=${userInfo}")
        if (homePageAlipayUserId.isEmpty()) {
            logger.error("updateUserRelationType, homePageAlipayUserId is empty")
            return
        }
        // On the own page an event is only applied when it concerns some other user, and then only
        // the counts change.
        if (myHomePage && homePageAlipayUserId == alipayUserId) {
            logger.error("updateUserRelationType, myself can not change myself relationType")
            return
        }
        // On another user's page an event only applies when it is about that same user.
        if (!myHomePage && homePageAlipayUserId != alipayUserId) {
            logger.error("updateUserRelationType, myself can not change myself relationType")
            return
        }
        // The first argument to updateCount is true on the own page and false on another's page,
        // so the count object can tell the two cases apart.
        if (myHomePage) {
            relationCountInfo!!.updateCount(true, oldRelationType, newRelationType)
        } else {
            // Skipping a repeated type makes repeated events harmless, e.g. FOLLOW_NO to
            // FOLLOW_YES applied once, then sent again as (NO, YES), finds YES already stored and
            // returns without touching the counts.
            if (newRelationType == relationTypeInfo!!.getType()) {
                logger.warn("updateUserRelationType, relationType not change")
                return
            }
            relationTypeInfo!!.updateType(newRelationType)
            relationCountInfo!!.updateCount(false, oldRelationType, newRelationType)
        }
        // Repaints the button from the changed objects, which are the same instances stored in the
        // fields.
        updateUserRelationInfo(relationTypeInfo!!, relationCountInfo!!)
    }

    companion object {
        /**
         * Finishes the host only when the context is an Activity; with any other context the tap
         * just logs.
         */
        @JvmStatic fun onTitleBarClick(titleBar: HomePageTitleBarLayoutV2, context: Context, view: View?) {
            titleBar.logger.debug("onBackClick, context=$context")
            (context as? Activity)?.finish()
        }
        @JvmStatic fun onTitleBarFirstClick(titleBar: HomePageTitleBarLayoutV2, view: View?) = titleBar.changeRelationType()
        @JvmStatic fun onTitleBarSecondClick(titleBar: HomePageTitleBarLayoutV2, view: View?) = titleBar.showReportDialog()
        /**
         * Applies the change as soon as the helper reports it, so the button updates at once, and
         * returns Unit typed as Any for callers that expect a value.
         */
        @JvmStatic fun onTitleBarRelationChanged(titleBar: HomePageTitleBarLayoutV2, alipayUserId: String, oldType: FlashAppUserRelationType, newType: FlashAppUserRelationType): Any {
            titleBar.logger.info("changeUserRelationType, preCallback invoke")
            titleBar.updateUserRelationType(alipayUserId, oldType, newType)
            return Unit
        }
        /**
         * Example: changing NO to YES with success=false calls with (YES, NO); the stored type YES
         * differs from NO, so the type reverts to NO and updateCount gets the pair reversed.
         */
        @JvmStatic fun onTitleBarRelationChangeResult(titleBar: HomePageTitleBarLayoutV2, alipayUserId: String, oldType: FlashAppUserRelationType, newType: FlashAppUserRelationType, success: Boolean): Any {
            titleBar.logger.info("changeUserRelationType, rpcCallback invoke, success=$success")
            // 请求失败时回滚为原关注状态
            if (success) {
                titleBar.updateUserRelationType(alipayUserId, oldType, newType)
            } else {
                titleBar.updateUserRelationType(alipayUserId, newType, oldType)
            }
            return Unit
        }
        /**
         * Returns showReportFeedback's Unit as Any; a caller passing an alipayUserId reaches the
         * private dialog through here.
         */
        @JvmStatic fun getTitleBarString(titleBar: HomePageTitleBarLayoutV2, alipayUserId: String): Any = titleBar.showReportFeedback(alipayUserId)
    }
}
