/*
 * Loading dialog that only supplies its layout to BaseDialog; initView is empty, so the view is
 * shown exactly as laid out.
 */
package com.pelrilia.leopard.chat.dialog

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.reference.BaseDialog

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class NonCancelLoadingDialog: BaseDialog() {
    override fun getLayout() = R.layout.biz_cancel_loading_dialog

    override fun initView(view: View) {
    }


}
