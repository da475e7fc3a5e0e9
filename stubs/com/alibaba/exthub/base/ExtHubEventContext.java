package com.alibaba.exthub.base;

/* Stand-in for the ExtHub SDK (JS extension event hub of the mini-app container, not in this build). */
public class ExtHubEventContext {
    public String appId;
    public String bizType;
}
