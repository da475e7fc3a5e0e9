/*
 * Describes how one image is loaded and shown and is built only through its Builder, since the
 * constructor is private. The constructor copies every builder field, so built options no longer
 * follow the builder, while width, height and quality stay settable afterwards. The image service
 * reads width and height when no explicit size is passed, takes the displayer when none is given
 * directly, and uses the loading drawable as placeholder on the view-plus-options load path.
 */
package com.alipay.android.phone.mobilecommon.multimedia.graphics.load;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.BaseOptions;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;

/** How one image is loaded and shown: target size, scale type, quality, placeholder, displayer. */
public class DisplayImageOptions {
    /**
     * Boxed so that null can mean unset. The image service then falls back to the image's original
     * size.
     */
    private Integer width;
    private Integer height;
    private final CutScaleType scaleType;
    /**
     * Not final, unlike most fields, so a caller can adjust quality after building. The builder's
     * default is -1.
     */
    private int quality;
    private final boolean usingSourceType;
    private final boolean progressive;
    private final Drawable imageOnLoading;
    private final String aliasPath;
    private final APDisplayer displayer;
    private final String caller;
    private final BaseOptions baseOptions;
    private final Bundle bundle;
    private final boolean withImageDataInCallback;
    private final boolean detectedGif;

    /**
     * Copies field by field. The Bundle, Drawable, displayer and BaseOptions are shared by
     * reference, so later changes to those objects show through these options.
     */
    private DisplayImageOptions(Builder b) {
        width = b.width;
        height = b.height;
        scaleType = b.scaleType;
        quality = b.quality;
        usingSourceType = b.usingSourceType;
        progressive = b.progressive;
        imageOnLoading = b.imageOnLoading;
        aliasPath = b.aliasPath;
        displayer = b.displayer;
        caller = b.caller;
        baseOptions = b.baseOptions;
        bundle = b.bundle;
        withImageDataInCallback = b.withImageDataInCallback;
        detectedGif = b.detectedGif;
    }

    /**
     * Options with every builder default: no size, scale type NONE, quality -1, all flags false,
     * and no placeholder, alias path, displayer, caller, base options or bundle.
     */
    public static DisplayImageOptions createSimple() {
        return new Builder().build();
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    /** Callers may size the options to the target view after building them. */
    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public CutScaleType getScaleType() {
        return scaleType;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public boolean isUsingSourceType() {
        return usingSourceType;
    }

    public boolean isProgressive() {
        return progressive;
    }

    public Drawable getImageOnLoading() {
        return imageOnLoading;
    }

    public String getAliasPath() {
        return aliasPath;
    }

    public APDisplayer getDisplayer() {
        return displayer;
    }

    public String getCaller() {
        return caller;
    }

    /**
     * Null unless the builder was given one, so callers must check before reading its flag.
     */
    public BaseOptions getBaseOptions() {
        return baseOptions;
    }

    /** Extra parameters of the request (for an encrypted file: filekey, ssid, refid). */
    public Bundle getBundle() {
        return bundle;
    }

    /** Whether the callback's response carries the image bytes. */
    public boolean isWithImageDataInCallback() {
        return withImageDataInCallback;
    }

    /** Whether a GIF source is detected and shown animated. */
    public boolean isDetectedGif() {
        return detectedGif;
    }

    /**
     * Collects settings. Each setter stores its value and returns the builder for chaining, and
     * build may be called repeatedly to make separate options objects.
     */
    public static class Builder {
        private Integer width;
        private Integer height;
        /**
         * NONE by default, so options built without imageScaleType report NONE rather than null.
         */
        private CutScaleType scaleType = CutScaleType.NONE;
        /**
         * Defaults to -1. The value is stored as given, with no range check.
         */
        private int quality = -1;
        private boolean usingSourceType;
        private boolean progressive;
        private Drawable imageOnLoading;
        private String aliasPath;
        private APDisplayer displayer;
        private String caller;
        private BaseOptions baseOptions;
        private Bundle bundle;
        private boolean withImageDataInCallback;
        private boolean detectedGif;

        public Builder caller(String caller) {
            this.caller = caller;
            return this;
        }

        public Builder baseOptions(BaseOptions baseOptions) {
            this.baseOptions = baseOptions;
            return this;
        }

        /**
         * Stores the Bundle itself, not a copy, and getBundle later returns this same object.
         */
        public Builder setBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder detectedGif(boolean detect) {
            this.detectedGif = detect;
            return this;
        }

        public Builder withImageDataInCallback(boolean with) {
            this.withImageDataInCallback = with;
            return this;
        }

        /**
         * The image service treats null and any value up to zero alike as no width.
         */
        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder imageScaleType(CutScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder usingSourceType(boolean usingSourceType) {
            this.usingSourceType = usingSourceType;
            return this;
        }

        public Builder progressive(boolean progressive) {
            this.progressive = progressive;
            return this;
        }

        public Builder showImageOnLoading(Drawable drawable) {
            this.imageOnLoading = drawable;
            return this;
        }

        public Builder aliasPath(String aliasPath) {
            this.aliasPath = aliasPath;
            return this;
        }

        public Builder displayer(APDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        /**
         * Each call makes a new options object from the builder's current values.
         */
        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
