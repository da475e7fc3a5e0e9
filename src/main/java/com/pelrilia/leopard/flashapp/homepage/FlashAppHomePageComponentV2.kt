/*
 * Builds a user's home page as a collapsing header that holds the user info and the top image, a
 * title bar, and a "mine" container underneath. onViewCreated registers this component with
 * FlashAppUserInfoEventHelper and with both listener lists of FlashAppUserRelationDataCenter,
 * reads the user from the start params, sizes the header from the status bar height and dimen
 * resources, and attaches an offset listener. onDestroy removes those same three registrations.
 * The shared userInfo field decides which user id a relation query result must match, and it is
 * pushed to the title bar on every refresh. Companion functions hold the sub-component wiring, the
 * offset handling and the image-load handling.
 */
package com.pelrilia.leopard.flashApp.homepage

import com.pelrilia.leopard.homepage.adapter.HomePageComponentFunction
import com.pelrilia.leopard.homepage.adapter.HomePageCreatorFunction
import com.pelrilia.leopard.homepage.adapter.HomePageDataFunction
import com.pelrilia.leopard.homepage.adapter.HomePageGetFunction
import com.pelrilia.leopard.homepage.adapter.HomePageImageLoadFunction
import com.pelrilia.leopard.homepage.adapter.HomePageOffsetListener
import com.pelrilia.leopard.homepage.adapter.HomePageTitleBarFunction
import android.graphics.Bitmap
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.component.api.ComponentAssembler
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.event.FlashAppUserInfoEventHelper
import com.pelrilia.leopard.flashApp.event.service.UserInfoEventService
import com.pelrilia.leopard.flashApp.fragment.record.FlashAppMineComponent
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.user.relation.data.FlashAppUserRelationDataCenter
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationCountInfo
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationTypeInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.view.AspectImageView

