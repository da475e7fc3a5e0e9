package com.pelrilia.leopard.livecall.container

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Hand-over between the app's bottom navigation and the call's control bar when the call page
 * opens from a tab.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallBottomNavTransitionCoordinator {
    /** The control bar's buttons the navigation capsule turns into, for one entry type. */
    data class CapsuleTargets(val entryType: Int, val closeView: View?, val micView: View?, val speakerView: View?)
}
