/*
 * An empty-state view for the comment list, registered as CommentListEmptyService. onViewCreated
 * sets the tip text and picks a dark or light icon from the current UiMode. It then hides the
 * whole view, so the view starts hidden until show is called. show makes it visible and hides the
 * list and error views through their services, so the empty state does not overlap them. hide only
 * hides this view, and both calls are logged.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentListEmptyComponent : UIComponent(),
    CommentListEmptyService {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("CommentListEmptyComponent")

    override fun layoutResource(): Int {
        return R.layout.biz_comment_list_empty_layout
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val tips = findViewById<TextView>(R.id.biz_internet_empty_main_tips_tv)
        tips.visibility = View.VISIBLE
        tips.text = "期待你的评论"
        val icon = findViewById<ImageView>(R.id.biz_internet_empty_iv)
        // The icon is chosen once, when the view is created, so a later uiMode change does not
        // swap it here.
        if (AppCompatDelegate.uiMode == UiMode.DARK) {
            icon.setImageResource(R.drawable.icon_post_comment_empty_dark)
        } else {
            icon.setImageResource(R.drawable.icon_post_comment_empty_light)
        }
        this.view?.gone()
    }

    override fun hide() {
        logger.info("hide")
        view?.gone()
    }

    override fun show() {
        logger.info("show")
        view?.visible()
        componentContext.findService(CommentListService::class)?.hide()
        componentContext.findService(CommentListErrorService::class)?.hide()
    }

    override fun <DATA> bindData(data: DATA) {
    }

    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(CommentListEmptyService::class)
    }
}
