package com.alipay.mobile.framework.service.ext.openplatform.service;

import java.util.List;

/** The new app order of one stage, to save. */
public class StageRankReq {
    public String stageCode;
    public List<String> appIds;
    public int reportType;

    @Override
    public String toString() {
        return "StageRankReq{stageCode=" + stageCode + ", appIds=" + appIds + ", reportType=" + reportType + "}";
    }
}
