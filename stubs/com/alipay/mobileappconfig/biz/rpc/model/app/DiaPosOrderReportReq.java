package com.alipay.mobileappconfig.biz.rpc.model.app;

import java.util.List;

/** Stand-in: the app-id order to save. */
public class DiaPosOrderReportReq {
    public List<String> appIdList;
}
