package com.alipay.mobileaix.engine.config;

import com.alipay.mobileaix.engine.schedule.ScheduleCenter;

/** Engine run-mode state. */
public class EngineState {
    private static final EngineState INSTANCE = new EngineState();

    public static EngineState getInstance() {
        return INSTANCE;
    }

    /** Multi-VM mode: the schedule center's pool holds more than one Python VM thread. */
    public boolean isMultiVM() {
        return ScheduleCenter.getInstance().mPythonVMPool.size() > 1;
    }
}
