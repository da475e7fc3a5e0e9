package com.pelrilia.leopard.chat.conversation.candyjar.plugin.web

import com.pelrilia.leopard.webcallback.JsCallbackFunction
import com.alibaba.fastjson.JSON
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.evaluateJsOnMainThread
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.core.Function
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * InvocationHandler implementation for web plugin methods.
 *
 * This class handles the invocation of methods in a proxied web plugin interface,
 * converting method calls to JavaScript function calls in a web view, and properly
 * handling callbacks with appropriate type conversion.
 *
 * The handler extracts method information from the [Function] annotation, parses
 * method arguments into JavaScript-compatible format, and sets up result processing
 * to convert JavaScript responses back to the expected Kotlin types.
 *
 * Type conversion is performed using JSON parsing as an intermediate step, allowing
 * flexible handling of complex return types.
 *
 * @property webView The web view compatibility wrapper to communicate with
 * @property logger Logger tagged with "WebPluginInvocationHandler" for debugging
 */
class WebPluginInvocationHandler(private val webView: WebViewCompat) : InvocationHandler {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("WebPluginInvocationHandler")

    /**
     * Invokes a JavaScript function in the web view and processes its result.
     *
     * This method constructs and executes a JavaScript function call with the
     * provided arguments, then processes the result asynchronously once the
     * JavaScript execution completes.
     *
     * @param funcName The name of the JavaScript function to call
     * @param params List of string arguments to pass to the function
     * @param callback The callback function to invoke with the result (may be null)
     */
    fun evaluateJavascript(
        funcName: String,
        params: List<String>,
        callback: JSCallback<Any?>?
    ) {
        val paramsStr = params.let { list ->
            buildString {
                list.forEachIndexed { index, arg ->
                    append(arg)
                    if (index < list.size - 1) append(",")
                }
            }
        }
        // With funcName "f" and params ["1", "\"a\""], the script is javascript:f(1,"a"). The
        // arguments are joined by bare commas, so each entry must already be a valid JavaScript
        // expression.
        val script = "javascript:$funcName($paramsStr)"
        logger.info("evaluateJavascript: $funcName")
        @Suppress("UNCHECKED_CAST")
        webView.evaluateJsOnMainThread(script, JsCallbackFunction(callback, this, funcName) as (String) -> Unit)
    }

    /**
     * Extracts the JavaScript callback from the method arguments.
     *
     * @param args The method arguments array
     * @return The JavaScript callback if found in the arguments, null otherwise
     */
    fun getCallback(args: Array<out Any>?): JSCallback<Any?>? {
        args?.forEach { arg ->
            if (arg is JSCallback<*>) {
                @Suppress("UNCHECKED_CAST")
                return arg as JSCallback<Any?>
            }
        }
        return null
    }

