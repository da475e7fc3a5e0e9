/*
 * Builds the flash-app center title bar with a back button, a fixed title, an SVIP badge and the
 * current user's avatar. onViewCreated finds the views, pushes the bar below the status bar,
 * attaches debounced click listeners, then loads the avatar URL. It falls back to a default
 * drawable when the URL is empty or the download fails. The companion holds the click handlers,
 * which take the component as an explicit argument: back finishes the host Activity, and the
 * avatar opens the user's home page. The avatar handler uses the UserProfile captured when the
 * view was created. The component declares no services.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.pelrilia.leopard.callbacks12.TitleBarClickListener
import com.pelrilia.leopard.callbacks12.TitleBarProfileClickListener

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.CircleImageViewWithBorder
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.account.model.UserProfile
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils

import kotlin.reflect.KClass

/**
 * 闪应用广场自定义TitleBar组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppCenterTitleBarComponent : UIComponent() {

    /**
     * Also used by the companion's openProfileDetail through the component reference.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppCenterTitleBarComponent")

    override fun layoutResource(): Int {
        return R.layout.biz_cmp_flash_app_center_titlebar
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val ivBack = view.findViewById<ImageView>(R.id.iv_flash_app_center_back)
        val tvTitle = view.findViewById<TextView>(R.id.tv_flash_app_center_title)
        val ivAvatar = view.findViewById<CircleImageViewWithBorder>(R.id.iv_flash_app_center_avatar)
        val ivSvipIcon = view.findViewById<View>(R.id.iv_svip_icon)

        // Badge visibility is decided once at view creation and is not refreshed here if SVIP
        // status changes later.
        if (UserProfileHelper.isSvip()){
            ivSvipIcon.visibility = View.VISIBLE
        } else {
            ivSvipIcon.visibility = View.GONE
        }

        // 设置顶部margin为状态栏高度
        try {
            val titleContainer = view.findViewById<FrameLayout>(R.id.fl_flash_app_center_title_bar)
            // The cast only holds when the container's parent is a FrameLayout. A failed cast or a
            // missing view throws, and the catch below leaves the bar at its layout margin instead
            // of crashing.
            val layoutParams = titleContainer.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(view.context)
        }catch (e: Exception){
            logger.error("setStatusBarHeight error", e)
        }

        // 头像边框
        ivAvatar?.update(true, Color.parseColor("#33BCBCBC"), dp2px(1f), true)

        // 设置标题
        tvTitle.text = "闪应用广场"

        // 绑定事件
        setOnClickListenerWithDebounce(ivBack!!, TitleBarClickListener(this@FlashAppCenterTitleBarComponent))


        // The profile is read once here, and the avatar listener keeps this snapshot, so a later
        // profile change is not reflected until the view is recreated.
        val userProfile = AccountManagerService.getUserProfile()
        setOnClickListenerWithDebounce(ivAvatar!!, TitleBarProfileClickListener(this@FlashAppCenterTitleBarComponent, userProfile))
        // Mapping null to "" lets one isEmpty check cover both null and empty. In that case the
        // default header is shown and the method returns without starting a download.
        val userAvatar = userProfile.avatar ?: ""
        if (TextUtils.isEmpty(userAvatar)) {
            logger.error("userAvatar is empty")
            ivAvatar.setImageResource(R.drawable.icon_default_header)
            return
        }
        // The download reports back through the callback: an error swaps in the default header,
        // and success only invalidates. postInvalidate is used because it can be called off the UI
        // thread.
        ImageUtils.loadImage(userAvatar, null, ivAvatar, object :
            APImageDownLoadCallback {
            override fun onError(
                rsp: APImageDownloadRsp?,
                excp: Exception?
            ) {
                logger.error("loadImage error: ${excp?.message}")
                ivAvatar?.setImageResource(R.drawable.icon_default_header)
                ivAvatar?.postInvalidate()
            }

            override fun onProcess(url: String?, progress: Int) {
            }

            override fun onSucc(rsp: APImageDownloadRsp?) {
                ivAvatar?.postInvalidate()
            }
        })
    }

    companion object {

        @JvmStatic
        fun onTitleBarClick(component: FlashAppCenterTitleBarComponent, view: View) = finishActivity(component, view)

        @JvmStatic
        fun onProfileClick(component: FlashAppCenterTitleBarComponent, userProfile: UserProfile, view: View) = openProfileDetail(component, userProfile, view)

        private fun finishActivity(component: FlashAppCenterTitleBarComponent, view: View){
            val context = component.componentContext.context
            // If the component's context is not an Activity, the back click does nothing.
            val activity = if (context is Activity) context else null
            activity?.finish()
        }

        /**
         * 跳转到用户主页，调用 FlashAppTurn2Helper#openHomePage。
         */
        private fun openProfileDetail(component: FlashAppCenterTitleBarComponent, userProfile: UserProfile, view: View){
            // Null profile fields become "", while nickname is passed as is. The SVIP flag is read
            // again at click time rather than taken from the profile snapshot.
            component.logger.info("ivAvatar click")
            FlashAppTurn2Helper.openHomePage(
                view.context,
                HomePageUserInfo().apply {
                    this.userId = userProfile.userId ?: ""
                    this.alipayUserId = userProfile.alipayUserId ?: ""
                    this.nickName = userProfile.nickname
                    this.avatar = userProfile.avatar ?: ""
                    this.gender = userProfile.gender ?: ""
                    this.signature = userProfile.signature ?: ""
                    this.svipMemberFlag = UserProfileHelper.isSvip()
                }
            )
        }
    }

    /**
     * Returning null registers no services for this component.
     */
    override fun defineServices(): Array<KClass<out ComponentService>?>? {
        return null
    }
}
