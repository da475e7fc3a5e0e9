package com.alipay.mobilesecurity.core.model.accountsetting;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** Asks for the account settings of the given keys. */
public final class GetAccountSettingRequestPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public List<String> accountSettingItemKeys;
}
