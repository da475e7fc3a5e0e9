/*
 * Base for per-user key-value stores backed by SpKv files whose names end with the current Alipay
 * user ID. getInstance caches one instance per class and user, and the lazy kv binds each instance
 * to its file on first access.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.MwLogUtil

/**
 *
 * 用户级别的 Sp 存储
 *
 * 使用案例：
 *
 * class TestUserKv(name: String? = null) : UserKv(name) {
 *
 *     class UserKvProvider : UserKv.UserKvProvider<TestUserKv> {
 *         override fun get(): TestUserKv {
 *             return UserKv.getInstance(TestUserKv::class.java) {
 *                 TestUserKv()
 *             }
 *         }
 *     }
 *
 *     var kvName by StringProperty("kvName", "")
 *
 * }
 *
 * 结果：
 *
 * 则会生成一个独有的 sp 文件：TestUserKv_<用户 ID>
 *
 *
 * 注意：该功能支持 mPaas 的多账户，但是比较特殊的地方在于，绑定在上次用户的 SP 值不会被销毁，并不会因为切换账户而销毁
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
abstract class UserKv @JvmOverloads constructor(
        private var name: String? = null
) : KvData() {

    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
    companion object {

        const val TAG = "UserKvProvider"

        /**
         * Keyed as "<class simple name>_<user ID>"; nothing here removes entries, so earlier
         * users' instances stay cached.
         */
        private val cacheMap = hashMapOf<String, Any>()

        @Suppress("UNCHECKED_CAST")
        fun <T : UserKv> getInstance(clazz: Class<T>, factory: () -> T): T {
            // Holding the companion lock across lookup and creation means factory runs at most
            // once per key.
            synchronized(this) {
                val userId = AccountManagerService.getAlipayUserId()
                val fileName = "${clazz.simpleName}_${userId}"
                MwLogUtil.i(TAG, "getInstance: $fileName")
                // Example: TestUserKv for user 123 maps to TestUserKv_123; after switching to user
                // 456, a new instance is created under TestUserKv_456.
                return cacheMap.getOrPut(fileName) {
                    factory()
                } as T
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
    interface UserKvProvider<T : UserKv> {
        fun get(): T
    }

    // 首次访问时按当前用户 ID 确定 sp 文件名
    override val kv: KvApi by lazy {
        val userId = AccountManagerService.getAlipayUserId()
        // A non-null name replaces the class name in the file name only; getInstance still keys
        // its cache by class name.
        val fileName = "${name ?: javaClass.simpleName}_${userId}"
        MwLogUtil.i(TAG, "fileName: $fileName")
        SpKv(fileName)
    }
}
