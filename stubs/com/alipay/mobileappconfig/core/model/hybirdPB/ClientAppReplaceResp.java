package com.alipay.mobileappconfig.core.model.hybirdPB;

import java.util.List;

/** Stand-in for the app-config server's replace-query result (client jar not in the tree): 100 = success, the replaceable app ids. */
public class ClientAppReplaceResp {
    public int resultCode;
    public List<String> needReplaceApps;
}
