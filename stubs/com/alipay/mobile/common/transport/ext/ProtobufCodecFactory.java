package com.alipay.mobile.common.transport.ext;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/*
 * Stand-in for the transport SDK's protobuf codec (outside code, not in this build). Encodes and decodes the
 * public @ProtoField fields of a Wire message in protobuf wire format (varint, 64-bit, length-delimited), so
 * messages written with serialize read back with deserialize; needs no generated Builder.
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
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                write(message, out);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
            return out.toByteArray();
        }

        public <T> T deserialize(Class<T> type, byte[] data) {
            try {
                return read(type, data, 0, data == null ? 0 : data.length);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }

        private static void write(Object message, ByteArrayOutputStream out) throws IllegalAccessException {
            for (Field f : message.getClass().getFields()) {
                ProtoField pf = f.getAnnotation(ProtoField.class);
                Object v = pf == null ? null : f.get(message);
                if (v == null) {
                    continue;
                }
                for (Object item : v instanceof List ? (List<?>) v : java.util.Collections.singletonList(v)) {
                    writeValue(pf.tag(), item, out);
                }
            }
        }

        private static void writeValue(int tag, Object v, ByteArrayOutputStream out) throws IllegalAccessException {
            if (v instanceof Boolean || v instanceof Integer || v instanceof Long) {
                varint(tag << 3, out);
                varint(v instanceof Boolean ? ((Boolean) v ? 1 : 0) : ((Number) v).longValue(), out);
            } else if (v instanceof Double) {
                varint(tag << 3 | 1, out);
                long bits = Double.doubleToLongBits((Double) v);
                for (int i = 0; i < 8; i++) {
                    out.write((int) (bits >>> (8 * i)));
                }
            } else {
                byte[] b;
                if (v instanceof String) {
                    b = ((String) v).getBytes(StandardCharsets.UTF_8);
                } else if (v instanceof ByteString) {
                    b = ((ByteString) v).toByteArray();
                } else {
                    ByteArrayOutputStream inner = new ByteArrayOutputStream();
                    write(v, inner);
                    b = inner.toByteArray();
                }
                varint(tag << 3 | 2, out);
                varint(b.length, out);
                out.write(b, 0, b.length);
            }
        }

        private static void varint(long v, ByteArrayOutputStream out) {
            while ((v & ~0x7FL) != 0) {
                out.write((int) ((v & 0x7F) | 0x80));
                v >>>= 7;
            }
            out.write((int) v);
        }

        @SuppressWarnings("unchecked")
        private static <T> T read(Class<T> type, byte[] d, int pos, int end) throws ReflectiveOperationException {
            T msg = type.getDeclaredConstructor().newInstance();
            while (pos < end) {
                long[] key = readVarint(d, pos);
                pos = (int) key[1];
                int tag = (int) (key[0] >>> 3);
                int wt = (int) (key[0] & 7);
                Object raw;
                if (wt == 0) {
                    long[] r = readVarint(d, pos);
                    raw = r[0];
                    pos = (int) r[1];
                } else if (wt == 1) {
                    long bits = 0;
                    for (int i = 0; i < 8; i++) {
                        bits |= (d[pos + i] & 0xFFL) << (8 * i);
                    }
                    raw = bits;
                    pos += 8;
                } else if (wt == 5) {
                    pos += 4;
                    continue;
                } else {
                    long[] len = readVarint(d, pos);
                    int start = (int) len[1];
                    pos = start + (int) len[0];
                    raw = new int[]{start, pos};
                }
                Field f = fieldFor(type, tag);
                if (f == null) {
                    continue;
                }
                boolean repeated = List.class.isAssignableFrom(f.getType());
                Class<?> t = repeated
                        ? (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] : f.getType();
                Object value = convert(t, raw, d);
                if (repeated) {
                    List<Object> list = (List<Object>) f.get(msg);
                    if (list == null) {
                        list = new ArrayList<>();
                        f.set(msg, list);
                    }
                    list.add(value);
                } else {
                    f.set(msg, value);
                }
            }
            return msg;
        }

        private static Object convert(Class<?> t, Object raw, byte[] d) throws ReflectiveOperationException {
            if (raw instanceof int[]) {
                int s = ((int[]) raw)[0];
                int e = ((int[]) raw)[1];
                if (t == String.class) {
                    return new String(d, s, e - s, StandardCharsets.UTF_8);
                }
                if (t == ByteString.class) {
                    return ByteString.of(d, s, e - s);
                }
                return Message.class.isAssignableFrom(t) ? read(t, d, s, e) : null;
            }
            long v = (Long) raw;
            if (t == Boolean.class) {
                return v != 0;
            }
            if (t == Integer.class) {
                return (int) v;
            }
            if (t == Double.class) {
                return Double.longBitsToDouble(v);
            }
            return v;
        }

        private static Field fieldFor(Class<?> type, int tag) {
            for (Field f : type.getFields()) {
                ProtoField pf = f.getAnnotation(ProtoField.class);
                if (pf != null && pf.tag() == tag) {
                    return f;
                }
            }
            return null;
        }

        private static long[] readVarint(byte[] d, int pos) {
            long v = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = d[pos++];
                v |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return new long[]{v, pos};
                }
            }
        }
    }
}