    /**
     * Determines the expected return type of a JavaScript callback.
     *
     * Uses a cached approach to avoid repeated reflection operations for the same function.
     * First checks if the callback type is already cached, and if not, extracts the generic
     * type parameter from the callback's implementation of the JSCallback interface.
     *
     * @param funcName The name of the JavaScript function, used as cache key
     * @param jsCallback The JavaScript callback to analyze
     * @return The Class representing the expected return type, or null if it cannot be determined
     */
    fun getCallbackType(funcName: String, jsCallback: JSCallback<*>): Class<*>? {
        // Check cache first
        if (jsCallbackTypeCache.containsKey(funcName)) {
            // The cache is keyed by function name only. The type resolved for the first callback
            // passed under a name is reused for every later callback with that name, whatever its
            // class.
            jsCallbackTypeCache[funcName]?.let { return it }
        }

        // If not in cache, calculate it
        try {
            // Get generic type information
            val genericInterfaces = jsCallback.javaClass.genericInterfaces
            // Only interfaces declared directly on the callback's own class are inspected. A class
            // that gets JSCallback through a superclass yields null here.
            genericInterfaces.forEach { type ->
                if (type is ParameterizedType) {
                    val rawType = type.rawType
                    if (rawType is Class<*> && JSCallback::class.java.isAssignableFrom(rawType)) {
                        // For an argument such as List<String>, the cached class is List. A type
                        // variable or wildcard resolves to null.
                        val actualTypeArg = type.actualTypeArguments[0]
                        // Get raw type
                        val resultTypeClass = getRawClass(actualTypeArg)
                        // Cache result
                        if (resultTypeClass != null) {
                            // Only resolved types are cached, so an unresolvable callback repeats
                            // this reflection on every call.
                            jsCallbackTypeCache[funcName] = resultTypeClass
                            return resultTypeClass
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("Failed to get callback type from runtime object", e)
        }

        // Cannot determine type
        return null
    }

    /**
     * Extracts the raw Class from a Type object.
     *
     * Handles both direct Class types and parameterized types (generics)
     * recursively to extract the underlying non-generic class.
     *
     * @param type The Type to extract the raw class from
     * @return The raw Class representation, or null if it cannot be determined
     */
    fun getRawClass(type: Type): Class<*>? {
        return when (type) {
            is Class<*> -> {
                // If it's directly a Class, return it
                type
            }

            is ParameterizedType -> {
                // If it's a parameterized type (containing generics like List<String>),
                // recursively process its raw type
                getRawClass(type.rawType)
            }

            else -> {
                // Cannot handle other types
                null
            }
        }
    }

    /**
     * Provides access to the underlying WebView compatibility wrapper.
     *
     * @return The WebViewCompat instance used for JavaScript communication
     */
    fun getWebView(): WebViewCompat = webView

    /**
     * Handles the invocation of a method on the proxied interface.
     *
     * This method processes a call to a method in the web plugin interface,
     * extracting the appropriate JavaScript function name from the [Function] annotation,
     * parsing the arguments into JavaScript argument strings, and executing the JavaScript function.
     *
     * @param proxy The proxy instance on which the method was invoked
     * @param method The Method object for the invoked method
     * @param args The arguments passed to the method, or null
     * @return Null, as the actual result is delivered via callback
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
        method.isAccessible = true
        val functionAnnotation = method.getAnnotation(Function::class.java)
        // Calls to methods without the annotation run no script and never invoke any callback.
        if (functionAnnotation == null) {
            // Methods without [Function] annotation are not supported
            return null
        }

        val funcName = functionAnnotation.name
        val jsonArgs = parseArguments(args)
        val callback = getCallback(args)
        evaluateJavascript(funcName, jsonArgs, callback)
        // The proxy always returns null. Proxied methods must therefore return Unit or a nullable
        // type, because a primitive return type cannot accept null.
        return null
    }

    /**
     * Checks if an object is not of a basic data type.
     *
     * Examines whether the given object is an instance of a basic type,
     * i.e. a primitive or its boxed form. This is used to determine if
     * the object needs JSON serialization for passing to JavaScript.
     *
     * @param value The object to check
     * @return true if the object is not of a basic type, false otherwise
     */
    fun isNotBasicClass(value: Any): Boolean {
        // String is not in BASIC_CLASSES. Strings are therefore JSON-encoded, and so arrive in the
        // script quoted and escaped, while numbers and booleans are inserted via toString.
        return value::class !in BASIC_CLASSES // Non-basic type
    }

    /**
     * Converts the arguments preceding the JavaScript callback into argument strings.
     *
     * @param args The method arguments array
     * @return The converted arguments, or an empty list if there are none
     */
    fun parseArguments(args: Array<out Any>?): List<String> {
        // A null or empty argument array produces a call with no arguments, e.g. f().
        if (args.isNullOrEmpty()) {
            return emptyList()
        }

        // Split parameters and callback
        val params = mutableListOf<String>()
        val normal = mutableListOf<Any>()

        // Collect arguments up to the first callback argument
        for (arg in args) {
            // Only arguments before the first JSCallback are sent. The callback and anything after
            // it never reach JavaScript, matching getCallback, which also takes the first
            // JSCallback.
            if (arg is JSCallback<*>) {
                break
            }
            normal.add(arg)
        }

        // Process parameters
        normal.forEach { arg ->
            if (isNotBasicClass(arg)) {
                // Convert complex objects to JSON
                params.add(JSON.toJSONString(arg))
            } else {
                // Use basic parameters directly; characters are sent as quoted strings
                params.add(if (arg is Char) JSON.toJSONString(arg.toString()) else arg.toString())
            }
        }

        return params
    }

    /**
     * Companion object for WebPluginInvocationHandler
     *
     * Contains static utilities for processing JavaScript evaluation results.
     */
    companion object {
        private val BASIC_CLASSES = setOf<KClass<*>>(
            Int::class, Boolean::class, Double::class, Float::class,
            Long::class, Short::class, Byte::class, Char::class,
            // Boxed Java counterparts
            Int::class.javaObjectType.kotlin, Boolean::class.javaObjectType.kotlin,
            Double::class.javaObjectType.kotlin, Float::class.javaObjectType.kotlin,
            Long::class.javaObjectType.kotlin, Short::class.javaObjectType.kotlin,
            Byte::class.javaObjectType.kotlin, Char::class.javaObjectType.kotlin
        )

        /**
         * Processes the result of a JavaScript function call and delivers it to the callback.
         *
         * The raw result string is converted to the type expected by the callback
         * before the callback is invoked.
         *
         * @param callback The JavaScript callback to invoke with the result
         * @param handler The invocation handler that initiated the call
         * @param funcName The name of the JavaScript function that was called
         * @param result The result received from Js function call
         */
        @JvmStatic
        fun invokeEvaluateCallback(
            callback: JSCallback<Any?>?,
            handler: WebPluginInvocationHandler,
            funcName: String,
            result: String,
        ) {
            // Without a callback the JavaScript result is discarded and not logged.
            if (callback == null) return
            handler.logger.info("evaluateJavascript result: $result")
            val callbackClass = handler.getCallbackType(funcName, callback)
            if (callbackClass == null) {
                handler.logger.error("callback type is null")
                // An unresolvable result type is reported as a failure without attempting to parse
                // the result.
                callback.onResult(false, null)
                return
            }
            // Any exception thrown while converting the result is logged and becomes null, so the
            // callback is still always invoked.
            val value = try {
                // The result is JSON text (a string arrives quoted), which JSON.parseObject decodes
                // for basic types and String too. isNotBasicClass gets a Class, so this branch is
                // always taken.
                if (handler.isNotBasicClass(callbackClass)) {
                    JSON.parseObject(result, callbackClass)
                } else {
                    // Process basic types
                    handler.parseBasicType(result, callbackClass)
                }
            } catch (e: Exception) {
                handler.logger.error("Failed to parse response: $result", e)
                null
            }
            // Success is derived only from the parsed value. A result that parses to null is
            // reported as a failure, the same as a parse exception.
            callback.onResult(value != null, value)
        }
    }

    /**
     * Parses a string value into a basic type based on the specified class.
     *
     * This method handles conversion of string values to appropriate basic types
     * like Int, Double, String, etc. It is used when converting JavaScript
     * function results back to Kotlin types.
     *
     * @param value The string value to parse
     * @param clazz The target class to parse the value into
     * @return The parsed value as an instance of the specified class, or null if parsing fails
     */
    fun parseBasicType(value: String, clazz: Class<*>): Any? {
        // A blank result yields null for every target type, including String.
        if (value.isBlank()) {
            return null // Value is blank, return null
        }

        return try {
            when {
                // A decimal result is truncated toward zero: "3.7" gives 3 and "-2.9" gives -2.
                clazz == Int::class.java || clazz == Int::class.javaObjectType -> {
                    // Handle integers, including values that might be parsed as doubles
                    value.trim().toIntOrNull() ?: value.trim().toDoubleOrNull()?.toInt()
                }

                // "3.7" gives 3L. The integer parse is tried first so that large whole values keep
                // full precision instead of passing through Double.
                clazz == Long::class.java || clazz == Long::class.javaObjectType -> {
                    // Handle longs, including values that might be parsed as doubles
                    value.trim().toLongOrNull() ?: value.trim().toDoubleOrNull()?.toLong()
                }

                clazz == Double::class.java || clazz == Double::class.javaObjectType -> {
                    value.trim().toDoubleOrNull()
                }

                clazz == Float::class.java || clazz == Float::class.javaObjectType -> {
                    value.trim().toFloatOrNull()
                }

                clazz == Short::class.java || clazz == Short::class.javaObjectType -> {
                    // Out-of-range integers wrap rather than fail: "70000" becomes 4464. Decimals
                    // such as "1.5" give null.
                    value.trim().toShortOrNull() ?: value.trim().toIntOrNull()?.toShort()
                }

                clazz == Byte::class.java || clazz == Byte::class.javaObjectType -> {
                    // Out-of-range integers wrap: "200" becomes -56.
                    value.trim().toByteOrNull() ?: value.trim().toIntOrNull()?.toByte()
                }

                clazz == Boolean::class.java || clazz == Boolean::class.javaObjectType -> {
                    // Only exact lowercase "true" or "false" convert; "1" or "TRUE" give null.
                    value.trim().toBooleanStrictOrNull()
                }

                clazz == Char::class.java || clazz == Char::class.javaObjectType -> {
                    // A one-character result is returned as is, even if it is whitespace. Longer
                    // results give their first non-blank-leading character, e.g. " ab" gives 'a'.
                    if (value.length == 1) value[0] else value.trim().firstOrNull()
                }

                clazz == String::class.java -> {
                    // The string is returned untrimmed, exactly as received.
                    value
                }

                else -> {
                    // Basic types won't reach here, complex objects should be handled before
                    JSON.parseObject(value, clazz)
                }
            }
        } catch (e: Exception) {
            // The numeric branches use the OrNull parsers and so mostly return null without
            // reaching this handler.
            logger.error("Failed to parse basic type: $value to ${clazz.simpleName}", e)
            null
        }
    }

    /**
     * This is a plain mutable map with no synchronization, shared by every call made through this
     * handler.
     */
    private val jsCallbackTypeCache: MutableMap<String, Class<*>> = mutableMapOf()
}
