// Stand-in: the push core server's RPC facade/model (not reachable from the build; calls go through the RPC gateway stand-in).
package com.alipay.pushcore.biz.service.impl.rpc.model;

import java.util.List;

/** A string map as the RPC models carry it: a list of entries. */
public class MapStringString {
    public List<EntryStringString> entries;
}
