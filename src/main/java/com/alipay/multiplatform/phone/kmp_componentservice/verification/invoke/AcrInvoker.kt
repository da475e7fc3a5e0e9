package com.alipay.multiplatform.phone.kmp_componentservice.verification.invoke

/**
 * The component-service verification entry: reading [name] loads this class, which is what the delayed kcs start
 * (KComponentServiceInvokerOnce) asks for.
 */
object AcrInvoker {
    val name: String = AcrInvoker::class.java.name
}
