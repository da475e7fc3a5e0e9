package com.alipay.mobileaix.thread.config;

/** Per-thread setting read from the AIX_THREAD_CONFIG_516 JSON map: how long an idle thread stays alive (ms). */
public class ThreadConfig {
    public long keepAliveTime;
}
