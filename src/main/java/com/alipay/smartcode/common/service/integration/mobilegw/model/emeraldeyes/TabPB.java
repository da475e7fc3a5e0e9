/*
 * Protobuf message for one tab of a lens result, as listed in SceneResultPB.tabs and
 * CreateCollectRequestPB.tabs. Each tab holds its own list of FilterPB options.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class TabPB extends Message {
    /**
     * Boxed Boolean: when it is absent on the wire it is null, and unboxing that null, as in if
     * (tab.defaultChoose), throws NullPointerException.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean defaultChoose;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean display;

    @ProtoField(tag = 3)
    public MapStringString extInfo;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String icon;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String memo;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String name;

    /**
     * Repeated: the filters shown under this tab.
     */
    @ProtoField(tag = 7, label = Message.Label.REPEATED)
    public List<FilterPB> subFilterList;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String type;
}
