/*
 * Configures a Json builder to ignore unknown keys. getMineAppsAsync uses it so that fields absent
 * from HomeAppManageAppRet are skipped instead of failing the decode.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Product = "API服务", Level = "base-component", ExportJarName = "api")
public object HomeAppManageGetMineAppsAsyncJsonConfig: Function1<JsonBuilder, Unit>{

    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys=true
    }

}
