/*
 * Groups attribute keys, fixed values, error codes and error messages as compile-time constants in
 * a companion object, so callers read them through the class name without creating an instance.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 行为追踪定义的全局 Key，跨平台共享
 * */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
public class TrackKeys {
    public companion object {
        /**
         * 这个是默认值
         * */
        public const val VALUE_PAGE_ID_DEFAULT: String = "0"
        public const val VALUE_MICRO_ACTIVITY: String = "ma"
        public const val VALUE_MICRO_PAGE: String = "mp";
        /**
         * These attribute keys are const vals, so they are inlined into callers at compile time,
         * and changing one means rebuilding those callers.
         */
        public const val KEY_APP_ID: String = "app_id"
        public const val KEY_PAGE_TYPE: String = "page_type"
        public const val KEY_KMP_ID: String = "kmp_id"
        public const val KEY_NAV_PAGE_ID: String = "nav_page_id"
        public const val KEY_KMP_PAGE_TAG: String = "kmp_page_tag"
        public const val KEY_ATTACH_WINDOW: String = "attach_window"
        public const val KEY_KMP_RENDER_TYPE: String = "render_type"
        public const val KEY_KMP_PARALLEL_RENDING: String = "parallel_rendering"
        public const val KEY_KMP_PRE_COMPILE_METAL_LIB: String = "pre_compile_metal_lib"
        public const val KEY_KMP_PRE_COMPILE_METAL_LIB_WITH_SOURCE_CACHE: String = "pre_compile_metal_lib_with_source_cache"
        /**
         * The memory info keys are short uppercase abbreviations, unlike the lowercase snake-case
         * keys above.
         */
        public const val KEY_START_MEMORY_INFO: String = "SMI"
        public const val KEY_END_MEMORY_INFO: String = "EMI"


        /**
         * Each error code pairs with the message constant of the matching name below; the codes
         * start at 1000 and rise by one.
         */
        public const val ERROR_CODE_MICRO_PAGE_INIT_FAILED: Int = 1000
        public const val ERROR_CODE_EXCEPTION_HOOK_NULL: Int = 1001

        public const val ERROR_MSG_MICRO_PAGE_INIT_FAILED: String = "MicroPage init failed"
        public const val ERROR_MSG_EXCEPTION_HOOK_NULL: String = "KN exception hook is null"

    }
}
