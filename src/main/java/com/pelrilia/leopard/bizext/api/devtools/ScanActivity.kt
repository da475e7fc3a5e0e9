/*
 * Declares a developer tools screen that takes all its barcode scanning behavior from
 * CaptureActivity unchanged.
 */
package com.pelrilia.leopard.bizext.api.devtools

import com.alipay.mobile.framework.MpaasClassInfo
import com.journeyapps.barcodescanner.CaptureActivity

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class ScanActivity : CaptureActivity()
