package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;
import java.util.List;

/** Dynamic icons the server withdraws: removeType REMOVEALL or REMOVEBYBIZ (then the list). */
public class RemoveInfo implements Serializable {
    public String removeType;
    public List<RemoveDynamic> removeDynamicList;
}
