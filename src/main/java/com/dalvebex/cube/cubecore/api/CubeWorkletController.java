/*
 * Interface for running functions of a worklet script. init supplies the script, an executor for
 * asynchronous work and a listener for init and action events. After that, functions are called by
 * name with JSONObject parameters, either synchronously with a returned result or asynchronously
 * through a FunctionCallback, and onDestroy ends its use.
 */
package com.dalvebex.cube.cubecore.api;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
public interface CubeWorkletController {

    /**
     * 初始化, 传入线程池和一些不同平台的回调监听
     */
    void init(String script, WorkletExecutor executor, WorkletListener listener);

    /**
     * 异步执行函数
     */
    void invokeFunctionAsync(String action, JSONObject para, FunctionCallback callback);

    /**
     * 同步执行函数
     */
    JSONObject invokeFunctionSync(String action, JSONObject para);

    /**
     * instance 被回收时调用
     */
    void onDestroy();

    /**
     * 线程池接口
     * 异步操作
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
    interface WorkletExecutor {
        void onExecutorExit();

        void execute(final Runnable runnable, long init);
    }

    /**
     * 函数回调
     * 异步操作
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
    interface FunctionCallback {
        /**
         * Receives the JSONObject result of one invokeFunctionAsync call.
         */
        void apply(JSONObject result);
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
    interface WorkletListener {
        void onInit(boolean success);

        void onActionsReceived(JSONObject actions);
    }
}
