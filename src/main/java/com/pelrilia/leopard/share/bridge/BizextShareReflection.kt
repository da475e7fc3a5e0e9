/*
 * Bridges local share types and a bizext share service that is reached only through reflection.
 * Callers fill PanelRequestArgs or ScreenShotRequestArgs, and the create*Request functions convert
 * the local enums to same-named bizext constants and build the bizext request class by name. The
 * result is passed to the service from createShareService through showSharePanel or
 * showScreenShotPanel. In the other direction, the extract functions read fields off a bizext
 * request through no-arg getters, and the notify functions hand a bizext result to a local
 * listener after toShareResult. The object holds no state, and classes, methods and constructors
 * are looked up again on each call.
 */
package com.pelrilia.leopard.share.bridge

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.app.FragmentActivity
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bizext.share.LeopardShareServiceImpl
import com.pelrilia.leopard.callback.DragTouchListener
import com.pelrilia.leopard.callback.ModifyContentSession

/**
 * Talks to the bizext share API only through reflection, mapping local share types
 * to their bizext counterparts by class name and enum constant name.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object BizextShareReflection {

    /**
     * Holds local-typed values in the same order createPanelRequest passes them to the bizext
     * constructor, and every field may be null, in which case null is passed on.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class PanelRequestArgs(
        val flashAppInfo: FlashAppInfoVOPB?,
        val appMap: Map<*, *>?,
        val metadata: Any?,
        val original: LeopardShareOriginal?,
        val shareFrom: LeopardShareFrom?,
        val format: LeopardShareFormat?,
        val onResult: ((LeopardShareResult, String, String) -> Unit)?
    )

    /**
     * scene is the only enum here and is non-null, because createScreenShotRequest converts it
     * without a null check.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class ScreenShotRequestArgs(
        val screenshot: Bitmap?,
        val screenshotUri: Uri?,
        val isFlashApp: Boolean,
        val appMap: Map<*, *>?,
        val flashAppInfo: FlashAppInfoVOPB?,
        val disablePlatforms: List<*>,
        val scene: LeopardScreenShotShareScene,
        val onResult: ((LeopardShareResult, String, String) -> Unit)?
    )

    /**
     * Returns null instead of throwing if construction fails, so callers must check for null
     * before using the show functions.
     */
    fun createShareService(): Any? = runCatching {
        LeopardShareServiceImpl::class.java.getDeclaredConstructor().newInstance()
    }.getOrNull()

    // Invokes the first public method with the given name and argument count.
    fun invokeMethod(target: Any, methodName: String, vararg args: Any?): Any? {
        // Matching uses only name and arity, so among overloads of equal arity the pick follows
        // getMethods order, which is unspecified. If nothing matches, first throws
        // NoSuchElementException, and exceptions thrown by the target arrive wrapped in
        // InvocationTargetException.
        val method = target.javaClass.methods.first {
            it.name == methodName && it.parameterTypes.size == args.size
        }
        return method.invoke(target, *args)
    }

    fun invokeGetter(target: Any, getterName: String): Any? {
        // Unlike invokeMethod, a missing getter yields null instead of throwing, and the extract
        // functions and getStringProperty turn that into null or "".
        val method = target.javaClass.methods.firstOrNull {
            it.name == getterName && it.parameterTypes.isEmpty()
        }
        return method?.invoke(target)
    }

    fun <T : Enum<T>> findEnumByName(value: Any?, values: Array<T>): T? {
        // Null and non-enum values give null, and matching is by name across enum classes, so a
        // bizext constant named X maps to the local constant named X, or to null if there is none.
        if (value !is Enum<*>) return null
        val name = value.name
        return values.firstOrNull { it.name == name }
    }

    fun extractFlashAppInfo(request: Any): FlashAppInfoVOPB? =
        invokeGetter(request, "getFlashAppInfo") as? FlashAppInfoVOPB

    fun extractAppMap(request: Any): Map<*, *>? =
        invokeGetter(request, "getAppMap") as? Map<*, *>

    fun extractMetadata(request: Any): Any? = invokeGetter(request, "getMetadata")

    /**
     * The getter returns the bizext enum type, so findEnumByName bridges it by constant name.
     */
    fun extractOriginal(request: Any): LeopardShareOriginal? =
        findEnumByName(invokeGetter(request, "getOriginal"), LeopardShareOriginal.values())

    fun extractShareFrom(request: Any): LeopardShareFrom? =
        findEnumByName(invokeGetter(request, "getShareFrom"), LeopardShareFrom.values())

    fun extractFormat(request: Any): LeopardShareFormat? =
        findEnumByName(invokeGetter(request, "getFormat"), LeopardShareFormat.values())

    fun <T> showSharePanel(service: Any, activity: FragmentActivity, request: Any): T? {
        // Because of erasure, as? T cannot check T, so a wrong T fails later where the caller uses
        // the value instead of here.
        @Suppress("UNCHECKED_CAST")
        return invokeMethod(service, "showSharePanel", activity, request) as? T
    }

    fun showScreenShotPanel(service: Any, activity: FragmentActivity, request: Any): Boolean =
        invokeMethod(service, "showScreenShotSharePanel", activity, request) as? Boolean ?: false

    fun isSharePanelShowing(service: Any): Boolean =
        invokeMethod(service, "isSharePanelShowing") as? Boolean ?: false

    fun isScreenShotPanelShowing(service: Any): Boolean =
        invokeMethod(service, "isScreenShotSharePanelShowing") as? Boolean ?: false

    fun takeSnapshot(handle: Any): Any? = invokeMethod(handle, "snapshot")

    /**
     * Throws if the handle has no public one-parameter refreshTheme.
     */
    fun refreshTheme(handle: Any, newConfig: Configuration) {
        invokeMethod(handle, "refreshTheme", newConfig)
    }

    fun dismissHandle(handle: Any) {
        invokeMethod(handle, "dismiss")
    }

    fun createShareMetadata(
        spmInfo: String,
        source: String,
        scene: String,
        originScene: String
    ): Any {
        // The four strings are bound by position, so their order must match the declared order of
        // the first four-parameter constructor.
        return createInstance(
            "com.pelrilia.leopard.bizext.api.share.LeopardShareMetadata",
            spmInfo,
            source,
            scene,
            originScene
        )
    }

    fun createPanelRequest(args: PanelRequestArgs): Any {
        // listener stays null when onResult is null and goes in as the last constructor argument.
        val listener = args.onResult?.let { DragTouchListener(it) }
        val flashAppInfo = args.flashAppInfo
        val appMap = args.appMap
        val metadata = args.metadata
        // Null local values skip conversion and pass null. A missing bizext class throws
        // ClassNotFoundException, and a missing constant name throws IllegalArgumentException.
        val original = args.original?.let { convertEnum(it, "com.pelrilia.leopard.bizext.api.share.LeopardShareOriginal") }
        val shareFrom = args.shareFrom?.let { convertEnum(it, "com.pelrilia.leopard.bizext.api.share.LeopardShareFrom") }
        val format = args.format?.let { convertEnum(it, "com.pelrilia.leopard.bizext.api.share.LeopardShareFormat") }
        return createInstance(
            "com.pelrilia.leopard.bizext.api.share.LeopardSharePanelRequest",
            flashAppInfo,
            appMap,
            metadata,
            original,
            shareFrom,
            format,
            listener
        )
    }

    fun createScreenShotRequest(args: ScreenShotRequestArgs): Any {
        val listener = args.onResult?.let { ModifyContentSession(it) }
        val screenShotScene = convertEnum(args.scene, "com.pelrilia.leopard.bizext.api.share.LeopardScreenShotShareScene")
        return createInstance(
            "com.pelrilia.leopard.bizext.api.share.LeopardScreenShotShareRequest",
            args.screenshot,
            args.screenshotUri,
            args.isFlashApp,
            args.appMap,
            args.flashAppInfo,
            args.disablePlatforms,
            screenShotScene,
            listener
        )
    }

    @JvmStatic
    fun notifyShareResult(
        listener: (LeopardShareResult, String, String) -> Unit,
        result: Any?,
        pathNo: String,
        transToken: String
    ) {
        notifyShareResultImpl(listener, result, pathNo, transToken)
    }

    @JvmStatic
    fun notifyShareResultAlt(
        listener: (LeopardShareResult, String, String) -> Unit,
        result: Any?,
        pathNo: String,
        transToken: String
    ) {
        notifyShareResultAltImpl(listener, result, pathNo, transToken)
    }

    @JvmStatic
    fun notifyShareResultImpl(
        listener: (LeopardShareResult, String, String) -> Unit,
        result: Any?,
        pathNo: String,
        transToken: String
    ) {
        listener.invoke(toShareResult(result), pathNo, transToken)
    }

    @JvmStatic
    fun notifyShareResultAltImpl(
        listener: (LeopardShareResult, String, String) -> Unit,
        result: Any?,
        pathNo: String,
        transToken: String
    ) {
        listener.invoke(toShareResult(result), pathNo, transToken)
    }

    // Maps a bizext result enum to the local one by name, falling back to FAIL.
    fun toShareResult(value: Any?): LeopardShareResult {
        // A null result, a non-enum value, or a name the local enum lacks all become FAIL, so
        // listeners never receive null.
        return findEnumByName(value, LeopardShareResult.values()) ?: LeopardShareResult.FAIL
    }

    fun getStringProperty(metadata: Any, getterName: String): String {
        // A missing getter, a null value or a non-String value all give "".
        return invokeGetter(metadata, getterName) as? String ?: ""
    }

    // Instantiates the class through its first public constructor with a matching argument count.
    fun createInstance(className: String, vararg args: Any?): Any {
        // Only arity is checked, so the arguments must fit the chosen constructor's parameter
        // types, or newInstance throws IllegalArgumentException. A null argument cannot help pick
        // among constructors of equal arity.
        val constructor = Class.forName(className).constructors.first {
            it.parameterTypes.size == args.size
        }
        return constructor.newInstance(*args)
    }

    // Converts an enum constant to the same-named constant of the target enum class.
    fun convertEnum(value: Enum<*>, targetClassName: String): Any {
        val targetClass = Class.forName(targetClassName)
        @Suppress("UNCHECKED_CAST")
        val enumClass = targetClass as Class<out Enum<*>>
        return java.lang.Enum.valueOf(enumClass, value.name)
    }
}
