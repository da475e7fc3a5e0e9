/*
 * Shows a sectioned list of app versions inside a FlashVersionDialog. Header rows get only their
 * title text. Version rows get a tag, name, description, relative time, divider and action button.
 * Tapping the button logs the tap, sends a click event and queries that version's app info over
 * RPC while a loading indicator shows. On success the dialog's callback receives the app info and
 * the dialog closes; on error a toast appears. The externally set currentVersion and
 * existCurrentHeader decide which row gets current-version styling and a disabled button.
 */
package com.pelrilia.leopard.chat.dialog

import android.view.View
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.recyclerview.LoadingMoreView
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.TimeUtils
import com.pelrilia.leopard.utils.singleClick
import com.pelrilia.leopard.view.ShapeTextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashVersionAdapter(dialog: FlashVersionDialog, data: MutableList<FlashVersionGroupItem>?) : BaseSectionQuickAdapter<FlashVersionGroupItem, BaseViewHolder>(
    R.layout.biz_item_flash_version,
    R.layout.biz_item_flash_version_head,
    data
) {
    /**
     * Compared by string with each row's version to decide which button is disabled; when
     * non-null, the row at position 0 also loses its divider.
     */
    var currentVersion: String? = null
    /**
     * Gates both the current-version tag colours at position 0 and the disabled button, so when
     * false every row shows an enabled action button.
     */
    var existCurrentHeader: Boolean = false
    /**
     * Supplies useSelectActionLabel for the button and toast wording, plus the callback and
     * dismiss used after a successful query; only the constructor sets it.
     */
    var dialog: FlashVersionDialog = dialog
        private set

    /**
     * Tagged logger shared by the companion handlers, which reach it through the adapter passed to
     * them.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashVersionAdapter")

    init {
        setLoadMoreView(LoadingMoreView())
    }

    /**
     * Left empty because version rows are bound in onBindViewHolder after the base class runs.
     */
    override fun convert(viewHolder: BaseViewHolder, item: FlashVersionGroupItem?) {
        // do nothing
    }

    /**
     * 选择指定版本AppInfo
     */
    fun selectVersion(versionInfo: FlashAppInfoVOPB, position: Int) {
        // 选择新版本，开启加载态
        (Rpc.queryFlashAppInfo().assembleReq(versionInfo.instanceId).loading(recyclerView.context))
            .request()
            .onSuccess { handleSelectSuccess(this, it) }
            .onError { handleSelectError(this, it) }
    }

    /**
     * Header rows show only the header string passed to FlashVersionGroupItem's header
     * constructor.
     */
    override fun convertHead(viewHolder: BaseViewHolder, item: FlashVersionGroupItem) {
        viewHolder.setText(R.id.tv_flash_version_head, item.header)
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // Runs first so the base adapter's own binding happens before the version-row views are
        // overwritten below.
        super.onBindViewHolder(viewHolder, position)
        // Only view type 0 is styled here, and its item must come from the data constructor, or
        // the !! on t throws.
        if (viewHolder.itemViewType == 0) {
            val versionInfo = data[position].t!!

            with(viewHolder.itemView) {
                // version tag样式
                val versionLabel = findViewById<ShapeTextView>(R.id.tv_flash_version_tag)
                versionLabel.text = "V${versionInfo.version}"
                // Only the first row gets current-version colours, with a fixed colour pair chosen
                // by UI mode; every other row uses token colours.
                if (existCurrentHeader && position == 0) {
                    // 当前版本样式
                    if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
                        versionLabel.setTextColor(0xFF87C0FB.toInt())
                        versionLabel.setSolidColor(0xFF304153.toInt())
                    } else {
                        versionLabel.setTextColor(0xFF419BF9.toInt())
                        versionLabel.setSolidColor(0xFFE0EFFF.toInt())
                    }

                } else {
                    // 历史版本样式
                    versionLabel.setTextColor(com.pelrilia.leopard.token.ColorToken.COLOR_ICON_CAPTION.color)
                    versionLabel.setSolidColor(com.pelrilia.leopard.token.ColorToken.COLOR_BG_QUERY.color)
                }

                val flashTitle = findViewById<TextView>(R.id.tv_flash_version_title)
                flashTitle.text = versionInfo.appName

                val flashDesc = findViewById<TextView>(R.id.tv_flash_version_desc)
                // A null or empty description falls back to a fixed placeholder text.
                flashDesc.text = versionInfo.appDesc?.takeIf { it.isNotEmpty() } ?: "暂无描述"

                val flashTime = findViewById<TextView>(R.id.tv_flash_version_time)
                // createTime is converted to Long and rendered as relative time.
                flashTime.text = TimeUtils.getTimeAgo(versionInfo.createTime.toLong())

                val flashLine = findViewById<View>(R.id.view_flash_version_line)
                // With three rows and no currentVersion, rows 0 and 1 show the divider and row 2
                // hides it; with a currentVersion, row 0 also hides it.
                if (currentVersion != null && position == 0) {
                    // 当前版本item时，隐藏分割线
                    flashLine.visibility = View.GONE
                } else {
                    flashLine.visibility = if (data.lastIndex != position) View.VISIBLE else View.GONE
                }

                // 操作按钮Label
                val actionLabel = findViewById<ShapeTextView>(R.id.tv_flash_version_select)
                // The listener is set again on every bind so a recycled view captures this row's
                // versionInfo and position.
                actionLabel.singleClick { handleSelectClick(this@FlashVersionAdapter, versionInfo, position, it) }
                // Matches by version string, so any row whose version equals currentVersion is
                // disabled, not only position 0.
                if (existCurrentHeader && currentVersion == versionInfo.version) {
                    // 当前版本item，显示“当前”并禁用操作按钮
                    actionLabel.text = "当前"
                    actionLabel.isEnabled = false
                    actionLabel.setStrokeColor(0)
                    actionLabel.setStrokeWidth(0)
                    actionLabel.setTextColor(com.pelrilia.leopard.token.ColorToken.COLOR_TEXT_CAPTION.color)
                } else {
                    // Wording follows the dialog flag, and the same flag picks the matching
                    // failure toast.
                    actionLabel.text = if (dialog.useSelectActionLabel) "选择" else "切换"
                    actionLabel.isEnabled = true
                    actionLabel.setStrokeColor(com.pelrilia.leopard.token.ColorToken.COLOR_LINE_HARD.color)
                    // 0.5dp is converted to pixels and then truncated toward zero by toInt.
                    actionLabel.setStrokeWidth(0.5f.dp2px().toInt())
                    actionLabel.setTextColor(com.pelrilia.leopard.token.ColorToken.COLOR_TEXT_PRIMARY.color)
                }
            }
        }
    }

    companion object {
        /**
         * Hands result.flashAppInfo to the dialog callback, if one is set, and then closes the
         * dialog.
         */
        @JvmStatic fun handleSelectSuccess(adapter: FlashVersionAdapter, result: FlashAppInfoQueryResultPB): Any = with(adapter) {
            logger.info("queryFlashDetails success, result=$result")
            dialog.callback?.invoke(result.flashAppInfo)

            // 收起弹窗
            dialog.dismiss()
            Unit
        }

        /**
         * Logs the error and shows a toast; the dialog stays open so another version can be
         * chosen.
         */
        @JvmStatic fun handleSelectError(adapter: FlashVersionAdapter, error: RpcError): Any = with(adapter) {
            logger.error("selectVersion error, error=$error")
            toast(if (dialog.useSelectActionLabel) "选择失败，请稍后重试" else "切换失败，请稍后重试")
            Unit
        }

        /**
         * A null artifactId or version is sent as an empty string in the click event, which is
         * sent before the RPC starts.
         */
        @JvmStatic fun handleSelectClick(adapter: FlashVersionAdapter, versionInfo: FlashAppInfoVOPB, position: Int, view: View?): Any = with(adapter) {
            logger.info("click select ${versionInfo.artifactId} ${versionInfo.version} ${versionInfo.appName}")
            val visitId = SquareDataManager.instance.currentVisitId()
            val args = HashMap<String, String>()
            args["visit_id"] = visitId
            args["artifact_id"] = versionInfo.artifactId ?: ""
            args["artifact_version"] = versionInfo.version ?: ""
            LPSpmUtil.click("a5053.b162250.c464501.d683274", args)

            selectVersion(versionInfo, position)
            Unit
        }
    }
}
