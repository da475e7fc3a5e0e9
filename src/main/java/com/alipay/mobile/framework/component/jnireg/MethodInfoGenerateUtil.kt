/*
 * Builds JNI type descriptors and native function names from reflected Java methods.
 * getTypeSignature is the base: buildSignature wraps the parameter and return descriptors into a
 * full method descriptor. buildParameterSignatureForOverload escapes each parameter descriptor
 * through processOverloadParameterSignature to form the part after the double underscore of an
 * overloaded name. buildOverloadedJniFunctionName joins that part with the class name and the
 * escaped method name. getNativeMethods lists methods to feed in, and the object holds no state
 * beyond its log tag.
 */
package com.alipay.mobile.framework.component.jnireg

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.core.JNIL
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Kotlin 版的 JNI 签名生成工具。
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-ComponentService", Product = ":android-phone-wallet-ComponentService", ExportJarName = "unknown", Level = "product")
object MethodInfoGenerateUtil {

    private const val TAG = "JniSignatureUtil"

    // 构建重载Native方法的唯一JNI函数名（类名按原样拼接）
    fun buildOverloadedJniFunctionName(className: String, methodName: String, method: Method): String {
        // Only the method name is escaped; className is used exactly as passed.
        val processedMethodName = processJniFunctionName(methodName)
        // 生成参数类型签名（处理数组类型）
        val paramSignature = buildParameterSignatureForOverload(method)
        // 拼接最终函数名：Java_类名_方法名__参数签名
        val fullSignName = "Java_${className}_${processedMethodName}__${paramSignature}"
        JNIL.info(TAG, "重载方法函数名生成: 类名=$className, 方法名=$methodName, 参数签名=$paramSignature, fullSignName=${fullSignName}")

        return fullSignName
    }

    /**
     * 构建重载方法的参数签名
     * 规则：每个参数的类型签名依次拼接，并经 processOverloadParameterSignature 转换
     * （如 I → I；Ljava/lang/String; → Ljava_lang_String_2；[I → _3I）
     */
    fun buildParameterSignatureForOverload(method: Method): String {
        val signature = buildString {
            for (paramType in method.parameterTypes) {
                val typeSignature = getTypeSignature(paramType) // 类型签名（如[Ljava/lang/String;）
                // The dimension count below only feeds the log; the appended text comes from
                // typeSignature, which already holds one [ per dimension.
                if (paramType.isArray) {
                    // 数组参数仅记录维度与基础类型日志
                    JNIL.info(TAG, "处理数组参数: ${paramType.name}, 签名=${typeSignature}")
                    var dimension = 0
                    var currentType = paramType
                    while (currentType.isArray) {
                        dimension++
                        currentType = currentType.componentType
                    }
                    JNIL.info(TAG, "数组维度: $dimension, 基础类型: ${currentType.name}")
                }
                append(processOverloadParameterSignature(typeSignature))
            }
        }
        return signature
    }

    /**
     * 构建完整方法签名
     * @param method 反射获取的方法
     * @return 完整签名（如 ([Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/String;）
     */
    fun buildSignature(method: Method ): String {
        // For void f(int, long) this yields (IJ)V, since the return type goes through the same
        // getTypeSignature and void maps to V.
        val signature = buildString {
            append("(")
            for (paramType in method.parameterTypes) {
                append(getTypeSignature(paramType))
            }
            append(")")
            append(getTypeSignature(method.returnType))
        }
        return signature
    }

    /**
     * 批量获取类中所有native方法
     * @param clazz 目标类
     * @return native方法列表
     */
    fun getNativeMethods(clazz: Class<*>): List<Method> {
        return try {
            // declaredMethods covers methods of any visibility declared on clazz itself, but not
            // inherited ones.
            clazz.declaredMethods.filter { Modifier.isNative(it.modifiers) }
        } catch (e: Throwable) {
            // Any Throwable gives an empty list, the same result a caller gets for a class with no
            // native methods.
            JNIL.error(TAG, "获取类${clazz.name}的方法时发生安全异常: ${e.message}", e)
            emptyList()
        }
    }

    /**
     * 生成类型签名（完整版）
     */
    fun getTypeSignature(type: Class<*>): String {
        return when {
            type == Void.TYPE -> "V"
            type == Boolean::class.javaPrimitiveType -> "Z"
            type == Byte::class.javaPrimitiveType -> "B"
            type == Char::class.javaPrimitiveType -> "C"
            type == Short::class.javaPrimitiveType -> "S"
            type == Int::class.javaPrimitiveType -> "I"
            type == Long::class.javaPrimitiveType -> "J"
            type == Float::class.javaPrimitiveType -> "F"
            type == Double::class.javaPrimitiveType -> "D"
            // int[][] strips to int after two steps, giving [[I; the base type is resolved by
            // recursion, so String[] becomes [Ljava/lang/String;.
            type.isArray -> {
                // 处理所有维度的数组
                var dimension = 0
                var currentType = type
                while (currentType.isArray) {
                    dimension++
                    currentType = currentType.componentType ?: throw IllegalArgumentException("数组类型componentType为null: ${type.name}")
                }
                "[".repeat(dimension) + getTypeSignature(currentType)
            }
            else -> "L" + type.name.replace('.', '/') + ";"
        }
    }


    /**
     * 处理类名：将包名中的.、$、_等符号转换为JNI函数命名规范中的特殊字符标识
     * 规则：.→_、$→_00024、_→_1，其他字符保持不变
     */
    fun processClassName(className: String): String {
        val sb = StringBuilder(className.length + 10)
        // 逐字符处理，精准映射JNI函数命名规则
        for (c in className) {
            when (c) {
                '.' -> sb.append('_')          // 包名分隔符→_
                '$' -> sb.append("_00024")     // 内部类$→_00024
                '_' -> sb.append("_1")         // 类名中原有下划线→_1（避免与分隔符混淆）
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * 转换为JNI命名格式
     * - _→_1
     * - ;→_2
     * - [→_3
     * - $→_00024
     * - /→_0002f
     * - 其他字符保持不变
     */
    fun processJniFunctionName(name: String): String {
        val sb = StringBuilder(name.length * 2)
        // This is a single pass, as in processClassName, so emitted underscores stay bare. For
        // example, <init> becomes _0003cinit_0003e.
        for (c in name) {
            when (c) {
                '_' -> sb.append("_1")
                ';' -> sb.append("_2")
                '[' -> sb.append("_3")
                '$' -> sb.append("_00024")
                '<' -> sb.append("_0003c")  // <→_0003c
                '>' -> sb.append("_0003e")  // >→_0003e
                ']' -> sb.append("_0005d")
                '(' -> sb.append("_00028")
                ')' -> sb.append("_00029")
                '/' -> sb.append("_0002f")
                else -> {
                    // 其他字符保持不变
                    sb.append(c)
                }
            }
        }
        return sb.toString()
    }

    /**
     * 处理重载参数签名简写的命名规则：
     * 1. 数组符号[用_3替代
     * 2. /用_替代
     * 3. ;用_2替代
     * 4. ]用_0005d替代
     */
    fun processOverloadParameterSignature(signature: String): String {
        // 例：[J → _3J；[[I → _3_3I（连续[→连续_3）
        return signature
            .replace("_", "_1")
            .replace("\$", "_00024")
            .replace(Regex("\\[+")) { matchResult ->
                // 每个连续的[替换为对应数量的_3（[[ → _3_3，[[[→_3_3_3）
                "_3".repeat(matchResult.value.length)
            }
            .replace("/", "_")
            .replace(";", "_2")
            .replace("]", "_0005d")
    }

}
