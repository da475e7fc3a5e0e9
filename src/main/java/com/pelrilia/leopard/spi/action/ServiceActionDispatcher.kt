/*
 * Routes a request Bundle to one annotated method on a list of components. dispatchAction reads
 * subAction and asks findActionMethod, for each component in turn, for the @ActionFilter method
 * whose name matches it. It hands the first match to invokeMethod, which builds arguments from
 * each parameter's first annotation. Those arguments are either the Bundle itself or values from
 * extractParameterFromBundle, which tries extractParameterByType for each key and falls back to
 * getDefaultValue. Method lookups, hits and misses alike, are cached per runtime class and action.
 * Each method first offers the call to PatchProxy when redirectTarget is set and returns early
 * when isSupported is true.
 */
package com.pelrilia.leopard.spi.action

import android.os.Bundle
import android.text.TextUtils
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ActionFilter
import com.pelrilia.leopard.spi.api.RequestBundle
import com.pelrilia.leopard.spi.api.RequestParam
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object ServiceActionDispatcher {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ActionDispatcher")
    
    // 方法缓存，提高性能
    private val methodCache = mutableMapOf<String, Method?>()
    
    /**
     * 根据subAction分发到对应的@ActionFilter方法
     * @param components 组件实例列表
     * @param bundle 请求参数包，从中解析subAction和其他参数
     * @return true如果成功找到并调用方法，false否则
     */
    fun dispatchAction(components: List<Component<*>>, bundle: Bundle): Boolean {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(arrayOf<Any?>(components, bundle, List::class.java, Bundle::class.java, Boolean::class.javaPrimitiveType), this, redirect, "2").run {
                if(isSupported) return result as Boolean
            }
        }
        
        // A missing subAction becomes the empty string, so absent and empty values both end in the
        // warning below and a false result.
        val subAction = bundle.getString("subAction") ?: ""
        
        if (TextUtils.isEmpty(subAction)) {
            logger.warn("dispatchAction: action is empty")
            return false
        }
        
        // 遍历所有组件，查找匹配的@ActionFilter方法
        for (component in components) {
            // Components are tried in list order and the first one with a matching method wins;
            // later components are never checked, even if that call fails.
            val methodName = findActionMethod(component, subAction)
            if (methodName != null) {
                try {
                    invokeMethod(component, methodName, bundle)
                    logger.info("dispatchAction: successfully invoked method ${methodName.name} on ${component.javaClass.simpleName}")
                    return true
                } catch (e: Exception) {
                    // Any exception from building arguments or from the invoked method, including
                    // a missing required @RequestParam, is logged and becomes false rather than
                    // being rethrown.
                    logger.error("dispatchAction: failed to invoke method ${methodName.name}", e)
                    return false
                }
            }
        }
        
        logger.warn("dispatchAction: no method found for action=$subAction")
        return false
    }
    
    /**
     * 从bundle中提取参数
     * @param bundle 数据包
     * @param key 参数名
     * @param valueType 期望的类型
     * @return 提取的参数值
     */
    fun extractParameterByType(bundle: Bundle, key: String?, valueType: Class<*>): Any? {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(arrayOf<Any?>(bundle, key, valueType, Bundle::class.java, String::class.java, Class::class.java, Any::class.java), this, redirect, "3").run {
                if(isSupported) return result
            }
        }
        
        // A null key, or one the Bundle does not hold, yields null, which
        // extractParameterFromBundle treats as a signal to try the next name.
        if (key == null || !bundle.containsKey(key)) {
            return null
        }
        
        return try {
            // Primitive and boxed forms share one typed getter; any other type falls back to the
            // untyped get, whose value is returned as it is and not converted to valueType.
            when (valueType) {
                String::class.java -> bundle.getString(key)
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> bundle.getInt(key)
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> bundle.getLong(key)
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> bundle.getFloat(key)
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> bundle.getDouble(key)
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> bundle.getBoolean(key)
                else -> bundle.get(key)
            }
        } catch (e: Exception) {
            // Read failures yield null, so to the caller they look the same as an absent key.
            logger.warn("extractParameterByType: failed to extract $key as ${valueType.simpleName}", e)
            null
        }
    }

    /**
     * 从bundle中提取参数（基于@RequestParam注解）
     * @param bundle 数据包
     * @param requestParam @RequestParam注解，提供参数详细信息
     * @param valueType 期望的参数类型
     * @return 提取的参数值，包括默认值处理
     */
    fun extractParameterFromBundle(bundle: Bundle, requestParam: RequestParam, valueType: Class<*>): Any? {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(arrayOf<Any?>(bundle, requestParam, valueType, Bundle::class.java, RequestParam::class.java, Class::class.java, Any::class.java), this, redirect, "4").run {
                if(isSupported) return result
            }
        }

        logger.info("extractParameterFromBundle: requestParam=$requestParam, paramType=$valueType")
        
        // 应用@RequestParam注解支持多个key名称，按顺序尝试提取
        for (key in requestParam.name) {
            // Names are tried in declaration order and the first non-null value wins. For example,
            // with names id and userId and only userId present in the Bundle, the userId value is
            // returned.
            val value = extractParameterByType(bundle, key, valueType)
            if (value != null) {
                return value
            }
        }
        
        // 如果所有key都找不到，根据required标志处理
        if (requestParam.required) {
            // Required parameters never fall back to a default: this exception propagates through
            // invokeMethod to dispatchAction, which logs it and returns false.
            throw IllegalArgumentException("Required parameter not found in bundle for @RequestParam")
        }
        
        // 根据Java数据类型返回正确的默认值
        return getDefaultValue(requestParam, valueType)
    }
    
    /**
     * 获取@RequestParam注解中指定类型的默认值
     * @param requestParam @RequestParam注解
     * @param valueType 期望的参数类型
     * @return 对应类型的默认值
     */
    fun getDefaultValue(requestParam: RequestParam, valueType: Class<*>): Any? {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(arrayOf<Any?>(requestParam, valueType, RequestParam::class.java, Class::class.java, Any::class.java), this, redirect, "6").run {
                if(isSupported) return result
            }
        }
        
        // Covers the same type cases as extractParameterByType; for any other type, such as Bundle
        // or a custom class, the default is null.
        return when (valueType) {
            String::class.java -> requestParam.stringDefault
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> requestParam.intDefault
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> requestParam.longDefault
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> requestParam.floatDefault
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> requestParam.doubleDefault
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> requestParam.booleanDefault
            else -> null
        }
    }

    /**
     * 在组件中查找指定action的@ActionFilter方法
     * @param component 组件实例
     * @param action action值
     * @return 匹配的Method，如果找不到返回null
     */
    fun findActionMethod(component: Component<*>, action: String): Method? {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(arrayOf<Any?>(component, action, Component::class.java, String::class.java, Method::class.java), this, redirect, "5").run {
                if(isSupported) return result as Method?
            }
        }
        
        // Uses the runtime class, so the search starts at the most derived class and each subclass
        // gets its own cache entries.
        val clazz = component::class.java
        // For a class a.B and the action open, the key is "a.B:open". A cached null records a
        // miss, which is why containsKey, not the stored value, decides whether to skip the
        // search.
        val cacheKey = "${clazz.name}:${action}"
        
        // 检查缓存
        if (methodCache.containsKey(cacheKey)) {
            return methodCache[cacheKey]
        }
        
        // 遍历类及其父类中声明的方法
        var currentClass: Class<*>? = clazz
        // Walks up the hierarchy, stopping before Object, and reads each class's declared methods,
        // so private and inherited annotated methods are found. A subclass match wins over a
        // superclass match. Within one class, the order of declaredMethods is not fixed by the
        // JVM.
        while (currentClass != null && currentClass != Any::class.java && currentClass != Object::class.java) {
            for (method in currentClass.declaredMethods) {
                val annotation = method.getAnnotation(ActionFilter::class.java)
                if (annotation != null && TextUtils.equals(annotation.name, action)) {
                    methodCache[cacheKey] = method
                    return method
                }
            }
            currentClass = currentClass.superclass
        }
        
        // Caching the miss means a later call for the same class and action returns null at once
        // without scanning again.
        methodCache[cacheKey] = null
        return null
    }
    
    /**
     * 调用方法，传递bundle和必要的参数
     * @param component 组件实例
     * @param method 要调用的方法
     * @param bundle 数据包
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun invokeMethod(component: Component<*>, method: Method, bundle: Bundle) {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(arrayOf<Any?>(component, method, bundle, Component::class.java, Method::class.java, Bundle::class.java, Void.TYPE), this, redirect, "7").run {
                if(isSupported) return
            }
        }
        
        // Needed because the search can return private or protected methods taken from
        // declaredMethods.
        method.isAccessible = true
        
        val paramTypes = method.parameterTypes
        val annotations = method.parameterAnnotations
        
        // 根据@RequestBundle和@RequestParam注解构建参数列表
        val args = arrayOfNulls<Any>(paramTypes.size)
        
        // 为每个参数处理
        paramTypes.forEachIndexed { index, paramType ->
            val paramAnnotations = annotations[index]
            
            // A parameter without annotations receives null; for a primitive parameter, invoke
            // then throws.
            if (paramAnnotations.isEmpty()) {
                // 没有注解，跳过处理
                args[index] = null
                return@forEachIndexed
            }
            
            // Only the first annotation on a parameter is read, so a @RequestParam placed after
            // another annotation is ignored and the argument stays null.
            val firstAnnotation = paramAnnotations[0]
            
            when (firstAnnotation) {
                is RequestBundle -> {
                    // @RequestBundle注解：直接传递Bundle
                    if (paramType == Bundle::class.java) {
                        // A @RequestBundle parameter whose type is not Bundle is left null.
                        args[index] = bundle
                    }
                }
                is RequestParam -> {
                    // @RequestParam注解：支持多个key名称，明确传递实际提取的值
                    args[index] = extractParameterFromBundle(bundle, firstAnnotation, paramType)
                }
                else -> {
                    // 其他注解，传null
                    args[index] = null
                }
            }
        }
        
        // args holds one entry per parameter, in order. An exception thrown inside the component
        // method arrives here wrapped in InvocationTargetException.
        method.invoke(component, *args)
    }

    /**
     * While this is null, every method runs its own body; once it is set, each call is first
     * offered to PatchProxy.
     */
    @JvmField
    var redirectTarget: ChangeQuickRedirect? = null

    init {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(redirect, "1")?.afterSuper(this)
        }
    }
}
