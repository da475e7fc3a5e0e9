package com.alipay.mobile.lui.util;

import com.alipay.mobile.common.transport.ext.ProtobufCodecFactory;
import com.alipay.mobile.lui.pb.EntryStringString;
import com.alipay.mobile.lui.pb.LUIStreamSessionModelPB;
import com.alipay.mobile.lui.pb.MapStringString;
import com.squareup.wire.Message;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here). */
public final class LUIMessageUtil {
    private LUIMessageUtil() {
    }

    /** Entries of a PB map as a Java map; never null. */
    public static Map<String, String> convertToMap(MapStringString map) {
        Map<String, String> result = new HashMap<>();
        if (map != null && map.entries != null) {
            for (EntryStringString e : map.entries) {
                result.put(e.key, e.value);
            }
        }
        return result;
    }

    /** Payload bytes read as the given type: the bytes, a UTF-8 string or a PB message; null otherwise. */
    public static Object decode(byte[] content, Class<?> clazz) {
        if (content == null || clazz == null) {
            return null;
        }
        if (clazz == byte[].class) {
            return content;
        }
        if (clazz == String.class) {
            return new String(content, StandardCharsets.UTF_8);
        }
        if (Message.class.isAssignableFrom(clazz)) {
            return ProtobufCodecFactory.getDefaultProtobufCodec().deserialize(clazz, content);
        }
        return null;
    }

    /** A payload as bytes: bytes as they are, strings as UTF-8, PB messages encoded. */
    public static byte[] encode(Object content) throws LUIException {
        if (content == null || content instanceof byte[]) {
            return (byte[]) content;
        }
        if (content instanceof String) {
            return ((String) content).getBytes(StandardCharsets.UTF_8);
        }
        if (content instanceof Message) {
            return ProtobufCodecFactory.getDefaultProtobufCodec().serialize(content);
        }
        throw new LUIException(-1, "unsupported content " + content.getClass().getName());
    }

    /** The message a recorded stream model carries; null for no model. */
    public static LUIMessageInfo buildLUIResponseInfo(LUIStreamSessionModelPB model) {
        if (model == null) {
            return null;
        }
        LUIMessageInfo info = new LUIMessageInfo();
        info.actionType = model.actionType;
        info.contentType = model.contentType;
        info.contentEncoding = model.contentEncoding;
        try {
            info.setContent(model.content == null ? null : model.content.toByteArray());
        } catch (LUIException e) {
            return null;
        }
        return info;
    }
}
