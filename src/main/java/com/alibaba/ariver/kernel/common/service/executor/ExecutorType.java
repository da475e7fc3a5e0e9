package com.alibaba.ariver.kernel.common.service.executor;

/** Kinds of executor a task can be run on. */
public enum ExecutorType {
    UI, URGENT, NORMAL, IO
}
