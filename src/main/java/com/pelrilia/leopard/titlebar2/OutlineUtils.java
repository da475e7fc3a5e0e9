/*
 * Static helper, never instantiated since the class is abstract, that shapes an Outline from a
 * Path.
 */
package com.pelrilia.leopard.titlebar2;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineUtils {
    public static void setOutlinePath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
