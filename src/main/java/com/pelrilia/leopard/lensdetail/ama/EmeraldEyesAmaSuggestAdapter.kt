/*
 * Shows a fixed list of fun-fact items in a RecyclerView, one row per item, all using a single
 * suggestion layout. The layout id doubles as the view type, so onCreateViewHolder inflates
 * whatever getItemViewType returns. Each new holder is handed to the optional delegate, which is
 * where callers can wire up the holder. A mid-color flag is read at every bind and passed to the
 * holder to choose its styling.
 */
package com.pelrilia.leopard.lensdetail.ama

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class EmeraldEyesAmaSuggestAdapter(private val mList: List<EmeraldEyesFunFactItem>) :
    RecyclerView.Adapter<EmeraldEyesAmaSuggestHolder>() {
    /**
     * Read only when a row is bound. setMidColor does not notify the adapter, so rows already on
     * screen change style only when they are next bound.
     */
    private var mMidColor: Boolean = false
    private lateinit var logger: Logger
    private var mOnCreateViewHolderDelegate: OnCreateViewHolderDelegate? = null

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("EmeraldEyesAmaSuggestAdapter")
    }

    override fun getItemCount(): Int = mList.size

    /**
     * Returns the layout id for every position, so there is one view type and onCreateViewHolder
     * can inflate viewType directly.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.lens_detail_ama_suggest_item_view
    }

    fun setMidColor(midColor: Boolean) {
        mMidColor = midColor
    }

    fun setOnCreateViewHolderDelegate(
        onCreateViewHolderDelegate: OnCreateViewHolderDelegate?
    ) {
        this.mOnCreateViewHolderDelegate = onCreateViewHolderDelegate
    }

    override fun onBindViewHolder(holder: EmeraldEyesAmaSuggestHolder, position: Int) {
        logger.error("onBindViewHolder $position, mMidColor=$mMidColor")
        holder.onBind(mList[position], mMidColor)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EmeraldEyesAmaSuggestHolder {
        logger.error("onCreateViewHolder ")
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return EmeraldEyesAmaSuggestHolder(view).apply {
            // Runs once per created holder, not once per bind. A delegate set after holders
            // already exist never sees those holders.
            mOnCreateViewHolderDelegate?.onCreateViewHolder(this)
        }
    }

    @MpaasClassInfo(
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",
        BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail"
    )
    interface OnCreateViewHolderDelegate {
        fun onCreateViewHolder(holder: EmeraldEyesAmaSuggestHolder)
    }
}
