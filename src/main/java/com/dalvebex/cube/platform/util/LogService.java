package com.dalvebex.cube.platform.util;

/** Logger the host hands to LogUtilProxy.setLogService (d/i/w/e as LogUtilProxy forwards them). */
public interface LogService {
    void d(String tag, String msg);
    void i(String tag, String msg);
    void w(String tag, String msg);
    void e(String tag, String msg, Throwable t);
}
