/*
 * Holds a model file's name and path as two plain mutable fields.
 */
package com.quaralia.o.gaze.model;

public final class ModelFileInfo
{
    public String fileName;
    public String filePath;
}
