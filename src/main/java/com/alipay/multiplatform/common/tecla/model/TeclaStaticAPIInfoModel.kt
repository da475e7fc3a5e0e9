/*
 * Describes one ability by the class and bundle names of its implementation, wrapper, no-op and
 * API classes, plus its lifestyle and its table of function descriptions.
 */
package com.alipay.multiplatform.common.tecla.model

/** Static description of one ability: its implementation, wrapper and functions. */
class TeclaStaticAPIInfoModel(
    val name: String,
    val language: String,
    val impClassName: String,
    val impBundleName: String,
    val wrapperClassName: String,
    val wrapperBundleName: String,
    val noOpClassName: String,
    val noOpBundleName: String,
    val apiClassName: String,
    val apiBundleName: String,
    val lifestyle: TeclaLifestyle,
    val hasModel: Boolean,
    val scope: String,
    apiInfoMap: Map<String, TeclaApiFuncInfo>
) {
    /**
     * Form without a scope; it passes an empty scope to the primary constructor.
     */
    constructor(
        name: String, language: String, impClassName: String, impBundleName: String, wrapperClassName: String,
        wrapperBundleName: String, noOpClassName: String, noOpBundleName: String, apiClassName: String,
        apiBundleName: String, lifestyle: TeclaLifestyle, hasModel: Boolean, apiInfoMap: Map<String, TeclaApiFuncInfo>
    ) : this(name, language, impClassName, impBundleName, wrapperClassName, wrapperBundleName, noOpClassName,
        noOpBundleName, apiClassName, apiBundleName, lifestyle, hasModel, "", apiInfoMap)

    val apiInfoMap: Map<String, TeclaApiFuncInfo> = apiInfoMap
        /**
         * Renames the JVM getter so it does not clash with the explicit getApiInfoMap below.
         */
        @JvmName("apiInfoMapValue") get

    /**
     * Returns the same map as the property.
     */
    fun getApiInfoMap(): Map<String, TeclaApiFuncInfo> = apiInfoMap
}
