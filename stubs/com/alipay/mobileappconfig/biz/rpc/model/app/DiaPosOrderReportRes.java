package com.alipay.mobileappconfig.biz.rpc.model.app;

/** Stand-in: 100 = saved. */
public class DiaPosOrderReportRes {
    public int resultCode;
    public String resultMsg;
}
