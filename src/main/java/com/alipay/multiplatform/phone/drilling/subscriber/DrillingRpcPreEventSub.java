/*
 * Subscribes to RPC pre-events and, for each one, hands a task that writes a trace log line to the
 * shared async executor, so the event thread only pays for scheduling.
 */
package com.alipay.multiplatform.phone.drilling.subscriber;

import com.alipay.mobile.base.rpc.impl.event.RpcPreEvent;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;

import eventcenter.BaseEventSubscriber;
import eventcenter.EventCallback;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-drilling", BundleName = "multiplatform-phone-drilling")
public class DrillingRpcPreEventSub extends BaseEventSubscriber<RpcPreEvent> {

    /**
     * Resolves to "Drilling#DrillingRpcPreEventSub" and tags both the log lines and the submitted
     * task.
     */
    public static final String TAG = "Drilling#" + DrillingRpcPreEventSub.class.getSimpleName();

    public DrillingRpcPreEventSub() {
        super();
        this.shouldRunImmediately(false);
        this.setPriority(-10000);
    }

    @Override
    public String getBizcode() {
        return "Drilling";
    }

    @Override
    public Void onEvent(final RpcPreEvent event, EventCallback eventCallback) {
        //开启异步线程执行onEvent的任务
        try {
            // Any Throwable from scheduling is caught and logged as a warning, so onEvent never
            // throws to its caller; the event is left unchanged and null is returned.
            AsyncTaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LoggerFactory.getTraceLogger().info(TAG, "RpcPreEvent received");
                }
            }, TAG);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().warn(TAG, th);
        }
        
        return null;
    }
}
