/*
 * Sets up QQ sharing once per process through ShareManager and decides whether setup worked by
 * reading ShareSDK's static Tencent field by reflection. ensureInitialized and forceReinitialize
 * both lock on the class object, so their checks and re-inits never interleave with each other.
 * ensureInitialized reuses an earlier success only while that field is still non-null.
 * forceReinitialize releases ShareManager first and then runs initSDK again. sdkInitialized is
 * volatile and becomes true only after initSDK finds the field set.
 */
package com.pelrilia.leopard.bizext.share.qq

import android.content.Context

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.middleware.thridshare.ShareSDK
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext" , ExportJarName = "api" , Level = "product" , Product = "默认业务")
object QQShareSDKHelperImpl {

    private const val QQ_APP_ID = "YOUR_QQ_APP_ID"

    private const val ERROR_CODE_SDK_NOT_INITIALIZED = -1

    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("QQShareSDKHelper")

    @Volatile
    private var sdkInitialized = false

    @JvmStatic
    fun ensureInitialized(context: Context): Boolean {
        // Both the flag and the live field must hold, so setup runs again if the Tencent instance
        // was cleared after an earlier success.
        return synchronized(QQShareSDKHelperImpl::class.java) {
            if (sdkInitialized && isTencentSDKAvailable()) {
                true
            } else {
                initSDK(context)
            }
        }
    }

    @JvmStatic
    fun forceReinitialize(context: Context): Boolean {
        return synchronized(QQShareSDKHelperImpl::class.java) {
            try {
                // A failing release is only logged, so the flag reset and the new init still run.
                ShareManager.getInstance(context).release()
            } catch (e: Exception) {
                logger.error("forceReinitialize release error: ${e.message}")
            }
            sdkInitialized = false
            initSDK(context)
        }
    }

    fun initSDK(context: Context): Boolean {
        return try {
            // The authority is built from the package name, e.g. com.example.app gives
            // com.example.app.camera.fileprovider.
            val authority = "${context.packageName}.camera.fileprovider"
            ShareManager.getInstance(context).initSDK(QQ_APP_ID, authority)

            // Success is judged by the field after the call, not just by the call returning
            // without an exception.
            if (!isTencentSDKAvailable()) {
                logger.error("initQQShareSDK failed: Tencent instance is still null after initSDK")
                return false
            }
            sdkInitialized = true
            logger.info("initQQShareSDK success")
            true
        } catch (e: Exception) {
            logger.error("initQQShareSDK error: ${e.message}")
            false
        }
    }

    fun isTencentSDKAvailable(): Boolean {
        return try {
            // 通过反射读取 ShareSDK 内部的 Tencent 实例
            val tencentField = ShareSDK.javaClass.getDeclaredField("sTencent")
            tencentField.isAccessible = true
            // Any reflection failure, such as a missing field, counts as unavailable.
            tencentField.get(null) != null
        } catch (e: Exception) {
            logger.error("isTencentSDKAvailable error: ${e.message}")
            false
        }
    }

    @JvmStatic
    fun isSDKNotInitializedError(errorCode: Int): Boolean {
        // Only -1 matches.
        return errorCode == ERROR_CODE_SDK_NOT_INITIALIZED
    }
}
