/*
 * Wraps syncDataRepositoryLambda(fragment) as a no-argument function that returns its result.
 */
package com.pelrilia.leopard.lensdetail.ui

class InitRpcAndSyncDataRepositoryLambda(private val fragment: LensDetailAmaFunFactFragment) :
    () -> Any {
    override fun invoke(): Any {
        return syncDataRepositoryLambda(fragment)
    }
}
