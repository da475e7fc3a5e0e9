package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import java.io.Serializable;

/** One title/content pair of a lens detail parameter list (JSON model). */
public class Prop implements Serializable {
    public String title;
    public String content;
}
