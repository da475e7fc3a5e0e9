/*
 * Declares a generic spec patcher with no members of its own, so all its behavior comes from
 * LpAnimSpecPatcher.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecPatcher

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * T must be a non-null type.
 */
internal class ExpandCollapseTranslateXSpecPatcher<T : Any> : LpAnimSpecPatcher<T>
