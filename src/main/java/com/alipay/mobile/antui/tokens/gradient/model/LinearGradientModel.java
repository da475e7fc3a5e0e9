/*
 * Describes a linear gradient built through its Builder, which GradientTokenDrawable reads
 * whenever its bounds change.
 */
package com.alipay.mobile.antui.tokens.gradient.model;

import android.graphics.PointF;

/**
 * A linear gradient: start and end points as fractions of the bounds, colours as "#RRGGBB" or
 * "#AARRGGBB" strings and the relative position of each colour.
 */
public class LinearGradientModel {
    public final PointF startPoint;
    public final PointF endPoint;
    public final String[] colors;
    public final float[] location;

    private LinearGradientModel(Builder builder) {
        startPoint = builder.startPoint;
        endPoint = builder.endPoint;
        colors = builder.colors;
        location = builder.location;
    }

    public static class Builder {
        /**
         * Defaults run from top-centre to bottom-centre, which gives a vertical gradient.
         */
        private PointF startPoint = new PointF(0.5f, 0f);
        private PointF endPoint = new PointF(0.5f, 1f);
        /**
         * Empty by default, which the drawable renders as transparent.
         */
        private String[] colors = new String[0];
        /**
         * Null, or a length unlike the colour count, leaves the drawable spacing the colours
         * evenly.
         */
        private float[] location;

        public Builder setStartPoint(float x, float y) {
            startPoint = new PointF(x, y);
            return this;
        }

        public Builder setEndPoint(float x, float y) {
            endPoint = new PointF(x, y);
            return this;
        }

        public Builder setColors(String... colors) {
            // The array is kept, not copied, so later edits to it reach the built model.
            this.colors = colors;
            return this;
        }

        public Builder setLocation(float... location) {
            this.location = location;
            return this;
        }

        public LinearGradientModel build() {
            // The model copies the references, so models built from one builder share its arrays
            // and points.
            return new LinearGradientModel(this);
        }
    }
}
