package com.alipay.mobileaix.engine.schedule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the thread names of the Python VMs in the pool; ThreadHelper picks a worker thread from it. */
public class ScheduleCenter {
    private static final ScheduleCenter INSTANCE = new ScheduleCenter();

    public final List<String> mPythonVMPool = new CopyOnWriteArrayList<>();

    public static ScheduleCenter getInstance() {
        return INSTANCE;
    }
}
