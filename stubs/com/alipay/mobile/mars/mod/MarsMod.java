/* Stand-in for the Mars engine's scripting module base (the native engine is not available here). */
package com.alipay.mobile.mars.mod;

public abstract class MarsMod {
    public void onCompositionStart(boolean isRestart) {
    }

    public void onCompositionStop() {
    }

    public void onCompositionUpdate(float currentTimeInSecond, float dtInSecond) {
    }

    /** Sets a shader uniform of an item; false as no engine scene is loaded. */
    public boolean updateShaderUniformValue(long itemId, String group, String uniformName, int valueType, byte[] data, int count) {
        return false;
    }

    public boolean updateItemProperty(long itemId, int propertyType, byte[] data) {
        return false;
    }

    public boolean resetItemShader(long itemId, String name, String vertexShader, String fragmentShader) {
        return false;
    }

    /** The id of the scene item with this name; 0 as no engine scene is loaded. */
    public long getItemByName(String name) {
        return 0;
    }

    /** Packs floats as the engine's uniform data (little-endian, 4 bytes each). */
    public static byte[] floatArrayToByteArray(float[] values) {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(values.length * 4).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        for (float value : values) {
            buffer.putFloat(value);
        }
        return buffer.array();
    }
}
