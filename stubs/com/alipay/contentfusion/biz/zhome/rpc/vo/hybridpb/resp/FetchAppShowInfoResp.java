package com.alipay.contentfusion.biz.zhome.rpc.vo.hybridpb.resp;

/** Stand-in for the content server's new-brand tip response model: what the home page reads. */
public class FetchAppShowInfoResp {
    public boolean success;
    public Integer resultCode;
    public boolean showInfo;
}
