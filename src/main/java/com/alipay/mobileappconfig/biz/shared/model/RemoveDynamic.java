package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;
import java.util.List;

/** The withdrawn dynamic icons of one app (by biz id). */
public class RemoveDynamic implements Serializable {
    public String appId;
    public List<String> bizIdList;
}
