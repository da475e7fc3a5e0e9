/*
 * Wraps an existing LayoutInflater factory so every inflated view's attributes first pass through
 * AttributeSetHandler, after which view creation is delegated to the wrapped factory.
 */
package com.pelrilia.leopard.infra.compat.token

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.theme.AppTheme

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
class TokenFactory(originalFactory: LayoutInflater.Factory?) :
        LayoutInflater.Factory2, AppTheme.OnThemeChangedListener {

    private var originalFactory: LayoutInflater.Factory? = originalFactory

    private val attributeSetHandler: AttributeSetHandler = AttributeSetHandler()

    override fun onCreateView(parent: View?, name: String, context: Context,
                              attrs: AttributeSet): View? {
        attributeSetHandler.handle(attrs)
        // Prefers the four-argument Factory2 call so the parent view reaches the wrapped factory;
        // a plain Factory gets the three-argument call, and a null wrapped factory yields null,
        // leaving the inflater to create the view itself.
        return if (originalFactory is LayoutInflater.Factory2) {
            (originalFactory as LayoutInflater.Factory2).onCreateView(parent, name, context, attrs)
        } else originalFactory?.onCreateView(name, context, attrs)
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Passes a null parent.
        return onCreateView(null, name, context, attrs)
    }

    override fun onThemeChanged(theme: AppTheme) {
    }
}
