/*
 * Shows the competition list's error or empty state. It inflates the internet-error layout and
 * binds its icon, title, subtitle and retry button. A debounced retry click logs, reports an SPM
 * click and asks the component context's CompetitionListService to request again. Callers switch
 * the state with setVisibility, which picks network-error or load-failure wording each time the
 * view becomes visible, or with setEmptyText for the no-data state.
 */
package com.pelrilia.leopard.appwall.competition

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.HashMap

@MpaasClassInfo(
    ExportJarName = "biz,token",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class CompetitionErrorComponent : UIComponent() {

    private var parentView: View? = null
    private var tvTitle: TextView? = null
    private var iv: ImageView? = null
    private var tryBtn: TextView? = null
    private var tvSubTitle: TextView? = null

    private var  logger= ServiceLoader.findGlobalService(Logger::class).tag("CompetitionErrorComponent")

    override fun layoutResource(): Int {
        return R.layout.biz_app_wall_internet_error_layout
    }

    override fun onViewCreated(view: View) {
        // The root is kept so that setVisibility can show or hide the whole component.
        this.parentView = view
        super.onViewCreated(view)
        iv = findViewById(R.id.app_wall_list_internet_error_iv) as ImageView?
        tvTitle = findViewById(R.id.app_wall_list_internet_error_main_tips_tv) as TextView?
        tvSubTitle=findViewById(R.id.app_wall_list_internet_error_secondary_tips_tv) as TextView?
        tryBtn = findViewById(R.id.app_wall_list_internet_error_btn) as TextView?
        tryBtn!!.setOnClickListenerWithDebounce {
            logger.debug("tryBtn setOnClickListenerWithDebounce")
            LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_INTERNET_ERROR, HashMap())
            (componentContext.findService(CompetitionListService::class) as CompetitionListService?)?.tryAgainRequest(
                true
            )
        }
    }
    /**
     * This hides the retry button and subtitle. A later setVisibility(VISIBLE) shows them again
     * and overwrites the title and icon.
     */
    fun setEmptyText() {
        tvTitle?.text = "暂无数据"
        iv?.setImageResource(R.drawable.icon_empty_content)
        tryBtn?.visibility= View.GONE
        tvSubTitle?.visibility= View.GONE
    }

    fun setVisibility(visibility: Int) {
        parentView?.visibility = visibility
        // Only becoming visible reports an exposure and refreshes the content, while hiding leaves
        // the texts and icon as they were.
        if(visibility == View.VISIBLE){
            LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_APPWALL_INTERNET_ERROR, HashMap())

            // The wording is chosen from network state at the moment of showing: offline gives the
            // internet-error tips with the network icon, and online gives the failed message with
            // the airplane icon.
            if(!isNetworkAvailable()){
                tvTitle?.setText(R.string.app_wall_internet_error_main_tips)
                iv?.setImageResource(R.drawable.icon_empty_network)
            }else{
                tvTitle?.setText(R.string.my_creation_empty_failed)
                iv?.setImageResource(R.drawable.icon_empty_airplane)
            }
            tvSubTitle?.visibility=View.VISIBLE
            tryBtn?.visibility=View.VISIBLE
        }
    }

}
