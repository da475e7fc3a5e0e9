/*
 * Static method with an empty body, so calling it has no effect.
 */
package com.pelrilia.leopard.audiofocus;

public abstract class AudioFocusNoopHelper {
    static public void noop() {
    }
}
