/*
 * Declares the component service that drives the chat title bar. It covers visibility, immersive
 * mode and colors, the left menu and its red dot, the avatar, the app wall entry icon, dynamic
 * right views and the live-call subtitle controls. A top-level extension property exposes
 * getTitleBarView as titleBarView, so callers can read it as a property.
 */
package com.pelrilia.leopard.chat.element

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.view.TitleBarView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface TitleController : ComponentService {
    fun animateAppWallEntryIcon()
    fun changeFlashSquareEnter()
    fun clearDynamicRightViews()
    fun clearLiveCallSubtitleStatus()
    fun getRightViewGroup(): ViewGroup
    fun getTitleBarHeight(): Int
    /**
     * May return null, and the titleBarView extension below passes that null through unchanged.
     */
    fun getTitleBarView(): TitleBarView?
    fun hideAppWallEntryIcon()
    fun hideTitleBar()
    fun initLiveCallSubtitleIcon(isSubtitleOn: Boolean)
    fun isAnimateAppWallEntryIconFinish(): Boolean
    fun isFirstChat(isFirst: Boolean)
    fun isTitleBarVisible(): Boolean
    fun lensOpenChangeTabName(tabName: String)
    fun lensOpenChangeTitleColor(open: Boolean)
    fun restartChat(withToast: Boolean, isNewChat: Boolean)
    fun setAvatarVisible(visible: Boolean)
    fun setLeftMenuIcon(iconRes: Int)
    fun setLeftMenuImageTint(imageTintList: ColorStateList?)
    fun setLeftMenuVisible(visible: Boolean)
    fun setLeftRedDotColor(color: Int)
    fun setLeftRedDotVisible(visible: Boolean)
    fun setLiveCallSubtitleClickListener()
    fun setLiveCallTitleMode(enabled: Boolean)
    fun setTitleBarBackgroundColor(color: Int?)
    fun setTitleBarImmersive(immersive: Boolean)
    fun showAppWallEntryIcon()
    fun showTitleBar()
    /**
     * Takes both the new subtitle state and whether the change came from a click, unlike
     * initLiveCallSubtitleIcon, which takes only the state.
     */
    fun switchLiveCallSubtitleOnOff(isSubtitleOn: Boolean, changeSubtitleOnFromClick: Boolean)
    fun updateAvatar(bitmap: Bitmap)
}

// Property forms of the getters (callers read them as properties).
val TitleController.titleBarView: TitleBarView? get() = getTitleBarView()
