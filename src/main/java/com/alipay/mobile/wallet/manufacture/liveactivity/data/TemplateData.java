package com.alipay.mobile.wallet.manufacture.liveactivity.data;

/** One live-activity card from the sync message: its scene, biz ids, valid time and card JSON. */
public class TemplateData {
    public String sceneCode;
    public String appId;
    public String outBizScene;
    public String outBizId;
    public String validTime;
    public String cardJson;
}
