// Stand-in for the simulate executor, the engine that performs UI actions on the screen for the AI agent
// (not in this build): every action is answered as not performed.
package com.alipay.mobileaix.simulateexcutor;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobileaix.simulateexcutor.callback.SimulateExecutorCallBack;

import java.util.Map;

public class MAEMSimulateManagerCPServiceImpl implements MAEMSimulateManagerCPService {
    public static final int ERROR_NO_EXECUTOR = 1;

    @Override
    public void doAction(String scene, Map<String, Object> params, SimulateExecutorCallBack callBack) {
        LoggerFactory.getTraceLogger().info("MAEMSimulateManager", "doAction " + scene + ": no simulate executor");
        if (callBack != null) {
            callBack.result(false, ERROR_NO_EXECUTOR, "simulate executor not available", null);
        }
    }
}
