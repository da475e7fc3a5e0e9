/*
 * Keeps the main layout and the host navigation in step with the left drawer. Closing the drawer
 * clears the dispatcher's open flag, sends a final offset of 0, hides any loading state and drops
 * the theme selector popup. Opening sets the flag and sends 1, and it refreshes the theme icon,
 * user info and exposure records only when the component's view is visible.
 */
package com.pelrilia.leopard.chat.element

import android.view.View
import android.widget.RelativeLayout

import android.support.v4.widget.DrawerLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class SidebarDrawerListener(private val mainLayout: RelativeLayout, private val component: ChatHistoryComponent) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerClosed(drawerView: View) {
        component.logger.info("onDrawerClosed")
        MainHostNavDispatcher.setLeftDrawerOpen(false)
        MainHostNavDispatcher.dispatchLeftDrawerSlide(0f, drawerView.width)
        component.rpcReq?.hideLoading()
        component.themeSelectorPopup?.dismiss()
        component.themeSelectorPopup = null
    }

    override fun onDrawerOpened(drawerView: View) {
        component.logger.info("onDrawerOpened")
        MainHostNavDispatcher.setLeftDrawerOpen(true)
        MainHostNavDispatcher.dispatchLeftDrawerSlide(1f, drawerView.width)
        // Because of this check, opening the drawer while the chat view is hidden or null skips
        // the refresh and exposure steps.
        val contentView = component.view
        if (contentView?.visibility == View.VISIBLE) {
            component.ivThemeSwitch?.let { component.updateThemeSwitchIcon(it) }
            component.queryUserBaseInfo()
            LPSpmUtil.expose("a5053.b126268.c418362.d688284", emptyMap())
            LPSpmUtil.expose("a5053.b126268.c418362.d688459", emptyMap())
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        val drawerWidth = drawerView.width
        // The main layout moves right by drawer width times offset. A 300 px drawer at offset 0.5
        // shifts it 150 px, so it follows the drawer edge.
        mainLayout.translationX = drawerWidth * slideOffset
        MainHostNavDispatcher.dispatchLeftDrawerSlide(slideOffset, drawerWidth)
    }

    override fun onDrawerStateChanged(newState: Int) {
        component.logger.info("onDrawerStateChanged:$newState")
    }
}
