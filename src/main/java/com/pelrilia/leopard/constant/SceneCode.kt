package com.pelrilia.leopard.constant

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The scene code sent with chat and history requests; value is the code the server knows.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class SceneCode(val value: String) {
    LEOPARD("LEOPARD"),
    LIVE_CALL("LIVE_CALL"),
    WEB("WEB"),
    BENCH_EVAL("BENCH_EVAL")
}
