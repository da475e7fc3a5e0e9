package com.alipay.mobile.common.transport.ext;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;

/*
 * Stand-in for the transport SDK's protobuf codec (outside code, not in this build). Hands on to the Wire messages'
 * own protobuf encoding (stubs/com/squareup/wire), which needs no generated Builder; a payload that does not parse
 * reads as null.
 */
public final class ProtobufCodecFactory {
    private static final ProtobufCodec DEFAULT = new ProtobufCodec();

    private ProtobufCodecFactory() {
    }

    public static ProtobufCodec getDefaultProtobufCodec() {
        return DEFAULT;
    }

    public static final class ProtobufCodec {
        public byte[] serialize(Object message) {
            return ((Message) message).toByteArray();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> T deserialize(Class<T> type, byte[] data) {
            try {
                return (T) new Wire().parseFrom(data == null ? new byte[0] : data, (Class) type);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
