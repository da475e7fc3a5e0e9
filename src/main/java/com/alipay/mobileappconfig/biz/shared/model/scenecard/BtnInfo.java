package com.alipay.mobileappconfig.biz.shared.model.scenecard;

import java.io.Serializable;

/** The button of a scene card, with light and dark colours. */
public class BtnInfo implements Serializable {
    public String text;
    public String textColor;
    public String darkTextColor;
    public String bgColor;
    public String darkBgColor;
}
