/*
 * Wraps the platform location service for business type "AIJK" in three forms: a cached last-known
 * lookup, a one-shot request answered through a listener, and a Flow over that request. Each call
 * looks the service up again and builds its own request, with address reverse-geocoding at level 7
 * and high accuracy.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import com.alipay.mobile.common.lbs.LBSLocation
import com.alipay.mobile.common.lbs.LBSLocationRequest
import com.alipay.mobile.common.lbs.LBSRequestRule
import com.alipay.mobile.framework.service.LBSLocationManagerService
import com.alipay.mobile.framework.service.MicroService
import com.alipay.mobile.framework.service.OnLBSLocationListener
import kotlinx.coroutines.channels.awaitClose
import x.p6.e
import x.p6.f
import kotlinx.coroutines.flow.Flow as f_2
import java.util.concurrent.TimeUnit

object LbsHelper {
    private const val TAG = "LBSLocationHelper"

    /**
     * Returns null when no location service is found. cachedDuration is in seconds, so the default
     * 300 accepts a cached result up to 300000 ms old.
     */
    fun getLastKnownLocation(cachedDuration: Long = 300): LBSLocation? {
        debugLog(TAG, "getLastKnownLocation")
        val lbsService = microContext.findServiceByInterface<MicroService>(LBSLocationManagerService::class.java.name) as LBSLocationManagerService? ?: return null
        val lbsLocationRequest = LBSLocationRequest()
        lbsLocationRequest.bizType = "AIJK"
        lbsLocationRequest.isNeedAddress = true
        lbsLocationRequest.cacheTimeInterval = TimeUnit.SECONDS.toMillis(cachedDuration)
        lbsLocationRequest.requestRule = LBSRequestRule.locationCacheAndReGeoCache()
        lbsLocationRequest.reGeoLevel = 7
        lbsLocationRequest.setIsHighAccuracy(true)
        return lbsService.getLastKnownLocation(lbsLocationRequest)
    }

    fun requestLocation(timeoutSeconds: Long = 3, listener: OnLBSLocationListener) {
        debugLog(TAG, "requestLocation")
        val lbsService = microContext.findServiceByInterface<MicroService>(LBSLocationManagerService::class.java.name) as LBSLocationManagerService?
        if(lbsService == null) {
            debugLog(TAG, "lbsService is null")
            listener.onLocationFailed(-1)
            return
        }
        val request = LBSLocationRequest()
        request.bizType = "AIJK"
        request.isNeedAddress = true
        // The cache window stays at 60 seconds whatever timeoutSeconds is. That value only sets
        // the timeout, so the default 3 becomes 3000 ms.
        request.cacheTimeInterval = TimeUnit.SECONDS.toMillis(60)
        request.requestRule = LBSRequestRule.locationRpcAndReGeoRpc()
        request.reGeoLevel = 7
        request.timeOut = TimeUnit.SECONDS.toMillis(timeoutSeconds)
        request.setIsHighAccuracy(true)
        lbsService.locationWithRequest(request, listener)
    }

    fun requestLocationByFlow(timeoutSeconds: Long): f_2<LBSLocation> = e<LBSLocation> {
        requestLocation(timeoutSeconds, LbsLocationCallback(this))
        // Keeps the producer suspended until the channel closes or collection is cancelled, so the
        // callback holding this scope can still send results.
        awaitClose {
            debugLog(TAG, "requestLocationByCoroutines closed")
        }
    }.f {
        errorLog(TAG, "requestLocationByCoroutines caught error", it)
    }
}
