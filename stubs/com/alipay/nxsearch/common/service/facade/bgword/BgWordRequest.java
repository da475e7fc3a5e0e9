package com.alipay.nxsearch.common.service.facade.bgword;

import java.util.Map;

/** Stand-in for the search server's background-word request model: what the home page fills in. */
public class BgWordRequest {
    public Map extInfo;
}
