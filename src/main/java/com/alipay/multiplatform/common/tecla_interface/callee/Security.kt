/*
 * Exposes three Security operations (Base64 decryption, Base64 encryption and RSA encryption),
 * each in a blocking and a suspending form. Every method hands the ability name "Security", its
 * method name and its params object to a base-class dispatcher (syncMethodWithResult or
 * suspendMethodWithResult). It also passes a lambda that turns the raw reply text into a String.
 * The constructor is private, so instances come only from the companion's createAbility.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter
import kotlinx.serialization.json.Json as b_2
import kotlinx.serialization.json.JsonBuilder as f_2

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class Security private constructor(
    context: TeclaContext,
    abilityName: String
) : TeclaBaseCallee(context, abilityName) {

    /**
     * Blocking call: the decoding lambda parses the reply as a JSON string literal, so a reply of
     * "\"abc\"" (quotes included) yields abc. A reply that is not a JSON string makes
     * decodeFromString throw inside the lambda.
     */
    fun decryptStringBase64(params: SecurityDecryptStringBase64Params): TeclaResult<String> {
        return syncMethodWithResult(
            "Security",
            "decryptStringBase64",
            params,
            {
                // The result arrives JSON-encoded and is decoded back into a plain string
                val json: b_2 = Json { ignoreUnknownKeys = true }
                json.serializersModule
                json.decodeFromString(String.serializer(), it) as String
            },
        )
    }

    /**
     * Sends the same method name, "decryptStringBase64", as the blocking variant, but goes through
     * suspendMethodWithResult, so it must be called from a coroutine.
     */
    suspend fun decryptStringBase64Async(params: SecurityDecryptStringBase64Params): TeclaResult<String> {
        return suspendMethodWithResult(
            "Security",
            "decryptStringBase64",
            params,
            {
                // The result arrives JSON-encoded and is decoded back into a plain string
                val json: b_2 = Json { ignoreUnknownKeys = true }
                json.serializersModule
                json.decodeFromString(String.serializer(), it) as String
            },
        )
    }

    /**
     * Blocking Base64 encryption. Decoding works exactly as in decryptStringBase64, so only the
     * method name and the params type differ.
     */
    fun encryptStringBase64(params: SecurityEncryptStringBase64Params): TeclaResult<String> {
        return syncMethodWithResult(
            "Security",
            "encryptStringBase64",
            params,
            {
                // The result arrives JSON-encoded and is decoded back into a plain string
                val json: b_2 = Json { ignoreUnknownKeys = true }
                json.serializersModule
                json.decodeFromString(String.serializer(), it) as String
            },
        )
    }

    /**
     * Suspending counterpart of encryptStringBase64, using the same method name string.
     */
    suspend fun encryptStringBase64Async(params: SecurityEncryptStringBase64Params): TeclaResult<String> {
        return suspendMethodWithResult(
            "Security",
            "encryptStringBase64",
            params,
            {
                // The result arrives JSON-encoded and is decoded back into a plain string
                val json: b_2 = Json { ignoreUnknownKeys = true }
                json.serializersModule
                json.decodeFromString(String.serializer(), it) as String
            },
        )
    }

    /**
     * Blocking RSA encryption, dispatched under the method name "encryptStringRSA" with
     * SecurityEncryptStringRSAParams.
     */
    fun encryptStringRSA(params: SecurityEncryptStringRSAParams): TeclaResult<String> {
        return syncMethodWithResult(
            "Security",
            "encryptStringRSA",
            params,
            {
                // The result arrives JSON-encoded and is decoded back into a plain string
                val json: b_2 = Json { ignoreUnknownKeys = true }
                json.serializersModule
                json.decodeFromString(String.serializer(), it) as String
            },
        )
    }

    /**
     * Suspending counterpart of encryptStringRSA, using the same method name string.
     */
    suspend fun encryptStringRSAAsync(params: SecurityEncryptStringRSAParams): TeclaResult<String> {
        return suspendMethodWithResult(
            "Security",
            "encryptStringRSA",
            params,
            {
                // The result arrives JSON-encoded and is decoded back into a plain string
                val json: b_2 = Json { ignoreUnknownKeys = true }
                json.serializersModule
                json.decodeFromString(String.serializer(), it) as String
            },
        )
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
    companion object {

        private const val TAG = "Security[Tecla]"

        /**
         * The factory lambda calls TeclaAPIRegisterCenter.startInit() before it constructs the
         * Security instance, so registry initialisation happens ahead of construction whenever
         * BaseCallee runs the lambda. The name "Security" is passed both to
         * BaseCallee.createAbility and to the constructor, and it matches the ability name sent in
         * every call above.
         */
        fun createAbility(context: TeclaContext): Security {
            return BaseCallee.createAbility(context, "Security") {
                TeclaAPIRegisterCenter.startInit()
                Security(context, "Security")
            }
        }
    }
}
