/*
 * Protobuf message for one filter option of a tab, held in TabPB.subFilterList: id, name, type,
 * scene and render type, icon and image strings, a default colour and two flags.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class FilterPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String defaultColor;

    /**
     * The Boolean fields defaultFilter and display are null when absent; compare them with
     * Boolean.TRUE.equals(...) instead of unboxing, which would throw NullPointerException.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean defaultFilter;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean display;

    /**
     * Free-form key/value extras; null when not sent.
     */
    @ProtoField(tag = 4)
    public MapStringString extInfo;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String filterIcon;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String filterId;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String filterImage;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String filterName;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String filterType;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String renderType;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String sceneType;
}
