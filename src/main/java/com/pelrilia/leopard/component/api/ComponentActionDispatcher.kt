/*
 * Routes a named action to one component method, picked by its ActionFilter name, and fills that
 * method's arguments from a Bundle. dispatchAction asks findActionMethod for a handler on each
 * component, and findActionMethod searches the class hierarchy and caches both hits and misses.
 * invokeMethod then builds the argument array, using extractParameterFromBundle for RequestParam
 * parameters. That method tries each key through extractParameterByType and falls back to
 * getDefaultValue.
 */
package com.pelrilia.leopard.component.api

import android.os.Bundle
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.annotation.ActionFilter
import com.pelrilia.leopard.component.api.annotation.RequestBundle
import com.pelrilia.leopard.component.api.annotation.RequestParam
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.lang.reflect.InvocationTargetException

/**
 * ActionFilter-based action dispatcher.
 * Finds and invokes @ActionFilter annotated methods matching the action name,
 * extracting parameters from the bundle via @RequestParam annotations.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public object ComponentActionDispatcher {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ActionDispatcher")
    /**
     * Keyed by component class name plus action; a stored null marks a class with no handler, so
     * later lookups skip the reflection walk.
     */
    private val methodCache = mutableMapOf<String, java.lang.reflect.Method?>()

    /**
     * Dispatch an action to the first component that has a matching method.
     */
    fun dispatchAction(components: List<Component<*>>, action: String, bundle: Bundle): Boolean {
        // Components are tried in list order and only the first with a matching method is used; if
        // invoking it fails, false is returned without trying later components.
        for (comp in components) {
            val method = findActionMethod(comp, action) ?: continue
            return try {
                invokeMethod(comp, method, bundle)
                logger.info("dispatchAction: successfully invoked method ${method.name} on ${comp.javaClass.simpleName}")
                true
            } catch (e: Exception) {
                logger.error("dispatchAction: failed to invoke method ${method.name}", e)
                false
            }
        }
        logger.warn("dispatchAction: no method found for action=$action")
        return false
    }

    fun findActionMethod(comp: Component<*>, action: String): java.lang.reflect.Method? {
        val cacheKey = "${comp.javaClass.name}:$action"
        // Uses containsKey rather than a null check, so cached misses also return at once.
        if (methodCache.containsKey(cacheKey)) return methodCache[cacheKey]

        var clazz: Class<*>? = comp.javaClass
        // Starts at the concrete class and moves up, so a subclass handler wins over a superclass
        // one; Object itself is never searched.
        while (clazz != null && clazz != Any::class.java) {
            for (method in clazz.declaredMethods) {
                val filter = method.getAnnotation(ActionFilter::class.java) ?: continue
                if (TextUtils.equals(filter.name, action)) {
                    methodCache[cacheKey] = method
                    return method
                }
            }
            clazz = clazz.superclass
        }
        methodCache[cacheKey] = null
        return null
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun invokeMethod(comp: Component<*>, method: java.lang.reflect.Method, bundle: Bundle) {
        method.isAccessible = true
        val paramTypes = method.parameterTypes
        val paramAnnotations = method.parameterAnnotations
        val args = arrayOfNulls<Any>(paramTypes.size)

        for (i in paramTypes.indices) {
            val annotations = paramAnnotations[i]
            // Parameters without annotations are passed as null.
            if (annotations.isEmpty()) continue

            // Only the first annotation counts; RequestBundle applies only when the parameter type
            // is exactly Bundle, otherwise null is passed.
            val annotation = annotations[0]
            when {
                annotation is RequestBundle && paramTypes[i] == Bundle::class.java -> {
                    args[i] = bundle
                }
                annotation is RequestParam -> {
                    args[i] = extractParameterFromBundle(bundle, annotation, paramTypes[i])
                }
                else -> {
                    args[i] = null
                }
            }
        }

        method.invoke(comp, *args)
    }

    fun extractParameterFromBundle(bundle: Bundle, requestParam: RequestParam, paramType: Class<*>): Any? {
        // Keys are tried in order and the first present wins; with names uid and userId and only
        // userId in the bundle, the userId value is returned.
        for (name in requestParam.name) {
            val value = extractParameterByType(bundle, name, paramType)
            if (value != null) return value
        }
        if (requestParam.required) {
            throw IllegalArgumentException("Required parameter not found in bundle for @RequestParam")
        }
        return getDefaultValue(requestParam, paramType)
    }

    fun extractParameterByType(bundle: Bundle, paramName: String?, paramType: Class<*>): Any? {
        // Checking the key first stops typed getters from returning 0 or false for an absent key,
        // so absence falls through to the next name or the default.
        if (paramName == null || !bundle.containsKey(paramName)) return null
        return try {
            when (paramType) {
                String::class.java -> bundle.getString(paramName)
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> bundle.getInt(paramName)
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> bundle.getLong(paramName)
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> bundle.getFloat(paramName)
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> bundle.getDouble(paramName)
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> bundle.getBoolean(paramName)
                else -> bundle.get(paramName)
            }
        } catch (e: Exception) {
            // Conversion failures are logged and treated as an absent key.
            logger.warn("extractParameterByType: failed to extract $paramName as ${paramType.simpleName}", e)
            null
        }
    }

    fun getDefaultValue(requestParam: RequestParam, paramType: Class<*>): Any? {
        // Primitive and boxed forms share one default; other types get null.
        return when (paramType) {
            String::class.java -> requestParam.stringDefault
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> requestParam.intDefault
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> requestParam.longDefault
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> requestParam.floatDefault
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> requestParam.doubleDefault
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> requestParam.booleanDefault
            else -> null
        }
    }
}
