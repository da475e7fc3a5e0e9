/*
 * A bottom-anchored dialog that shows an app's name, version, author and creation time, and closes
 * from a single close button. Callers push values through the setters, and initView copies them
 * into the views once. A setter called after the view is built therefore does not change the text
 * on screen. The close button's debounced listener is built with this dialog, and the static
 * handleCloseClick logs and dismisses whichever dialog it is given.
 */
package com.pelrilia.leopard.appwall.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.appwall.listener.VersionInfoDialogClickListener
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import java.text.SimpleDateFormat
import java.util.Locale

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class FlashAppVersionInfoDialog() : BaseDialog() {

    /**
     * The `!!` throws while the dialog is being constructed if no global Logger service is
     * registered.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("FlashAppVersionInfoDialog")
    private var appName: String? = null
    private var author: String? = null

    /**
     * Read as epoch milliseconds when the view is built. A null value leaves the date text empty.
     */
    private var createTime: Long? = null
    private var version: String? = null
    /**
     * Uses the device's default locale and time zone; in a UTC zone a createTime of 0 formats as
     * 1970/01/01 00:00.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    fun setAppName(appName: String?) {
        this.appName = appName
    }

    fun setAuthor(author: String?) {
        this.author = author
    }

    fun setCreateTime(createTime: Long?) {
        this.createTime = createTime
    }

    override fun getLayout(): Int {
        return R.layout.app_wall_version_info_dialog
    }

    fun setVersion(version: String?) {
        this.version = version
    }

    override fun initView(view: View) {
        val container = view.findViewById<ViewGroup>(R.id.container)
        val authorContainer = view.findViewById<ViewGroup>(R.id.author_container)
        val name = view.findViewById<TextView>(R.id.name)
        val version = view.findViewById<TextView>(R.id.version)
        val author = view.findViewById<TextView>(R.id.author)
        val date = view.findViewById<TextView>(R.id.date)
        val close = view.findViewById<ImageView>(R.id.close)

        // Forces the container to the full real screen width, whatever the layout file says;
        // requestLayout makes the changed params take effect.
        container.layoutParams.width = DisplayUtils.getRealScreenWidth(mActivity)
        container.requestLayout()

        logger.debug("initView， appName=$appName, author=${this.author}, version=${this.version}, createTime=$createTime")
        name.text = appName
        // `this.version` and `this.author` point at the fields, because the local TextViews here
        // share their names.
        version.text = this.version
        author.text = this.author
        date.text = createTime?.let { dateFormat.format(it) }
        // The whole author row is hidden for both null and "", so no empty label is left showing.
        authorContainer.visibility = if (this.author.isNullOrEmpty()) View.GONE else View.VISIBLE

        close.setOnClickListenerWithDebounce(VersionInfoDialogClickListener(this))
    }

    override fun resetWindowAttribute(window: Window) {
        logger.debug("resetWindowAttribute， window=$window, mActivity=$mActivity")
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT

        // Along with the transparent navigation bar and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, these
        // flags let the bottom panel lay out behind the navigation bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    companion object {

        @JvmStatic
        fun handleCloseClick(dialog: FlashAppVersionInfoDialog, view: View) {
            dialog.logger.info("click close")
            dialog.dismiss()
        }
    }

}
