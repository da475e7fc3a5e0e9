package com.alipay.mobile.cardintegration.defaultImpl;

/** The pools ACIThreadHandler.execute runs a task on (the default handler names its threads after them). */
public enum ACIThreadScheduleType {
    URGENT, NORMAL, IO
}
