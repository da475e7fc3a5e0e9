package com.alipay.multiplatform.kmp.framework

import com.alipay.mobile.framework.MpaasClassInfo
import x.c7.b
import x.c7.f
import x.c7.f0
import x.c7.g
import x.c7.i0
import x.c7.k
import x.c7.o
import x.c7.p

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
object MessageDataParser {
    private val json = b {
        h(true)
    }

    fun parse(msg: String): MessageData {
        // Empty input returns StringData(null) before the parser runs.
        if (msg.isEmpty()) return MessageData.StringData(null)
        val data  = json.i(msg).o()["data"]
        // Only an f0 under "data" becomes MapData; any other value, or a missing key, becomes
        // StringData.
        return if(data is f0) {
            MessageData.MapData(data.toMap())
        } else  {
            MessageData.StringData(data?.p()?.let { it.g() })
        }
    }

    // Strings are kept as text; other primitives use f() when it is non-null, else their text.
    fun k?.toKotlinValue(): Any? {
        return when (this) {
            is i0 -> {
                when {
                    this.d() -> this.g()
                    this.f() != null -> this.f()
                    else -> this.g()
                }
            }
            is f0 -> this.toMap()
            else -> null
        }
    }

    /**
     * Nested f0 values convert recursively; values that are neither i0 nor f0 become null.
     */
    fun f0.toMap(): Map<String, Any?> = mapValues { (_, value) -> value.toKotlinValue() }
}
