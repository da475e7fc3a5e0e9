package io.noties.markwon.core.styles;

/** The marker drawn before a list item: type (0 = dot), colour and size. */
public class Shape {
    private int type;
    private int color;
    private float size;

    public Shape setType(int type) {
        this.type = type;
        return this;
    }

    public Shape setColor(int color) {
        this.color = color;
        return this;
    }

    public Shape setSize(float size) {
        this.size = size;
        return this;
    }
}
