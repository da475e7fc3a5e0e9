package com.alipay.mobileappconfig.biz.shared.model.scenecard;

import java.io.Serializable;

/** A tag on a scene card, with light and dark colours. */
public class TagInfo implements Serializable {
    public String text;
    public String styleType;
    public String textColor;
    public String darkTextColor;
    public String bgColor;
    public String darkBgColor;
}
