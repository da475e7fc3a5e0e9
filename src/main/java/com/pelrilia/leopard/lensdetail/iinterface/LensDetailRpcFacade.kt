/*
 * An empty interface that carries only the mPaaS class annotation and declares no methods.
 */
package com.pelrilia.leopard.lensdetail.iinterface

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
interface LensDetailRpcFacade {

}
