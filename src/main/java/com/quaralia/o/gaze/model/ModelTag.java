/*
 * Holds one mutable string tag, with no checks or defaults.
 */
package com.quaralia.o.gaze.model;

public final class ModelTag
{
    public String tag;
}
