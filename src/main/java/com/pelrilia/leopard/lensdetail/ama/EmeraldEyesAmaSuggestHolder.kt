/*
 * Shows one suggestion row: an icon loaded from intentIcon, intentName as the text, and a tap that
 * hands the bound item to a delegate. Child views are looked up once at construction and reused.
 * onBind resets all of the row's state, so a recycled view keeps nothing from its previous item.
 */
package com.pelrilia.leopard.lensdetail.ama

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.lensdetail.util.loadUrl
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class EmeraldEyesAmaSuggestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var mIconView: ImageView
    private lateinit var mTextView: TextView

    private var mDelegate: Delegate? = null

    init {
        mIconView = itemView.findViewById(R.id.icon)
        mTextView = itemView.findViewById(R.id.text)
    }

    fun onBind(item: EmeraldEyesFunFactItem?, midColor: Boolean) {
        mIconView.loadUrl(item?.intentIcon, 0, R.drawable.ic_ama_default)
        mTextView.text = item?.intentName
        // Replaced on each bind, so a tap reports the item now shown, including a null item.
        // mDelegate is read at click time, so a delegate set after binding still gets the click.
        itemView.setOnClickListener {
            mDelegate?.onClick(item)
        }

        // Both branches set the background and the text color, because a recycled row may arrive
        // styled for the other mode.
        if (midColor) {
            itemView.setBackgroundResource(R.drawable.bg_emerald_eyes_suggest_item_view_mid)
            mTextView.setTextColor(ColorToken.COLOR_WHITE1.color)
        } else {
            itemView.setBackgroundResource(R.drawable.bg_emerald_eyes_suggest_item_view)
            mTextView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
        }
    }

    fun setDelegate(delegate: Delegate?) {
        this.mDelegate = delegate
    }

    @MpaasClassInfo(
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",
        BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail"
    )
    interface Delegate {
        fun onClick(item: EmeraldEyesFunFactItem?)
    }
}
