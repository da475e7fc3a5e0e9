/*
 * Vertical, non-reversed LinearLayoutManager that asks its owning dialog before each vertical
 * scroll.
 */
package com.pelrilia.leopard.chat.input.homecreate

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import com.alipay.mobile.framework.MpaasClassInfo

/** 仅在面板允许时让 action 列表纵向滚动。 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HomeCreateEntryPanelDialogInitView9(
    private val dialog: HomeCreateEntryPanelDialog,
    context: Context
) : LinearLayoutManager(context, VERTICAL, false) {

    override fun canScrollVertically(): Boolean {
        // The flag is read on every call, so toggling it on the dialog applies from the next
        // scroll check.
        return dialog.isActionListScrollEnabled && super.canScrollVertically()
    }
}
