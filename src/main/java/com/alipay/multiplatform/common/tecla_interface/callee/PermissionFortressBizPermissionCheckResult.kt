/*
 * Carries the outcome of a permission check: authorization status, a business result code, whether
 * to show a dialog, whether the refusal is permanent, and the subject type. Instances can be
 * decoded from JSON with transformToSelf or built from a loosely typed map with createFromMap.
 * They are exported again through toJsonString or toMapData. permanentRefusal is serialized with
 * its own custom serializer rather than the default Boolean one.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json as b
import kotlinx.serialization.Serializable as q

/**
 * 权限检查结果对象
 */
@q

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
class PermissionFortressBizPermissionCheckResult : TeclaAPIEntity() {
    /**
     * 模块的授权状态
     */

    public var bizAuthStatus: PermissionFortressBizAuthStatusEnum? = null

    /**
     * 业务方自定义error结果码
     */

    public var bizAuthResultCode: String? = null

    /**
     * 是否需要弹出授权框
     */

    public var showDialog: Int? = 0

    /**
     * 是否已经被永久拒绝
     */
    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    public var permanentRefusal: Boolean? = false

    /**
     * 权限检查的主体
     */

    public var subjectType: PermissionFortressSubjectType? = null
    companion object {
        /**
         * 获取反序列化类型对象，解析失败时返回null
         * @param jsonString String
         * @return PermissionFortressBizPermissionCheckResult?
         */
        fun transformToSelf(jsonString: String): PermissionFortressBizPermissionCheckResult? {
            // Ignoring unknown keys lets the incoming JSON carry extra fields without making the
            // decode fail.
            val json = b { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer makes a JSON literal null decode to null instead of
                // throwing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed JSON and type mismatches also end up as null, so callers cannot tell
                // bad input from an explicit null.
                null
            }
        }

        /**
         * 通过一个字典对象，快速构建一个PermissionFortressBizPermissionCheckResult对象
         * @param data 字典对象
         * @return PermissionFortressBizPermissionCheckResult
         */
        fun createFromMap(data: Map<String, Any?>?): PermissionFortressBizPermissionCheckResult {
            // Each field is read by key from a map that may itself be null, and the enum fields
            // are converted from their string values through cast2Enum.
            return PermissionFortressBizPermissionCheckResult().also { result ->
                result.bizAuthStatus = PermissionFortressBizAuthStatusEnum.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "bizAuthStatus", null))
                result.bizAuthResultCode = TeclaUtils.getStringValueOrDefault(data, "bizAuthResultCode", null)
                // A missing showDialog falls back to 0, and on the next line a missing
                // permanentRefusal falls back to false.
                result.showDialog = TeclaUtils.getIntValueOrDefault(data, "showDialog", 0)
                result.permanentRefusal = TeclaUtils.getBooleanValueOrDefault(data, "permanentRefusal", false)
                result.subjectType = PermissionFortressSubjectType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "subjectType", null))
            }
        }
    }

    /**
     * 提供给业务侧的序列化方法
     */
    override fun toJsonString(): String {
        val json = b { ignoreUnknownKeys = true }
        // With the library's default settings, properties still equal to their defaults (null, 0,
        // false) are left out of the output.
        return json.encodeToString(serializer(), this)
    }

    /**
     * 一个便利方法，快速将一个PermissionFortressBizPermissionCheckResult对象转换成Map数据结构
     * @return 对应Map数据结构
     */
    override fun toMapData(): Map<String, Any?> {
        // The enum fields are stored as the enum objects themselves, not as their string forms.
        return mapOf(
            "bizAuthStatus" to bizAuthStatus,
            "bizAuthResultCode" to bizAuthResultCode,
            "showDialog" to showDialog,
            "permanentRefusal" to permanentRefusal,
            "subjectType" to subjectType
        )
    }
}
