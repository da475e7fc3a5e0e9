/*
 * Registers the app-wall page's components with a ComponentCreator in a fixed order: title bar,
 * empty state, network error, then list. The title bar is always added. Each of the other three is
 * added only when the activity's field is non-null, wrapped in its own builder action.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentCreator

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class AppWallComponentAssembler(private val activity: AppWallHomeActivity) :
    (ComponentCreator) -> Unit {
    override fun invoke(creator: ComponentCreator) {
        // 标题栏控件
        creator.addComponent(TitleBarBuilderAction)

        // 空态控件
        activity.appWallEmptyComponent?.let {
            creator.addComponent(EmptyComponentBuilderAction(it))
        }

        // 通用错误控件
        activity.appWallInternetErrorComponent?.let {
            creator.addComponent(InternetErrorBuilderAction(it))
        }

        // 列表控件
        activity.appWallListComponent?.let {
            creator.addComponent(ListBuilderAction(it))
        }
    }
}
