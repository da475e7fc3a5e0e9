/*
 * Reports the running platform as AUPlatform.ANDROID through a top-level getPlatform function that
 * takes no input and keeps no state.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_auto_tracker", ExportJarName = "unknown", Level = "base-component", Product = "CMP \u6846\u67b6")

package com.alipay.multiplatform.kmp.widgets.antui.torch.platform

import com.alipay.mobile.framework.MpaasClassInfo

fun getPlatform() = AUPlatform.ANDROID
