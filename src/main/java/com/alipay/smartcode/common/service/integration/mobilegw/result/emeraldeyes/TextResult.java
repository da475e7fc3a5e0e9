package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import java.io.Serializable;

/** One recognised text and its translation (JSON model). */
public class TextResult implements Serializable {
    public String sourceText;
    public String targetText;
}
