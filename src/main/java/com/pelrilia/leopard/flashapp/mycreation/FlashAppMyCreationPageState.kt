/*
 * Builds the immutable state of the my-creation page from its opening parameters, with the
 * loading, empty and error flags defaulting to false. Both companion factories first read the
 * shared changeRedirect. When it is set and PatchProxy reports the call as supported, the proxied
 * result is returned as is; otherwise the state is built locally. create always yields ORDINARY
 * mode with no target and autoOpenEditor false, while createWithTarget derives pageMode from
 * whether a target FlashAppInfoVOPB is given.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * my-creation 页面基础承接状态。
 * 承接页面层已有的打开参数与 loading/empty/error 基础状态。
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
data class FlashAppMyCreationPageState(
    val sourceScene: String,
    val isCreateMode: Boolean,
    val autoOpenEditor: Boolean,
    val highlightArtifactId: String,
    val targetFlashAppInfo: FlashAppInfoVOPB?,
    val pageMode: FlashAppMyCreationPageMode,
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val errorState: Boolean = false,
) {
    companion object {
        /**
         * Both factories share this field and read it once per call; while it is null, no proxy
         * call is made.
         */
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null

        fun create(
            sourceScene: String,
            isCreateMode: Boolean,
            highlightArtifactId: String,
        ): FlashAppMyCreationPageState {
            // Copying the field into a local lets the null check and the proxy call use the same
            // value, even if the field is reassigned in between.
            val redirect = changeRedirect
            if (redirect != null) {
                // 参数值在前，对应的参数类型与返回类型在后
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        sourceScene,
                        isCreateMode,
                        highlightArtifactId,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        FlashAppMyCreationPageState::class.java,
                    ),
                    this,
                    redirect,
                    "2",
                )
                // An unsupported result falls through to the local construction below, so the
                // default state is built exactly as if no redirect were set.
                if (result.isSupported) {
                    // This cast is unchecked, so a proxied result of another type throws
                    // ClassCastException here.
                    return result.result as FlashAppMyCreationPageState
                }
            }
            // isLoading, isEmpty and errorState keep their false defaults, so a new page state
            // starts with no status flag raised.
            return FlashAppMyCreationPageState(
                sourceScene = sourceScene,
                isCreateMode = isCreateMode,
                autoOpenEditor = false,
                highlightArtifactId = highlightArtifactId,
                targetFlashAppInfo = null,
                pageMode = FlashAppMyCreationPageMode.ORDINARY,
            )
        }

        fun createWithTarget(
            sourceScene: String,
            isCreateMode: Boolean,
            autoOpenEditor: Boolean,
            highlightArtifactId: String,
            targetFlashAppInfo: FlashAppInfoVOPB?,
        ): FlashAppMyCreationPageState {
            val redirect = changeRedirect
            if (redirect != null) {
                // 参数值在前，对应的参数类型与返回类型在后
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        sourceScene,
                        isCreateMode,
                        autoOpenEditor,
                        highlightArtifactId,
                        targetFlashAppInfo,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        FlashAppInfoVOPB::class.java,
                        FlashAppMyCreationPageState::class.java,
                    ),
                    this,
                    redirect,
                    "3",
                )
                if (result.isSupported) {
                    return result.result as FlashAppMyCreationPageState
                }
            }
            // autoOpenEditor is copied regardless of the target. For example, targetFlashAppInfo =
            // null with autoOpenEditor = true gives pageMode ORDINARY while autoOpenEditor stays
            // true.
            return FlashAppMyCreationPageState(
                sourceScene = sourceScene,
                isCreateMode = isCreateMode,
                autoOpenEditor = autoOpenEditor,
                highlightArtifactId = highlightArtifactId,
                targetFlashAppInfo = targetFlashAppInfo,
                pageMode = if (targetFlashAppInfo == null) {
                    FlashAppMyCreationPageMode.ORDINARY
                } else {
                    FlashAppMyCreationPageMode.TARGET
                },
            )
        }
    }
}
