/*
 * Runs calls of a Tecla ability from the caller side. At construction a callee binds a wrapper
 * from the register tables, creating the implementation reflectively and sharing it between
 * callees when its lifestyle is INSTANCE. Each call goes through execute, which checks params,
 * runs the wrapper and folds any failure into a TeclaErrorResult; failures then reach
 * onErrorIntercept through fail, successes reach onSuccessIntercept.
 */
package com.alipay.multiplatform.common.tecla.api

import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla.d
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla.model.TeclaLifestyle
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * The caller side of a Tecla ability. It finds the ability's implementation and wrapper by the
 * class names of the register tables (TeclaApiInfoCenter) and runs each call through the wrapper.
 */
open class BaseCallee(@get:JvmName("contextValue") val context: TeclaContext?, val abilityName: String) {

    /** The bound implementation, or null when the ability or its classes are not in this build. */
    @get:JvmName("wrapperValue")
    val wrapper: TeclabilityWrapper<*>? = bindWrapper(abilityName)

    /**
     * The property getter is renamed to contextValue on the JVM, so this getter can take the
     * getContext name without a clash.
     */
    fun getContext(): TeclaContext? = context

    fun getWrapper(): TeclabilityWrapper<*>? = wrapper

    /**
     * Returns the error it reported, so callers wrap it in TeclaResult.failure in one expression.
     */
    private fun fail(ability: String, method: String, context: TeclaContext, params: ITeclaAPIEntity?, error: TeclaErrorResult): TeclaErrorResult {
        onErrorIntercept(ability, method, context, params, error)
        return error
    }

