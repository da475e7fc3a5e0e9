package com.alipay.contentfusion.biz.zhome.rpc.vo.hybridpb.req;

/** Stand-in for the content server's new-brand tip request model (the home page sets no field of it). */
public class FetchAppShowInfoReq {
}
