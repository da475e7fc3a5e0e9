package com.alipay.mobilesecurity.core.model.accountsetting;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One account setting: its key and its value (a JSON text for structured settings). */
public final class AccountSettingItemPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String accountSettingItemKey;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String accountSettingItemValue;
}
