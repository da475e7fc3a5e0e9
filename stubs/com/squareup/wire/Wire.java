/*
 * Stand-in for the protobuf runtime's parser entry (com.squareup.wire): parses bytes into a builder-less PB class
 * through Message's reflective reader.
 */
package com.squareup.wire;

import java.io.IOException;

public final class Wire {

    public Wire(Class<?>... extensionClasses) {
    }

    public <M extends Message> M parseFrom(byte[] bytes, Class<M> messageClass) throws IOException {
        return Message.read(new okio.Buffer().write(bytes), messageClass);
    }
}
