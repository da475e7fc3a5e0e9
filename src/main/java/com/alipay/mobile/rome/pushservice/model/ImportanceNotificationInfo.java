package com.alipay.mobile.rome.pushservice.model;

/** What an important notification shows; revertMode: 1 = cover an earlier one, 2 = delete it. */
public class ImportanceNotificationInfo {
    public String title;
    public String content;
    public int revertMode;
    /** The business's monitor params, logged with the notice. */
    public java.util.Map<String, String> bizMonitor;
}
