package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;

/** Guide tip of a dynamic icon, kept as delivered and handed on with it. */
public class GuideTip implements Serializable {
}
