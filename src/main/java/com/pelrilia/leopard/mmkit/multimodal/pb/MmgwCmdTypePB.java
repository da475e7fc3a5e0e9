package com.pelrilia.leopard.mmkit.multimodal.pb;

import com.squareup.wire.ProtoEnum;

/**
 * Command type of a multimodal gateway message (MmgwCmdPB.mmgw_cmd_type). The wire values are not named by any caller;
 * they follow the order the transport handles the commands in.
 */
public enum MmgwCmdTypePB implements ProtoEnum {
    UNKNOWN(0),
    OPEN_SESSION(1),
    CLOSE_SESSION(2),
    DATA(3),
    EVENT(4);

    private final int value;

    MmgwCmdTypePB(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
