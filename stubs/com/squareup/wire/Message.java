/*
 * Stand-in for the protobuf runtime's message base (com.squareup.wire) in the form this program's PB classes are
 * written for: messages have no builders; their public fields carry @ProtoField and are written and read by
 * reflection in the protobuf wire format (varints, little-endian fixed 32/64, length-delimited strings, bytes and
 * nested messages; repeated fields one entry per element). The served wire-runtime needs an X$Builder per message.
 */
package com.squareup.wire;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.Buffer;
import okio.ByteString;

public abstract class Message implements Serializable {

    public enum Datatype {
        INT32(0), INT64(0), BOOL(0), ENUM(0), STRING(2), BYTES(2), MESSAGE(2), DOUBLE(1), FLOAT(5);

        final int wireType;

        Datatype(int wireType) {
            this.wireType = wireType;
        }
    }

    public enum Label {
        OPTIONAL, REPEATED
    }

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    protected transient int hashCode;

    protected Message() {
    }

    protected static <T> List<T> copyOf(List<T> source) {
        return source == null ? null : new ArrayList<>(source);
    }

    protected static <T> List<T> immutableCopyOf(List<T> source) {
        return source == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<>(source));
    }

    protected boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** A null list and an empty one are equal. */
    protected boolean equals(List<?> a, List<?> b) {
        if (a != null && a.isEmpty()) a = null;
        if (b != null && b.isEmpty()) b = null;
        return a == b || (a != null && a.equals(b));
    }

    public byte[] toByteArray() {
        Buffer out = new Buffer();
        try {
            for (Field field : fields(getClass())) {
                ProtoField proto = field.getAnnotation(ProtoField.class);
                Object value = field.get(this);
                if (value == null) continue;
                if (proto.label() == Label.REPEATED) {
                    for (Object element : (List<?>) value) writeValue(out, proto, element);
                } else {
                    writeValue(out, proto, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out.readByteArray();
    }

    public int getSerializedSize() {
        return toByteArray().length;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(getClass().getSimpleName()).append('{');
        String separator = "";
        try {
            for (Field field : fields(getClass())) {
                Object value = field.get(this);
                if (value == null) continue;
                text.append(separator).append(field.getName()).append('=').append(value);
                separator = ", ";
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return text.append('}').toString();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != Message.class && c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(ProtoField.class) && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            Collections.sort(fields, new Comparator<Field>() {
                @Override
                public int compare(Field a, Field b) {
                    return Integer.compare(a.getAnnotation(ProtoField.class).tag(), b.getAnnotation(ProtoField.class).tag());
                }
            });
            FIELDS.put(type, fields);
        }
        return fields;
    }

    private static void writeValue(Buffer out, ProtoField proto, Object value) {
        Datatype type = proto.type();
        writeVarint(out, (proto.tag() << 3) | type.wireType);
        switch (type) {
            case INT32:
                writeVarint(out, ((Number) value).intValue());
                break;
            case INT64:
                writeVarint(out, ((Number) value).longValue());
                break;
            case BOOL:
                writeVarint(out, ((Boolean) value) ? 1 : 0);
                break;
            case ENUM:
                writeVarint(out, ((ProtoEnum) value).getValue());
                break;
            case DOUBLE:
                out.writeLongLe(Double.doubleToLongBits((Double) value));
                break;
            case FLOAT:
                out.writeIntLe(Float.floatToIntBits((Float) value));
                break;
            default:
                ByteString bytes = type == Datatype.STRING ? ByteString.encodeUtf8((String) value)
                        : type == Datatype.BYTES ? (ByteString) value : ByteString.of(((Message) value).toByteArray());
                writeVarint(out, bytes.size());
                out.write(bytes);
        }
    }

    private static void writeVarint(Buffer out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.writeByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.writeByte((int) value);
    }

    private static long readVarint(Buffer in) throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (in.exhausted()) throw new IOException("truncated varint");
            byte b = in.readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new IOException("malformed varint");
    }

    /** Reads one message of the given class; unknown tags are skipped. */
    static <M extends Message> M read(Buffer in, Class<M> type) throws IOException {
        M message;
        try {
            java.lang.reflect.Constructor<M> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            message = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("no empty constructor in " + type.getName(), e);
        }
        List<Field> fields = fields(type);
        Map<Field, List<Object>> repeated = new HashMap<>();
        try {
            while (!in.exhausted()) {
                long key = readVarint(in);
                int tag = (int) (key >>> 3);
                int wireType = (int) (key & 7);
                Field field = null;
                for (Field f : fields) {
                    if (f.getAnnotation(ProtoField.class).tag() == tag) field = f;
                }
                ProtoField proto = field == null ? null : field.getAnnotation(ProtoField.class);
                if (proto == null || proto.type().wireType != wireType) {
                    skip(in, wireType);
                    continue;
                }
                if (proto.label() == Label.REPEATED) {
                    List<Object> list = repeated.get(field);
                    if (list == null) {
                        list = new ArrayList<>();
                        if (field.get(message) != null) list.addAll((List<?>) field.get(message));
                        repeated.put(field, list);
                    }
                    Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    list.add(readValue(in, proto.type(), element));
                } else {
                    field.set(message, readValue(in, proto.type(), field.getType()));
                }
            }
            for (Map.Entry<Field, List<Object>> entry : repeated.entrySet()) {
                entry.getKey().set(message, Collections.unmodifiableList(entry.getValue()));
            }
        } catch (IllegalAccessException | ClassCastException e) {
            throw new IOException(e);
        }
        return message;
    }

    @SuppressWarnings("unchecked")
    private static Object readValue(Buffer in, Datatype type, Class<?> javaType) throws IOException {
        switch (type) {
            case INT32:
                return (int) readVarint(in);
            case INT64:
                return readVarint(in);
            case BOOL:
                return readVarint(in) != 0;
            case ENUM:
                int value = (int) readVarint(in);
                for (Object constant : javaType.getEnumConstants()) {
                    if (((ProtoEnum) constant).getValue() == value) return constant;
                }
                return null;
            case DOUBLE:
                return Double.longBitsToDouble(in.readLongLe());
            case FLOAT:
                return Float.intBitsToFloat(in.readIntLe());
            default:
                long size = readVarint(in);
                if (size > in.size()) throw new IOException("truncated field");
                if (type == Datatype.STRING) return in.readUtf8(size);
                if (type == Datatype.BYTES) return in.readByteString(size);
                Buffer nested = new Buffer();
                in.read(nested, size);
                return read(nested, (Class<? extends Message>) javaType);
        }
    }

    private static void skip(Buffer in, int wireType) throws IOException {
        switch (wireType) {
            case 0:
                readVarint(in);
                break;
            case 1:
                in.skip(8);
                break;
            case 2:
                in.skip(readVarint(in));
                break;
            case 5:
                in.skip(4);
                break;
            default:
                throw new IOException("unsupported wire type " + wireType);
        }
    }
}
