/*
 * Hosts a home page whose parts are components assembled into a ComponentContainer bound to the
 * root_container view. onCreate sets up the window and content view, then builds the container,
 * then reads the page owner from the intent extras and starts a relation query for that id. The
 * companion's static functions are the hooks the component pieces call: they choose each builder's
 * instance and the view id it attaches under. userCommentPanel is shared state: it is created in
 * initComponent, read through getUserCommentPanel, and closed on back press and on configuration
 * changes.
 */
package com.pelrilia.leopard.flashApp

import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.components.HomePageBuilderAttachFunction
import com.pelrilia.leopard.components.HomePageBuilderFunction
import com.pelrilia.leopard.components.HomePageComponentFunction
import com.pelrilia.leopard.components.HomePageCreatorFunction
import com.pelrilia.leopard.components.HomePageDefaultFunction
import com.pelrilia.leopard.components.HomePageSupplier
import com.pelrilia.leopard.components.HomePageSupplier2
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Scene
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel
import com.pelrilia.leopard.flashApp.homepage.FlashAppHomePageComponentV2
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.user.relation.data.FlashAppUserRelationDataCenter
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.sharetoken.ClipboardShareFragmentTracker
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppHomePageActivity : AppCompatActivity() {

    /**
     * Null until initComponent runs, and getUserCommentPanel asserts that it is set, so that hook
     * must only be reached after initComponent.
     */
    private var userCommentPanel:UserCommentPanel? = null;

    /**
     * Kept so onDestroy can unregister the scene's services.
     */
    private var componentContainer: ComponentContainer? = null

    /**
     * Replaced only when an intent carries user info, so an intent without it keeps the previous
     * owner.
     */
    private var userInfo: HomePageUserInfo? = null

    /**
     * 获取主页的UserId，游客态，或者主页没数据，获取当前登录态的用户Id
     */
    private fun getHomePageAlipayUserId(): String {
        // The local copy lets the null check smart-cast, which a mutable property does not allow.
        val userInfo = userInfo
        // With no info, or info the utils judge invalid, the page falls back to the logged-in
        // user's id.
        return if (userInfo == null || FlashAppHomePageUserInfoUtils.isInvalidUserInfo(userInfo)) {
            FlashAppHomePageUserInfoUtils.getMyAlipayUserId()
        } else {
            userInfo.alipayUserId
        }
    }

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppHomePageActivity")

    private fun initComponent() {
        userCommentPanel = UserCommentPanel();

        // The hashCode suffix gives each instance of this activity its own scene key, such as
        // "<scene>_12345", and onDestroy rebuilds the same string.
        val scene = ComponentScene.SCENE_FLASH_APP_HOME_PAGE.scene + "_" + hashCode()
        val container = ComponentContainer(
            scene,
            findViewById<View>(R.id.root_container), this
        )
        // fnRecv only reinterprets the creator object as a receiver function, so that object must
        // really be a one-argument function.
        container.assemble(fnRecv(HomePageCreatorFunction(this)))
        componentContainer = container

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.info("onCreate")
        // Window features must be requested before any content is added, so this comes before
        // setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        AppCompatDelegate.initialize(application)
        super.onCreate(savedInstanceState)
        // The layout has to be set before initComponent, which looks up R.id.root_container in it.
        setContentView(R.layout.biz_activity_flash_app_home_page_v2)
        setNavigationBarColor(R.color.color_bg_tertiary)
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Components are assembled before userInfo is read, so the user info is not yet set while
        // they are built.
        initComponent()

        val info = FlashAppHomePageUserInfoUtils.getUserInfoFromBundle(intent?.extras)
        if (info != null) {
            logger.debug("onCreate, userInfo=" + info)
            userInfo = info
        }
        // For example, with no user info in the extras, both the log map and the relation query
        // use the logged-in user's id.
        val homePageAlipayUserId = getHomePageAlipayUserId()
        val isMe = FlashAppHomePageUserInfoUtils.isMyself(homePageAlipayUserId)
        val map = HashMap<String, String>()
        map["user_id"] = homePageAlipayUserId
        // Stored as the text "true" or "false".
        map["is_me"] = isMe.toString()
        updateLogParams(map)

        FlashAppUserRelationDataCenter.queryUserRelationInfo(homePageAlipayUserId, null)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.info("onNewIntent")
        // The new extras are read from the parameter, because the activity's own intent is not
        // replaced here.
        val info = FlashAppHomePageUserInfoUtils.getUserInfoFromBundle(intent.extras)
        if (info != null) {
            logger.debug("onNewIntent, userInfo=" + info)
            userInfo = info
        }
        val homePageAlipayUserId = getHomePageAlipayUserId()
        // Only the relation data is queried again; the log parameters set in onCreate are left
        // unchanged.
        FlashAppUserRelationDataCenter.queryUserRelationInfo(homePageAlipayUserId, null)
    }

    override fun onResume() {
        super.onResume()
        ClipboardShareFragmentTracker.onFragmentResumed(this, FlashAppHomePageActivity::class.java.simpleName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the share manager so its callbacks can complete.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Metrics are reset and the comment panel is closed, because its layout was laid out for
        // the old configuration.
        DisplayUtils.resetDisplayMetrics(this)
        userCommentPanel?.hideCommentPanel()
        // For example, a smallest width of 600dp or more counts as expanded; the value is only
        // logged.
        val isExpanded = newConfig.smallestScreenWidthDp >= 600
        logger.info("onConfigurationChanged: isExpanded = " + isExpanded)
    }

    override fun onDestroy() {
        try {
            // This must match the key built in initComponent, or the wrong scene would be
            // unregistered.
            val scene = Scene(ComponentScene.SCENE_FLASH_APP_HOME_PAGE.scene + "_" + hashCode())
            componentContainer?.unregisterService(scene)
        } catch (e: Exception) {
            // Errors are logged and swallowed so super.onDestroy still runs.
            logger.error("onDestroy, e = " + e)
        }
        super.onDestroy()
    }


    private fun makeStatusBarTransparent() {

        //让内容区域延伸到状态栏和虚拟导航栏(全面屏手机的底部)
        val window: Window = this.getWindow()
        // Clearing the translucent flag and adding the system-bar background flag let
        // statusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //让状态栏颜色透明
        window.statusBarColor = Color.TRANSPARENT
        //让应用的主体内容占用系统状态栏的空间
        val decorView: View = window.getDecorView()
        // The layout flags let the content extend under the status bar while its insets stay
        // stable.
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )


    }

    /**
     * 改变底部手机导航栏颜色
     * @param colorId
     */
    private fun setNavigationBarColor(@ColorRes colorId: Int) {
        // ContextCompat resolves the resource id to an actual color value before it is assigned.
        window.navigationBarColor = ContextCompat.getColor(this, colorId)
    }

    override fun onBackPressed() {

        //评论面板展示时，返回键先收起评论面板
        if (userCommentPanel?.isDrawerShown() == true) {
            userCommentPanel?.hideCommentPanel()
            return
        }
        super.onBackPressed()

    }

    override fun getSpm() :String {

        // Returns a fixed page identifier string.
        return "a5053.b156066"

    }



    companion object {
        /**
         * A generic cast with no type check at run time; a wrong type only fails when the function
         * is called.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnComp(f: Any) = f as () -> Component<*>

        // The page's parts are built through the components pieces, which call these.
        @JvmStatic
        fun addInputPanelComponent(builder: ComponentBuilder): Any {
            // Each add function gives the builder its instance factory and the container view it
            // is placed into.
            builder.setInstance(fnComp(HomePageDefaultFunction()))
            builder.setParentId(R.id.fl_inputpanel_view)
            return Unit
        }

        @JvmStatic
        fun addCommentComponent(activity: FlashAppHomePageActivity, builder: ComponentBuilder): Any {
            builder.setInstance(fnComp(HomePageSupplier2(activity)))
            builder.setParentId(R.id.fl_comment_view)
            return Unit
        }

        @JvmStatic
        fun getUserCommentPanel(activity:FlashAppHomePageActivity): UserCommentPanel {
            // The !! throws if initComponent has not yet created the panel.
            return activity.userCommentPanel!!
        }
        @JvmStatic
        fun createCommentInputComponent():CommentInputComponent{
            return CommentInputComponent()
        }


        @JvmStatic
        fun addHomePageComponent(builder: ComponentBuilder): Any {
            builder.setInstance(fnComp(HomePageSupplier()))
            builder.setParentId(R.id.fl_home_page_view)
            return Unit
        }

        @JvmStatic
        fun assembleComponents(activity: FlashAppHomePageActivity, creator: ComponentCreator): Any {

            // Three component definitions are added in this order; each is cast to a
            // creator-receiver function.
            creator.addComponent(fnRecv(HomePageBuilderFunction()))
            creator.addComponent(fnRecv(HomePageBuilderAttachFunction(activity)))
            creator.addComponent(fnRecv(HomePageComponentFunction()))
            return Unit
        }

        @JvmStatic
        fun createHomePageComponent() : FlashAppHomePageComponentV2 {
            return FlashAppHomePageComponentV2();
        }


    }

}
