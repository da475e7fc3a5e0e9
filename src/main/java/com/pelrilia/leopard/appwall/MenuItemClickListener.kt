/*
 * Routes taps on the detail page's more-menu to the matching action on the detail activity. It
 * compares the item id with a fixed set of strings, runs at most one action, and then always
 * dismisses the menu.
 */
package com.pelrilia.leopard.appwall

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu

/**
 * 选择菜单事件监听类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MenuItemClickListener(activity: AppFlashDetailActivity) : IFlashAppMorePopMenu.OnMenuItemClickListener<FlashAppInfoVOPB> {
    private val detailActivity: AppFlashDetailActivity = activity
    /**
     * Only the first matching branch runs. An id matching none of the strings, including a null
     * id, starts no action but still reaches the dismiss call. TextUtils.equals treats null
     * against a non-null string as unequal, so a null id never throws here.
     */
    override fun onMenuItemClick(item: FlashAppMoreMenuItem<FlashAppInfoVOPB>, popMenu: IFlashAppMorePopMenu<FlashAppInfoVOPB>) {
        detailActivity.logger.debug("showMoreMenu, onMenuItemClick, item=${item}")
        if (TextUtils.equals(item.id, "share")) {
            detailActivity.doShare()
        } else if (TextUtils.equals(item.id, "edit")) {
            detailActivity.doEdit()
        } else if (TextUtils.equals(item.id, "setting")) {
            detailActivity.doFlashSetting()
        } else if (TextUtils.equals(item.id, "addDesktop")) {
            detailActivity.doAddToDesktop()
        } else if (TextUtils.equals(item.id, "publish")) {
            detailActivity.doFlashPublish()
        } else if (TextUtils.equals(item.id, "unpublish")) {
            detailActivity.doFlashUnpublish()
        } else if (TextUtils.equals(item.id, "favorite")) {
            detailActivity.doFavorite()
        } else if (TextUtils.equals(item.id, "creativeHistory")) {
            detailActivity.doCreativeHistory()
        }
        // Dismissal happens after the chosen action has been called, so the action starts while
        // the menu is still showing.
        popMenu.dismiss(true)
    }
}
