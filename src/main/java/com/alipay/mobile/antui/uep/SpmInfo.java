package com.alipay.mobile.antui.uep;

/** The tracking point (spm) and business code of a view, for click and exposure logs. */
public class SpmInfo {
    public String bizCode;
    public String spm;
}
