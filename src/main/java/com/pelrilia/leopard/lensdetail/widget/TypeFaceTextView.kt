/*
 * A TextView that applies a font chosen by the fontType XML attribute when it is constructed.
 * Typefaces are reused from a map keyed by font name that every instance shares. The init block
 * maps the attribute to a font name with getFontType and passes it to setFontType. setFontType
 * checks the map first and otherwise asks the ILensApiService from ComponentService. A typeface
 * returned directly, or delivered later through the callback, is stored in the map and set on the
 * view.
 */
package com.pelrilia.leopard.lensdetail.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class TypeFaceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr) {

    /**
     * Shared across every instance, so a font loaded once is reused by later views without another
     * service call.
     */
    private companion object {
        val typefaceCache = mutableMapOf<String, Typeface>()
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TypeFaceTextView).apply {
            try {
                setFontType(getFontType(context, this))
            } finally {
                // Recycling in finally returns the TypedArray even if setFontType throws.
                recycle()
            }
        }
    }

    /**
     * 将 fontType 属性映射为字体名称，未匹配时默认 SONG_TI_MEDIUM。
     */
    fun getFontType(
        context: Context,
        attrs: TypedArray
    ): String {

        // For example, fontType 2 yields DING_TALK_JIN_BU_TI, while an absent attribute reads as 0
        // and takes the else branch.
        return when (attrs.getInt(R.styleable.TypeFaceTextView_fontType, 0)) {
            1 -> {
                "ALIBABA_PU_HUI_TI_HEAVY"
            }

            2 -> {
                "DING_TALK_JIN_BU_TI"
            }

            else -> {
                "SONG_TI_MEDIUM"
            }
        }
    }

    fun setFontType(fontType: String) {
        val typeface = typefaceCache[fontType]
        if (typeface != null) {
            setTypeface(typeface)
            return
        }
        // If no service is registered, the view keeps whatever typeface it already had.
        val lensApiService = ComponentService.get(ILensApiService::class.java)
        if (lensApiService != null) {
            val typeface =
                lensApiService.getTypeface(fontType) { familyName, typeFace ->
                    typefaceCache[familyName] = typeFace
                    setTypeface(typeFace)
                }
            // A null return changes nothing here, and the callback may still supply the font.
            if (typeface != null) {
                typefaceCache[fontType] = typeface
                setTypeface(typeface)
            }
        }
    }
}
