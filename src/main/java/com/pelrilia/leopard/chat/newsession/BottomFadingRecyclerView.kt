/*
 * A RecyclerView whose top fading edge strength is always zero, so only the bottom edge can fade,
 * still drawn by the framework's normal logic.
 */
package com.pelrilia.leopard.chat.newsession

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 仅覆盖顶部 [getTopFadingEdgeStrength]（返回 0）。底部边缘仍执行系统逻辑。
 */
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1", // "默认业务"
    Level = "product"
)
/**
 * JvmOverloads generates the one-, two- and three-argument constructors that XML inflation needs;
 * defStyleAttr defaults to 0, meaning no default style.
 */
class BottomFadingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** 去掉顶部 fading edge。 */
    override fun getTopFadingEdgeStrength(): Float = 0f
}
