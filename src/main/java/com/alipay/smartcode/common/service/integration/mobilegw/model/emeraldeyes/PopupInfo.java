/*
 * Holds an activity pop-up as a plain serializable object. It is the counterpart of PopupInfoPB,
 * minus backgroundColor.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** Content of an activity pop-up (JSON model). */
public class PopupInfo implements Serializable {
    public String backgroundImage;
    public String topIcon;
    public String topTitle;
    public String subTitle;
    public String subTitleImage;
    public String content;
    public List<PopupContentItem> contentItemArray;
    public String actionButtonName;
    public String actionButtonTipIcon;
    public String actionButtonType;
    public String bottomLabel;
    /**
     * Primitive, so a missing value reads as false, unlike PopupInfoPB's nullable Boolean.
     */
    public boolean closeButton;
    public Map extInfo;
    public String jumpUrl;
}
