package com.alipay.mobileopl.teenagermode.model.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Answer of the teen-mode check: whether the call worked, its code, and whether the app may be opened. */
public final class ViewableServiceResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean success;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String resultCode;
    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean viewable;
}
