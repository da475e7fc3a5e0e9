package com.alipay.mobileappconfig.core.model.hybirdPB;

import java.io.Serializable;
import java.util.Map;

/** One app entrance of a server app list: id, name, icon, scheme and its spm extras. */
public class AppEntranceInfo implements Serializable {
    public String appId;
    public String name;
    public String iconUrl;
    public String schemaUri;
    public Map<String, String> appSpmExtInfo;
}
