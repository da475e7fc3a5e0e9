/*
 * Builds the fragment's view in code rather than from a layout: a full-size frame with the
 * ColorToken.COLOR_WHITE5 background and one centered TextView whose text comes from
 * getPlaceholderText. Subclasses change only the text by overriding that method. Each onCreateView
 * call builds a fresh view tree, and no view is kept in a field.
 */
package com.pelrilia.leopard.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.token.ColorToken

/**
 * Base fragment that shows [getPlaceholderText] centered in a full-size frame.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
open class SimpleTabHostFragment : AppCompatFragment() {

    /**
     * Neither container nor savedInstanceState is read. The returned frame is not attached here,
     * because the fragment host attaches it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FrameLayout(inflater.context).apply {
            // MATCH_PARENT in both directions makes the frame fill whatever parent the fragment is
            // placed in.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            setBackgroundColor(com.pelrilia.leopard.token.ColorToken.COLOR_WHITE5.color)
            addView(
                TextView(inflater.context).apply {
                    // The text is read once, when the view is built, so a later change in what the
                    // override returns shows only after the view is recreated.
                    text = getPlaceholderText()
                    setTextColor(com.pelrilia.leopard.token.ColorToken.COLOR_TEXT_PRIMARY.color)
                    textSize = 16f
                    gravity = Gravity.CENTER
                    // Wrap-content size with Gravity.CENTER centers the label's box inside the
                    // frame, while the TextView's own gravity centers the lines inside that box.
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                    )
                },
            )
        }
    }

    /**
     * The default is an empty string, so the base class shows a blank centered label.
     */
    open fun getPlaceholderText(): String = ""
}