    /** Checks the request and runs it through the wrapper; an error result or a thrown error comes back as the error. */
    private fun execute(ability: String, method: String, params: ITeclaAPIEntity?, callback: TeclaCallback?): Pair<TeclaExecuteResult<Any?>?, TeclaErrorResult?> {
        // Without a bound wrapper the call fails as NOT_IMPLEMENTED before params are checked.
        val w = wrapper ?: return null to TeclaErrorResult.StandardError.notImplemented("$ability 未注册或未实现")
        return try {
            // A TeclaErrorResult thrown by checkParam is returned as the error, so the wrapper
            // never runs with rejected params.
            params?.checkParam()
            // A null result from the wrapper counts as NOT_IMPLEMENTED as well.
            val result = w.staticExecute(method, context ?: TeclaContext(), params, callback)
                ?: return null to TeclaErrorResult.StandardError.notImplemented("$ability.$method 未实现")
            result to result.error
        } catch (e: TeclaErrorResult) {
            // Must stay above the Throwable catch: TeclaErrorResult is a RuntimeException, and
            // that catch would replace its code with UNKNOWN_ERROR.
            null to e
        } catch (t: Throwable) {
            Logger.e(TAG, "$ability.$method: ${t.stackTraceToString()}")
            null to TeclaErrorResult.StandardError.unknownError()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> syncMethodWithResult(ability: String, method: String, params: ITeclaAPIEntity?, decode: (String) -> T): TeclaResult<T> {
        val ctx = TeclaInnerContext(context ?: TeclaContext())
        val (result, error) = execute(ability, method, params, null)
        // Every branch of execute pairs a null result with a non-null error, so error!! holds; a
        // missing wrapper, for example, arrives as (null, NOT_IMPLEMENTED).
        if (error != null || result == null) return TeclaResult.failure(fail(ability, method, ctx, params, error!!))
        val value = try {
            // A remote wrapper answers with JSON text for decode; a local one returns the value
            // itself, and the cast to T is unchecked under erasure.
            if (wrapper!!.isRemote) decode(result.result as String) else result.result as T
        } catch (t: Throwable) {
            Logger.e(TAG, "$ability.$method decode: ${t.stackTraceToString()}")
            // A decode failure is logged and reported as UNKNOWN_ERROR, and the success hook is
            // skipped.
            return TeclaResult.failure(fail(ability, method, ctx, params, TeclaErrorResult.StandardError.unknownError()))
        }
        onSuccessIntercept(ability, method, ctx, params, value)
        return TeclaResult.success(value)
    }

    /**
     * Runs the sync path on the calling coroutine without switching dispatcher.
     */
    suspend fun <T> suspendMethodWithResult(ability: String, method: String, params: ITeclaAPIEntity?, decode: (String) -> T): TeclaResult<T> =
        syncMethodWithResult(ability, method, params, decode)

    fun syncMethodWithoutResult(ability: String, method: String, params: ITeclaAPIEntity?): TeclaResult<Unit> {
        val ctx = TeclaInnerContext(context ?: TeclaContext())
        val (result, error) = execute(ability, method, params, null)
        if (error != null || result == null) return TeclaResult.failure(fail(ability, method, ctx, params, error!!))
        onSuccessIntercept(ability, method, ctx, params, null)
        return TeclaResult.success(Unit)
    }

    suspend fun suspendMethodWithoutResult(ability: String, method: String, params: ITeclaAPIEntity?): TeclaResult<Unit> =
        syncMethodWithoutResult(ability, method, params)

    /**
     * Starts an async call; the answers (and a failure to start) reach [teclaCallback] by callback
     * name. [callback] is the caller's typed listener, which the generated code answers itself.
     */
    fun asyncMethod(
        context: TeclaInnerContext, ability: String, method: String, params: ITeclaAPIEntity?, callback: Any?,
        teclaCallback: TeclaCallback, timestamp: Long = TeclaUtils.getCurrentTimestamp()
    ) {
        Logger.d(TAG, "$ability.$method async from ${context.appId} at $timestamp")
        // The wrapper answers through teclaCallback, so the returned result is ignored; only a
        // failure of execute itself is sent here, as onError with a null payload.
        val (_, error) = execute(ability, method, params, teclaCallback)
        if (error != null) teclaCallback.onCallback("onError", null, error)
    }

    companion object {
        private const val TAG = "BaseCallee[Tecla]"
        /**
         * Keyed by name|appId|ability; name Foo with a default context gives Foo||, so all such
         * callers share one callee.
         */
        private val callees = ConcurrentHashMap<String, BaseCallee>()
        /**
         * Implementations of INSTANCE-lifestyle abilities by class name, so every callee of such
         * an ability wraps the same object.
         */
        private val sharedImpls = ConcurrentHashMap<String, Any>()

        /** One callee per ability name and caller; [factory] runs only for the first request. */
        @Suppress("UNCHECKED_CAST")
        fun <T : BaseCallee> createAbility(context: TeclaContext, name: String, factory: () -> T): T =
            callees.getOrPut("$name|${context.appId}|${context.ability}") { factory() } as T

        fun onErrorIntercept(ability: String, method: String, context: TeclaContext, params: ITeclaAPIEntity?, error: TeclaErrorResult) {
            Logger.e(TAG, "$ability.$method failed for ${context.appId}: $error")
        }

        fun onSuccessIntercept(ability: String, method: String, context: TeclaContext, params: ITeclaAPIEntity?, result: Any?) {
            Logger.d(TAG, "$ability.$method done for ${context.appId}")
        }

        /**
         * A Kotlin object is read from its static INSTANCE field, any other class through its
         * no-argument constructor; failures reach bindWrapper's catch.
         */
        private fun newImpl(className: String): Any {
            val cls = Class.forName(className)
            return try {
                cls.getField("INSTANCE").get(null)
            } catch (e: NoSuchFieldException) {
                cls.getDeclaredConstructor().newInstance()
            }
        }

        private fun bindWrapper(abilityName: String): TeclabilityWrapper<*>? {
            val model = TeclaApiInfoCenter.getAPIInfoModel(abilityName) ?: return null
            return try {
                val impl = if (model.lifestyle == TeclaLifestyle.INSTANCE) {
                    // When threads race, getOrPut may run newImpl more than once, but each caller
                    // gets the instance that was stored.
                    sharedImpls.getOrPut(model.impClassName) { newImpl(model.impClassName) }
                } else {
                    newImpl(model.impClassName)
                }
                // Picks the constructor whose single parameter accepts the implementation; if none
                // does, first throws and the catch below returns null.
                val ctor = Class.forName(model.wrapperClassName).constructors.first {
                    it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(impl)
                }
                ctor.newInstance(impl) as TeclabilityWrapper<*>
            } catch (t: Throwable) {
                Logger.e(TAG, "$abilityName is not available: $t")
                null
            }
        }
    }
}

/** The base of the generated callee classes. */
open class TeclaBaseCallee(context: TeclaContext?, abilityName: String) : BaseCallee(context, abilityName)
