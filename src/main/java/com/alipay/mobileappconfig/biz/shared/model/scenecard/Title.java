package com.alipay.mobileappconfig.biz.shared.model.scenecard;

import java.io.Serializable;

/** Title of a scene card. */
public class Title implements Serializable {
    public String titleText;
    public String styleType;
}
