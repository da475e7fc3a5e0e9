/*
 * Exposes a per-user key-value store as a Tecla ability whose work is done elsewhere. Each public
 * method forwards to an inherited helper, passing the ability name "UserKVStorage", a method name
 * string and the caller's params object. Getters pass a lambda that uses JsonUtils to turn the
 * returned text into the expected Kotlin type. clear, removeItem and the setters use the no-result
 * helpers and yield TeclaResult<Unit>. Instances come from createAbility, which gives BaseCallee a
 * factory that starts the API register center before building the object. Every operation has a
 * plain and a suspending form that send the same method name string.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

/**
* 用户键值数据存储能力
*/
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class UserKVStorage(context: TeclaContext, abilityName: String) :
    TeclaBaseCallee(context, abilityName) {

    companion object {
        private const val TAG = "UserKVStorage[Tecla]"

        /** 创建能力接口 */
        fun createAbility(context: TeclaContext): UserKVStorage {
            // BaseCallee.createAbility receives the ability name and a factory lambda, and its
            // return value is cast back to UserKVStorage. Whatever it returns for this name must
            // therefore be of this class, or the cast throws ClassCastException.
            return BaseCallee.createAbility(context, "UserKVStorage") {
                // Register-center start-up sits inside the factory, so it runs just before
                // construction whenever BaseCallee invokes the factory.
                TeclaAPIRegisterCenter.startInit()
                // The name given to the constructor matches the one passed to createAbility and to
                // every helper call below.
                UserKVStorage(context, "UserKVStorage")
            } as UserKVStorage
        }
    }

    /**
     * 清空当前用户所有的键值对数据
     */
    suspend fun clearAsync(params: UserKVStorageClearParams): TeclaResult<Unit> {
        // The string "clear" identifies the operation, and the plain form below sends the same
        // string, so both reach one implementation.
        return suspendMethodWithoutResult("UserKVStorage", "clear", params)
    }

    /**
     * 清空当前用户所有的键值对数据
     */
    fun clear(params: UserKVStorageClearParams): TeclaResult<Unit> {
        // Non-suspending counterpart of clearAsync; it returns TeclaResult<Unit> because it has no
        // payload to decode.
        return syncMethodWithoutResult("UserKVStorage", "clear", params)
    }

    /**
     * 获取布尔类型数据
     */
    fun getBoolean(params: UserKVStorageGetBooleanParams): TeclaResult<Boolean> {
        return syncMethodWithResult("UserKVStorage", "getBoolean", params) {
            // The helper hands the result to this lambda as a string (it), which is decoded as a
            // Boolean, so the value arrives as text and not as a native object.
            JsonUtils.decodeFromString<Boolean>(it)
        }
    }

    /**
     * 获取布尔类型数据
     */
    suspend fun getBooleanAsync(params: UserKVStorageGetBooleanParams): TeclaResult<Boolean> {
        return suspendMethodWithResult("UserKVStorage", "getBoolean", params) {
            // Decodes the same way as getBoolean; only the helper differs, using the suspending
            // variant instead of the synchronous one.
            JsonUtils.decodeFromString<Boolean>(it)
        }
    }

    /**
     * 获取小数类型数据
     */
    fun getDouble(params: UserKVStorageGetDoubleParams): TeclaResult<Double> {
        return syncMethodWithResult("UserKVStorage", "getDouble", params) {
            // The decode target must match the kind of value read; here the text is parsed into a
            // Double.
            JsonUtils.decodeFromString<Double>(it)
        }
    }

    /**
     * 获取小数类型数据
     */
    suspend fun getDoubleAsync(params: UserKVStorageGetDoubleParams): TeclaResult<Double> {
        return suspendMethodWithResult("UserKVStorage", "getDouble", params) {
            JsonUtils.decodeFromString<Double>(it)
        }
    }

    /**
     * 获取当前数据的信息
     */
    fun getInfo(params: UserKVStorageGetInfoParams): TeclaResult<UserKVStorageGetInfoResult> {
        return syncMethodWithResult("UserKVStorage", "getInfo", params) {
            // The result is a structured object, so the returned text is decoded into the
            // UserKVStorageGetInfoResult class instead of a primitive.
            JsonUtils.decodeFromString<UserKVStorageGetInfoResult>(it)
        }
    }

    /**
     * 获取当前数据的信息
     */
    suspend fun getInfoAsync(params: UserKVStorageGetInfoParams): TeclaResult<UserKVStorageGetInfoResult> {
        return suspendMethodWithResult("UserKVStorage", "getInfo", params) {
            JsonUtils.decodeFromString<UserKVStorageGetInfoResult>(it)
        }
    }

    /**
     * 获取整数类型数据
     */
    fun getInt(params: UserKVStorageGetIntParams): TeclaResult<Int> {
        return syncMethodWithResult("UserKVStorage", "getInt", params) {
            // getInt and getLong have the same shape and differ only in this decode target and the
            // method name string sent.
            JsonUtils.decodeFromString<Int>(it)
        }
    }

    /**
     * 获取整数类型数据
     */
    suspend fun getIntAsync(params: UserKVStorageGetIntParams): TeclaResult<Int> {
        return suspendMethodWithResult("UserKVStorage", "getInt", params) {
            JsonUtils.decodeFromString<Int>(it)
        }
    }

    /**
     * 获取长整形数据
     */
    fun getLong(params: UserKVStorageGetLongParams): TeclaResult<Long> {
        return syncMethodWithResult("UserKVStorage", "getLong", params) {
            JsonUtils.decodeFromString<Long>(it)
        }
    }

    /**
     * 获取长整形数据
     */
    suspend fun getLongAsync(params: UserKVStorageGetLongParams): TeclaResult<Long> {
        return suspendMethodWithResult("UserKVStorage", "getLong", params) {
            JsonUtils.decodeFromString<Long>(it)
        }
    }

    /**
     * 获取字符串类型数据
     */
    fun getString(params: UserKVStorageGetStringParams): TeclaResult<String> {
        return syncMethodWithResult("UserKVStorage", "getString", params) {
            // String values also go through JsonUtils decoding rather than being returned as-is.
            JsonUtils.decodeFromString<String>(it)
        }
    }

    /**
     * 获取字符串类型数据
     */
    suspend fun getStringAsync(params: UserKVStorageGetStringParams): TeclaResult<String> {
        return suspendMethodWithResult("UserKVStorage", "getString", params) {
            JsonUtils.decodeFromString<String>(it)
        }
    }

    /**
     * 移除单个数据
     */
    fun removeItem(params: UserKVStorageRemoveItemParams): TeclaResult<Unit> {
        // removeItem has nothing to return, so the outcome is carried only by the
        // TeclaResult<Unit> wrapper.
        return syncMethodWithoutResult("UserKVStorage", "removeItem", params)
    }

    /**
     * 移除单个数据
     */
    suspend fun removeItemAsync(params: UserKVStorageRemoveItemParams): TeclaResult<Unit> {
        return suspendMethodWithoutResult("UserKVStorage", "removeItem", params)
    }

    /**
     * 设置布尔类型数据
     */
    fun setBoolean(params: UserKVStorageSetBooleanParams): TeclaResult<Unit> {
        // Setters send the value inside the params object, and the method name string selects
        // which typed store operation runs.
        return syncMethodWithoutResult("UserKVStorage", "setBoolean", params)
    }

    /**
     * 设置布尔类型数据
     */
    suspend fun setBooleanAsync(params: UserKVStorageSetBooleanParams): TeclaResult<Unit> {
        return suspendMethodWithoutResult("UserKVStorage", "setBoolean", params)
    }

    /**
     * 设置小数数据
     */
    fun setDouble(params: UserKVStorageSetDoubleParams): TeclaResult<Unit> {
        return syncMethodWithoutResult("UserKVStorage", "setDouble", params)
    }

    /**
     * 设置小数数据
     */
    suspend fun setDoubleAsync(params: UserKVStorageSetDoubleParams): TeclaResult<Unit> {
        return suspendMethodWithoutResult("UserKVStorage", "setDouble", params)
    }

    /**
     * 设置整数数据
     */
    fun setInt(params: UserKVStorageSetIntParams): TeclaResult<Unit> {
        return syncMethodWithoutResult("UserKVStorage", "setInt", params)
    }

    /**
     * 设置整数数据
     */
    suspend fun setIntAsync(params: UserKVStorageSetIntParams): TeclaResult<Unit> {
        return suspendMethodWithoutResult("UserKVStorage", "setInt", params)
    }

    /**
     * 设置长整数数据
     */
    fun setLong(params: UserKVStorageSetLongParams): TeclaResult<Unit> {
        return syncMethodWithoutResult("UserKVStorage", "setLong", params)
    }

    /**
     * 设置长整数数据
     */
    suspend fun setLongAsync(params: UserKVStorageSetLongParams): TeclaResult<Unit> {
        return suspendMethodWithoutResult("UserKVStorage", "setLong", params)
    }

    /**
     * 设置之字符串类型数据
     */
    fun setString(params: UserKVStorageSetStringParams): TeclaResult<Unit> {
        // Setter name strings mirror the getters; "setString" here pairs with "getString" above.
        return syncMethodWithoutResult("UserKVStorage", "setString", params)
    }

    /**
     * 设置之字符串类型数据
     */
    suspend fun setStringAsync(params: UserKVStorageSetStringParams): TeclaResult<Unit> {
        // Suspending form of setString, sending the identical method name string.
        return suspendMethodWithoutResult("UserKVStorage", "setString", params)
    }

}
