/*
 * Describes an empty-state row: an image and a title given as resource ids, an optional retry
 * click handler, and a top margin.
 */
package com.pelrilia.leopard.creative.my.item

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
open class EmptyItem @JvmOverloads constructor(val imageRes: Int, val titleRes: Int, onClickRetryListener: View.OnClickListener?) : Serializable {

    /**
     * Starts at 0 and is adjusted by callers after construction.
     */
    var marginTop = 0

    val onClickRetryListener: View.OnClickListener? = onClickRetryListener

}
