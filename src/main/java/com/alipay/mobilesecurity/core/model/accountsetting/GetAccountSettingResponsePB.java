/*
 * Wire message holding a repeated list of AccountSettingItemPB.
 */
package com.alipay.mobilesecurity.core.model.accountsetting;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** The account settings asked for. */
public final class GetAccountSettingResponsePB extends Message {
    /**
     * No type is given, so Wire's default message type applies to the AccountSettingItemPB
     * elements.
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<AccountSettingItemPB> accountSettingItems;
}
