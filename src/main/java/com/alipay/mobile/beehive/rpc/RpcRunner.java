package com.alipay.mobile.beehive.rpc;

import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

/** Starts RPC tasks on the framework's RPC pool (a plain thread when the pool service is absent). */
public class RpcRunner {
    public static RpcTask run(RpcRunConfig config, RpcRunnable runnable, RpcSubscriber subscriber, Object... params) {
        RpcTask task = new RpcTask(config, runnable, subscriber, params);
        TaskScheduleService service = MicroServiceUtil.getMicroService(TaskScheduleService.class);
        if (service != null) {
            service.execute(TaskScheduleService.ScheduleType.RPC, task);
        } else {
            new Thread(task, "RpcRunner").start();
        }
        return task;
    }
}
