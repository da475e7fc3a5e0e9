/*
 * Exposes a callable singleton that supplies the font scale service from its factory.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.menu

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.font.FontScaleServiceFactory
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.FontScaleService

/**
 * Delegation targets the lambda, so each invocation calls get again.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
object ScaleServiceProvider : () -> FontScaleService by { FontScaleServiceFactory.get() }
