/*
 * Base controller that stores the executor and listener passed to init and hands startup to the
 * overridable initCubeWorklet. Every other operation is an empty default: the async call does
 * nothing, the sync call returns an empty object, and onDestroy does nothing. Real behaviour comes
 * from subclasses overriding these.
 */
package com.alibaba.xriver.android.worker.worklet

import com.alibaba.ariver.kernel.common.utils.RVLogger
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.dalvebex.cube.cubecore.api.CubeWorkletController

/**
 * @title:CubeWorkletHandler
 */
@MpaasClassInfo(ExportJarName = "api", Level = "container", BundleName = "multiplatform-phone-xriver_integration", Product = "容器")
open class CubeWorkletHandler : CubeWorkletController {
    internal var executor : WorkletExecutor? = null
    internal var listener : WorkletListener? = null


    override fun init(biz: String?, executor: WorkletExecutor?, listener: WorkletListener?) {
        this.executor = executor
        this.listener = listener
        RVLogger.d("CubeWorkletHandler", "cube worklet handler init $biz $executor $listener")
        // A null biz becomes an empty string, and the boolean result is ignored.
        initCubeWorklet(biz ?: "")
    }

    open fun initCubeWorklet(biz: String): Boolean {
        return false
    }

    /**
     *
     * @param functionId String?
     * @param params JSONObject?
     * @param cb FunctionCallback?
     */
    override fun invokeFunctionAsync(
        functionId: String?,
        params: JSONObject?,
        cb: FunctionCallback?
    ) {

    }

    /**
     *
     * @param functionId String?
     * @param params JSONObject?
     * @return JSONObject
     */
    override fun invokeFunctionSync(functionId: String?, params: JSONObject?): JSONObject {
        // Returns a new empty object rather than null, so callers can read it directly.
        return JSONObject()
    }

    override fun onDestroy() {
    }




}
