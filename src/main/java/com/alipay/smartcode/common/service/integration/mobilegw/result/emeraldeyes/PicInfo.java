package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import java.io.Serializable;

/** One picture of a lens detail result (JSON model). */
public class PicInfo implements Serializable {
    public String picUrl;
    public String sourceUrl;
}
