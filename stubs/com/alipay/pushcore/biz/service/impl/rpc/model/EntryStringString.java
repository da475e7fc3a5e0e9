// Stand-in: the push core server's RPC facade/model (not reachable from the build; calls go through the RPC gateway stand-in).
package com.alipay.pushcore.biz.service.impl.rpc.model;

public class EntryStringString {
    public String key;
    public String value;
}
