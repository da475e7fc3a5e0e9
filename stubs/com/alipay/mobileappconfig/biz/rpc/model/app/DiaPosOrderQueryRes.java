package com.alipay.mobileappconfig.biz.rpc.model.app;

import java.util.List;

/** Stand-in: 100 = success, the saved app-id order. */
public class DiaPosOrderQueryRes {
    public int resultCode;
    public String resultMsg;
    public List<String> appIdList;
}
