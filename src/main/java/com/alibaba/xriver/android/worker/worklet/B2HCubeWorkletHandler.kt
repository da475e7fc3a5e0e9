/*
 * Bridges the Cube worklet controller API to native code through JNI external functions.
 * initCubeWorklet registers hooks on the controller, sends transaction commits on to the listener,
 * and starts the native side with the controller's worklet id. For each async call, the callback
 * is stored under a new numeric id, and native code later calls executorAsyncCb with that id to
 * get and remove it. Sync calls return the "returnValue" object from the native result, or an
 * empty object. Native code also calls back in to log lifecycle events and to schedule runnables
 * on the executor.
 */
package com.alibaba.xriver.android.worker.worklet

import com.alibaba.ariver.kernel.common.utils.JSONUtils
import com.alibaba.ariver.kernel.common.utils.RVLogger
import com.alibaba.fastjson.JSONObject
import com.alibaba.xriver.android.annotation.CallByNative
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.nebulaintegration.obfuscated.CallbackRunnable
import com.dalvebex.cube.cubecore.api.CubeWorkletController
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * @title:B2HCubeWorkletHandler
 */
@MpaasClassInfo(ExportJarName = "api", Level = "container", BundleName = "multiplatform-phone-xriver_integration", Product = "容器")
class B2HCubeWorkletHandler(b2hWorkletController: B2HWorkletController) : CubeWorkletHandler() {
    private var workletController : B2HWorkletController;
    /**
     * These are pending async callbacks keyed by id, held as Any and cast back when removed, so
     * each one runs at most once.
     */
    private var callbacks : ConcurrentHashMap<Long, Any>
    /**
     * addAndGet increments before returning, so the first id handed out is 2, and -1 never
     * collides with a real id.
     */
    private var callbackIdCounter :AtomicLong

    init{
        workletController = b2hWorkletController
        callbacks  = ConcurrentHashMap()
        callbackIdCounter = AtomicLong(1L)
    }

    @CallByNative
    fun executorAsyncCb(cbId: Long, result: JSONObject?){
        RVLogger.d("CubeWorkletHandler","executorAsyncCb cbId $cbId result $result")
        // A null result becomes an empty JSONObject, so the callback never gets null from native.
        // An unknown or already used id makes remove return null, and nothing runs.
        if(result == null){
            var callback  = callbacks.remove(cbId) as FunctionCallback?;
            callback?.apply(JSONObject())
        }else{
            var callback  = callbacks.remove(cbId) as FunctionCallback?;
            callback?.apply(result)
        }
    }

    override fun initCubeWorklet(biz: String): Boolean {
        // The refresh hook does nothing. The commit hook routes through
        // onWorkletTransactionCommits to the listener.
        workletController.registerNotifyFunctionRefresh { }
        workletController.registerCommitTransaction { jsonObject -> onWorkletTransactionCommits(jsonObject) }
        // Native init is keyed by the controller's workletId, not by the biz argument.
        return initB2HCubeWorklet(workletController.workletId);
    }



    external fun initB2HCubeWorklet(b2hBiz: String): Boolean;

    override fun invokeFunctionAsync(
        functionId: String?,
        params: JSONObject?,
        cb: FunctionCallback?
    ) {
        // A null or empty id fails at once: the callback gets null and native is never called.
        if (functionId.isNullOrEmpty()) {
            RVLogger.e("CubeWorkletHandler", "invokeFunctionAsync ERROR no function id $functionId")
            if (null != cb) {
                cb.apply(null)
            }
        } else {
            if (cb == null) {
                // -1 tells native there is no callback, so nothing is stored.
                nativeInvokeFunctionAsync(
                    workletController.workletId,
                    functionId,
                    params ?: JSONObject(),
                    -1L
                )
            } else {
                val cbId = callbackIdCounter.addAndGet(1L)
                // The entry is stored before the native call, so a result delivered during that
                // call can still find it.
                callbacks.put(cbId, CubeWorkletController.FunctionCallback { cb.apply(it) })
                nativeInvokeFunctionAsync(
                    workletController.workletId,
                    functionId,
                    params ?: JSONObject(),
                    cbId
                )
            }

        }
    }

    external fun nativeInvokeFunctionAsync(
        workletId: String?,
        functionId: String?,
        params: JSONObject?,
        cbId: Long
    )

    override fun invokeFunctionSync(functionId: String?, params: JSONObject?): JSONObject {
        if (functionId == null || functionId!!.isEmpty()) {
            RVLogger.e("CubeWorkletHandler", "invokeFunctionSync ERROR no function id $functionId")
            return JSONObject()
        } else {
            val resArr =
                nativeInvokeFunctionSync(workletController.workletId, functionId, params ?: JSONObject())
            // A null or empty native result gives an empty object with a warning. Otherwise the
            // nested object is extracted, for example {"returnValue":{"a":1}} gives {"a":1}, and
            // an empty object is used if the key is missing.
            return if (resArr == null || resArr!!.isEmpty()) {
                RVLogger.w(
                    "CubeWorkletHandler",
                    "invokeFunctionSync result null on function $functionId"
                )
                JSONObject()
            } else {
                JSONUtils.getJSONObject(resArr, "returnValue", JSONObject())!!
            }
        }
    }

    external fun nativeInvokeFunctionSync(
        b2hBiz: String?,
        functionId: String?,
        params: JSONObject?
    ) : JSONObject?

    @CallByNative
    fun isCurrentThread() : Boolean{

        // Always reports false to native, whatever thread is calling.
        return false;
    }

    @CallByNative
    fun onGlobalFunctionRefresh(functionId: String){
        RVLogger.d("CubeWorkletHandler","onGlobalFunctionRefresh $functionId")
    }

    @CallByNative
    fun onWorkletExit(){
        RVLogger.d("CubeWorkletHandler","onWorkletExit")
    }

    @CallByNative
    fun onWorkletTransactionCommits(jsonObject : JSONObject?){
        RVLogger.d("CubeWorkletHandler","onWorkletTransactionCommits $jsonObject")
        // When no listener was given, the commit payload is only logged.
        listener?.onActionsReceived(jsonObject);
    }

    @CallByNative
    fun runOnCubeThread(callbackId : Long,delay:Long){
        RVLogger.d("CubeWorkletHandler","runOnCubeExecutor callbackId $callbackId delay $delay")
        // The runnable carries the native callback id, and the executor runs it after delay.
        var runnable = CallbackRunnable(callbackId)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        if(executor != null){
            executor?.execute(runnable,delay);
        }else{
            // With no executor the runnable is dropped, so that native callback never runs.
            RVLogger.e("CubeWorkletHandler","runOnCubeExecutor executor is null")
        }
    }
}