import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class FlashAppHomePageComponentV2 : UIComponent(), UserInfoEventService, OnNewIntentExtension,
    SubComponentAssembler, FlashAppUserRelationDataCenter.OnUserRelationTypeChangedListener,
    FlashAppUserRelationDataCenter.OnQueryUserRelationInfoListener {

    /**
     * Stays null until onViewCreated finds the view, so every update goes through ?. and is
     * dropped if it arrives before that.
     */
    private var titleBar: HomePageTitleBarLayoutV2? = null
    /**
     * Null means the viewer's own page, as isMyHomePage and getHomePageAlipayUserId both show.
     * Only non-null values from start params or a new intent ever replace it, so it is never reset
     * to null.
     */
    private var userInfo: HomePageUserInfo? = null
    private var logger: Logger = ServiceLoader.findGlobalService<Logger>(Logger::class).tag("FlashAppHomePageComponent")

    /**
     * The fnRecv cast is unchecked for the receiver type, so a mismatched function would fail when
     * it is invoked, not here.
     */
    public override fun assembleSubComponent(generator: ComponentAssembler) {
        generator.assemble(fnRecv(HomePageCreatorFunction()))
    }

    public override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(UserInfoEventService::class)
    }

    /**
     * Gives the viewed user's id only when userInfo is set and is not the viewer. Otherwise it
     * falls back to the viewer's own id, including when userInfo is null.
     */
    public fun getHomePageAlipayUserId(): String {
        val userInfo = this.userInfo
        if (userInfo != null && !FlashAppHomePageUserInfoUtils.isMyself(userInfo)) {
            return userInfo.alipayUserId
        }
        return FlashAppHomePageUserInfoUtils.getMyAlipayUserId()
    }

    /**
     * A null userInfo counts as the viewer's own page.
     */
    public fun isMyHomePage(userInfo: HomePageUserInfo?): Boolean {
        return userInfo == null || FlashAppHomePageUserInfoUtils.isMyself(userInfo)
    }

    public override fun layoutResource(): Int {
        return R.layout.biz_flash_app_cmp_home_page_v2
    }

    /**
     * Mirrors the three registrations made in onViewCreated. Inside the with block, `this` is the
     * data center, so the labelled this@ is needed to pass the component.
     */
    public override fun onDestroy() {
        super.onDestroy()
        FlashAppUserInfoEventHelper.removeService(this)
        with(FlashAppUserRelationDataCenter) {
            removeUserRelationTypeChangedListener(this@FlashAppHomePageComponentV2)
            removeQueryUserRelationInfoListener(this@FlashAppHomePageComponentV2)
        }
    }

    /**
     * Extras without readable user info keep the previous userInfo, but the title bar is still
     * refreshed.
     */
    public override fun onNewIntent(intent: Intent?) {
        logger.debug("onNewIntent, intent.extras=" + intent?.extras)
        val newUserInfo = FlashAppHomePageUserInfoUtils.getUserInfoFromBundle(intent?.extras)
        if (newUserInfo != null) {
            logger.debug("onNewIntent, userInfo=" + newUserInfo)
            userInfo = newUserInfo
        }
        updateFlashAppUserInfo()
    }

    /**
     * Results can arrive for any queried user. Only a result whose alipayUserId equals this page's
     * resolved id updates the title bar. An empty page id is logged as an error, and a mismatch is
     * logged as a warning.
     */
    public override fun onQueryUserRelationInfoSuccess(
        alipayUserId: String,
        relationTypeInfo: UserRelationTypeInfo,
        relationCountInfo: UserRelationCountInfo
    ) {
        val homePageAlipayUserId = getHomePageAlipayUserId()
        logger.debug("onQueryUserRelationInfoSuccess, this=" + this + ", alipayUserId=" + alipayUserId + ", homePageAlipayUserId=" + homePageAlipayUserId + ", relationTypeInfo=" + relationTypeInfo + ", relationCountInfo=" + relationCountInfo + ", userInfo=" + userInfo)
        if (homePageAlipayUserId.isEmpty()) {
            this.logger.error("onQueryUserRelationInfoSuccess, homePageAlipayUserId is empty")
        } else if (alipayUserId != homePageAlipayUserId) {
            this.logger.warn("onQueryUserRelationInfoSuccess, alipayUserId not match, alipayUserId=" + alipayUserId + ", homePageAlipayUserId=" + homePageAlipayUserId)
        } else {
            titleBar?.updateUserRelationInfo(relationTypeInfo, relationCountInfo)
        }
    }

    /**
     * No id filtering happens here. The id is handed to the title bar together with both relation
     * types.
     */
    public override fun onUserRelationTypeChanged(
        alipayUserId: String,
        oldRelationType: FlashAppUserRelationType,
        newRelationType: FlashAppUserRelationType
    ) {
        logger.debug("onUserRelationTypeChanged, this=" + this + ", alipayUserId=" + alipayUserId + ", oldRelationType=" + oldRelationType + ", newRelationType=" + newRelationType + ", userInfo=" + userInfo)
        titleBar?.updateUserRelationType(alipayUserId, oldRelationType, newRelationType)
    }

    /**
     * The listeners are registered before titleBar is assigned, so any callback that runs in
     * between finds titleBar null and is skipped.
     */
    public override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        FlashAppUserInfoEventHelper.addService(this)
        with(FlashAppUserRelationDataCenter) {
            addUserRelationTypeChangedListener(this@FlashAppHomePageComponentV2)
            addQueryUserRelationInfoListener(this@FlashAppHomePageComponentV2)
        }
        val userInfo = FlashAppHomePageUserInfoUtils.getUserInfoFromBundle(componentContext.startParams)
        if (userInfo != null) {
            logger.debug("onViewCreated, userInfo=" + userInfo)
            this.userInfo = userInfo
        }
        val context = view.context
        val statusBarHeight = DisplayUtils.getStatusBarHeight(context)
        val titleBarHeight: Int = context.resources.getDimensionPixelSize(R.dimen.flash_app_home_page_title_bar_height)
        val userInfoHeight: Int = context.resources.getDimensionPixelSize(R.dimen.flash_app_home_page_user_info_height)
        logger.debug("onViewCreated, statusBarHeight=" + statusBarHeight)
        // The cast throws if the layout's title_bar view is of another type.
        val titleBar = findViewById(R.id.title_bar) as HomePageTitleBarLayoutV2
        this.titleBar = titleBar
        // For example, a 24 px status bar plus a 48 px title bar gives 72 px.
        val titleBarHeightTotal = statusBarHeight + titleBarHeight
        titleBar.setTitleBarHeight(titleBarHeightTotal)

        // Elevation is zeroed on the app bar, the mine container and the header container. The
        // ScrollingViewBehavior makes the mine container lay out and scroll beneath the app bar.
        val appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar_layout)
        appBarLayout.elevation = 0f
        val flMine = view.findViewById<FrameLayout>(R.id.fl_flash_app_mine_container)
        (flMine.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.ScrollingViewBehavior()
        flMine.elevation = 0f

        // Height is the total title bar height plus userInfoHeight, and the minimum height is the
        // total title bar height. With EXIT_UNTIL_COLLAPSED the header scrolls only by
        // userInfoHeight and keeps the title bar strip visible, and SNAP settles it at one end.
        // For example, 72 + 200 gives a 272 px header that collapses to 72 px, a 200 px scroll
        // range.
        val flUserInfoContainer = view.findViewById<FrameLayout>(R.id.fl_user_info_container)
        (flUserInfoContainer.layoutParams as ViewGroup.MarginLayoutParams).height = titleBarHeightTotal + userInfoHeight
        flUserInfoContainer.minimumHeight = titleBarHeightTotal
        (flUserInfoContainer.layoutParams as AppBarLayout.LayoutParams).scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        flUserInfoContainer.elevation = 0f

        // The avatar's top margin plus its size. When the absolute scroll offset reaches this
        // value, the avatar ratio hits 1.
        val distanceOfAvatar =
            context.resources.getDimensionPixelSize(R.dimen.flash_app_home_page_user_info_avatar_margin_top) + context.resources.getDimensionPixelSize(R.dimen.flash_app_home_page_user_info_avatar_size)
        // The sum of four panel dimensions. When the absolute offset reaches it, the action view
        // replaces the more view.
        val distanceOfAction =
            context.resources.getDimensionPixelSize(R.dimen.flash_app_home_page_user_info_panel_margin_top) + context.resources.getDimensionPixelSize(R.dimen.flash_app_home_page_user_info_panel_relation_info_height) + context.resources.getDimensionPixelSize(
                R.dimen.flash_app_home_page_user_info_panel_author_container_margin_top
            ) + context.resources.getDimensionPixelSize(R.dimen.flash_app_home_page_user_info_panel_action_height)
        // Fades in the title bar and swaps its avatar and action views as the user info header scrolls away
        appBarLayout.addOnOffsetChangedListener(HomePageOffsetListener(appBarLayout, distanceOfAvatar, distanceOfAction, this, statusBarHeight, titleBarHeight, userInfoHeight, titleBar))

        // Runs after titleBar is set, so userInfo from the start params reaches the view.
        updateFlashAppUserInfo()
        val ivTop = view.findViewById<AspectImageView>(R.id.iv_top)
        val topImageUrl = FlashAppConfigHelper.getFlashAppHomePageTopImageUrl()
        logger.debug("onViewCreated, topImageUrl=" + topImageUrl)
        // The bundled drawable is shown at once and also passed to loadImageBitmap. A remote load
        // is started only for a non-empty URL.
        val drawable = getDrawable(R.drawable.bg_flash_app_home_page_top_image)

        ivTop.layoutParams.width = DisplayUtils.getScreenWidth(context)
        // Acts as the height-to-width ratio until a bitmap arrives. For example, a 1080 px screen
        // width gives about 501 px of height.
        ivTop.setAspectRatio(0.464f)
        ivTop.requestLayout()
        ivTop.setImageDrawable(drawable)
        if (topImageUrl.isNotEmpty()) {
            ImageUtils.loadImageBitmap(topImageUrl, drawable, fnImage(HomePageImageLoadFunction(this, ivTop)))
        }
    }

    /**
     * Pushes the current userInfo, which can be null for the viewer's own page.
     */
    public override fun updateFlashAppUserInfo() {
        logger.debug("updateFlashAppUserInfo, titleBar=" + titleBar)
        titleBar?.updateFlashAppUserInfo(userInfo)
    }

    companion object {
        /**
         * Both helpers cast erased or generic function objects without a check.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        /**
         * Matches the five trailing parameters of onTopImageLoaded: success, URL, bitmap, source
         * path and error.
         */
        @Suppress("UNCHECKED_CAST") private fun fnImage(f: Any) = f as Function5<Boolean, String, Bitmap?, String?, Exception?, Unit>

        /** The sub-components, each attached into its container id in the home page layout (homepage piece). */
        @JvmStatic
        fun assembleComponents(creator: ComponentCreator): Unit? {
            // Adds two sub-components in this order.
            creator.addComponent(fnRecv(HomePageComponentFunction()))
            creator.addComponent(fnRecv(HomePageTitleBarFunction()))
            return Unit
        }

        @JvmStatic
        fun configureUserInfoComponent(builder: ComponentBuilder): Unit? {
            builder.setInstance(HomePageDataFunction() as () -> Component<*>)
            builder.parentId = R.id.fl_user_info_container
            return Unit
        }

        /**
         * Returns a new instance on every call.
         */
        @JvmStatic
        fun createUserInfoComponent(): FlashAppUserInfoComponentV2 = FlashAppUserInfoComponentV2()

        @JvmStatic
        fun configureMineComponent(builder: ComponentBuilder): Unit? {
            builder.setInstance(HomePageGetFunction() as () -> Component<*>)
            builder.parentId = R.id.fl_flash_app_mine_container
            return Unit
        }

        @JvmStatic
        fun createMineComponent(): Any = FlashAppMineComponent()

        /** Fades in the title bar and swaps its avatar and action views as the user info header scrolls away (homepage piece). */
        @JvmStatic
        fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, distanceOfAvatar: Int, distanceOfAction: Int, component: FlashAppHomePageComponentV2, statusBarHeight: Int, titleBarHeight: Int, userInfoHeight: Int, titleBar: HomePageTitleBarLayoutV2, layout: AppBarLayout?, verticalOffset: Int) {
            // The absolute value is used because the offset is zero or negative while collapsing.
            // ratioTotal is only logged, so a zero scroll range does not affect the views.
            // Example: an offset of -150 with an avatar distance of 100 gives 1.5, and with an
            // action distance of 200 gives 0.75.
            val ratioTotal: Float = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            val ratioOfAvatar: Float = Math.abs(verticalOffset).toFloat() / distanceOfAvatar
            val ratioOfAction: Float = Math.abs(verticalOffset).toFloat() / distanceOfAction
            component.logger.debug("onOffsetChanged, ratioAll=" + ratioTotal + ", ratioAvatar=" + ratioOfAvatar + ", ratioAction=" + ratioOfAction + ", verticalOffset=" + verticalOffset + ", totalScrollRange=" + appBarLayout.totalScrollRange + ", statusBarHeight=" + statusBarHeight + ", titleBarHeight=" + titleBarHeight + ", userInfoHeight=" + userInfoHeight + ", distanceOfAvatar=" + distanceOfAvatar + ", distanceOfAction=" + distanceOfAction)
            // The alpha is clamped to the range 0 to 1, so in the example above it is 1, and
            // ratios beyond 1 keep the title bar fully opaque.
            titleBar.setTitleBarAlpha(Math.min(Math.max(0f, ratioOfAvatar), 1f))
            // Called on every offset change, so these calls must tolerate repeated show or hide
            // requests.
            if (ratioOfAvatar >= 1f) {
                titleBar.showAvatarView(true)
            } else {
                titleBar.hideAvatarView(true)
            }
            // The action view and the more view are kept mutually exclusive. At 0.75 the action
            // view is hidden and the more view is shown.
            if (ratioOfAction >= 1f) {
                titleBar.showActionView(true)
                titleBar.hideMoreView()
            } else {
                titleBar.hideActionView(true)
                titleBar.showMoreView()
            }
        }

        /** The remote top image replaces the bundled one once it has loaded (homepage piece). */
        @JvmStatic
        fun onTopImageLoaded(component: FlashAppHomePageComponentV2, ivTop: AspectImageView, success: Boolean, imageUrl: String?, bitmap: Bitmap?, sourcePath: String?, e: Exception?): Unit? {
            component.logger.debug("loadImageBitmap, success=" + success + ", url=" + imageUrl + ", bitmap=" + bitmap + ", bitmap.width=" + bitmap?.width + ", bitmap.height=" + bitmap?.height + ", sourcePath=" + sourcePath + ", error=" + e)
            // The width check keeps the ratio division from dividing by zero. A failed or empty
            // load leaves the bundled drawable and the 0.464 ratio in place.
            if (success && bitmap != null && bitmap.width > 0) {
                // For example, a 1080×500 bitmap gives about 0.463, so the view's height follows
                // the image's proportions.
                ivTop.setAspectRatio(bitmap.height * 1.0f / bitmap.width)
                ivTop.requestLayout()
                ivTop.setImageBitmap(bitmap)
            }
            // Always returns Unit, whatever the outcome.
            return Unit
        }
    }
}
