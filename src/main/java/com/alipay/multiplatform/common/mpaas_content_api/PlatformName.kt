package com.alipay.multiplatform.common.mpaas_content_api

/** Name of the platform the content layer runs on (PlatformUtil compares it with "Android", "ohos", "iOS"). */
val platformName: String = "Android"
