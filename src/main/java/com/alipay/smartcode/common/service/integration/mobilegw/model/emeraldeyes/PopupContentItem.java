package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import java.io.Serializable;

/** One row of an activity pop-up (JSON model). */
public class PopupContentItem implements Serializable {
    public String itemImage;
    public String itemTitle;
    public String itemSubTitle;
}
