/*
 * Serializable data holder with public fields and no logic. Every field starts at Java's default
 * (null, 0 or false), except showStaticPic, which starts true.
 */
package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;
import java.util.List;

/** One dynamic icon (animation, memo or guide tip) the app config service delivers for an app. */
public class DynamicInfo implements Serializable {
    public String appId;
    public String bizId;
    public String icon;
    public String placeHolder;
    public String dynamicId;
    public long expireTime;
    public int priority;
    public String extInfo;
    public String iconForJson;
    public int replayTimes;
    /**
     * Starts true, unlike every other boolean here, which starts false.
     */
    public boolean showStaticPic = true;
    public int fatigueType;
    public int repayIntervalTime;
    public int fatigueExposeTimes;
    public int exposureTimes;
    public int type;
    public boolean transparencyPlaceHolder;
    public String memoText;
    /**
     * A list of app modes, left null until set.
     */
    public List<String> appModeScope;
    /**
     * Nested GuideTip object, null when the dynamic has none.
     */
    public GuideTip guideTip;
    public long paramExpireTime;
    public int paramExpireTimeEffect;
    public String darkIcon;
    public String darkIconForJson;
    public String darkPlaceHolder;
    public int dynamicType;
    public String positionFlag;
    public String scmExtInfo;
}
