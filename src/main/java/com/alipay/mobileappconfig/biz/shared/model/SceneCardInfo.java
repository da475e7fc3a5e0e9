/*
 * Serializable holder of one scene card. Its title, tags and button use the nested types from the
 * scenecard package.
 */
package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;
import java.util.List;

/** A scene card the server sends for a home app. */
public class SceneCardInfo implements Serializable {
    public String strategyId;
    public String creativeId;
    public String appId;
    public String iconUrl;
    public com.alipay.mobileappconfig.biz.shared.model.scenecard.Title title;
    public List<com.alipay.mobileappconfig.biz.shared.model.scenecard.TagInfo> tags;
    public com.alipay.mobileappconfig.biz.shared.model.scenecard.BtnInfo btn;
    public String scmExtInfo;
    public int priority;
    public long endTime;
    public int exposureTimes;
    public int clickTimes;
    /**
     * A boxed Long, so it can be null when absent, unlike endTime, a primitive long that defaults
     * to 0.
     */
    public Long paramExpireTime;
    public String positionFlag;
    /**
     * Free-form string, kept as delivered.
     */
    public String ext;
}
