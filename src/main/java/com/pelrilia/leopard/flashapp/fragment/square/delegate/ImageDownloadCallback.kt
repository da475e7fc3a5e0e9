/*
 * Receives avatar download results for one menu item's view holder, logging each outcome by
 * contentId and redrawing the avatar view; on error the default header image is shown instead, and
 * progress reports are ignored.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem

/**
 * 图片下载回调。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ImageDownloadCallback(
    private val delegate: MenuItemViewDelegate,
    private val item: MenuItem,
    private val holder: MenuItemViewDelegate.ViewHolder
) : APImageDownLoadCallback {

    override fun onError(response: APImageDownloadRsp?, error: Exception?) {
        MenuItemViewDelegate.getLogger(delegate).error("loadImage error: ${error?.message}, contentId: ${item.contentId}")
        // Falls back to the default header so a failed download leaves a placeholder rather than
        // whatever the view held before.
        holder.avatarView.setImageResource(R.drawable.icon_default_header)
        holder.avatarView.postInvalidate()
    }

    override fun onSucc(response: APImageDownloadRsp?) {
        MenuItemViewDelegate.getLogger(delegate).info("loadImage success, contentId: ${item.contentId}")
        holder.avatarView.postInvalidate()
    }

    /**
     * Progress updates are dropped; only the final success or error changes the view.
     */
    override fun onProcess(totalInfo: String?, totalSize: Int) {}
}
