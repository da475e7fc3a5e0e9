/*
 * Models the live-call session as six singleton states in a sealed hierarchy, each with a fixed
 * Int value numbered 0 to 5 in declaration order. The extension helpers test these objects in when
 * expressions, and Serializable lets a state go through Java serialization.
 */
package com.pelrilia.leopard.livecall.session

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

/**
 * Each object has a different value, so value can stand for the state as a plain integer.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
sealed class LiveCallSessionState(val value: Int) : Serializable {
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    object Init : LiveCallSessionState(0)

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    object Connecting : LiveCallSessionState(1)

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    object OnTheCall : LiveCallSessionState(2)

    /**
     * Interrupted and Idle fail all three helper checks: afterInit, isActive and isOnTheCall.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    object Interrupted : LiveCallSessionState(3)

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    object Idle : LiveCallSessionState(4)

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    object Disconnected : LiveCallSessionState(5)
}
