/*
 * Static helpers for building android.graphics.Typeface objects. A Typeface.Builder is created
 * from an asset, a File or a FileDescriptor, optionally given variation axes, then built. The
 * three factory methods each offer the call to PatchProxy first when changeQuickRedirect is set;
 * the axis and build helpers call the platform directly. Typeface.Builder requires API level 26.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.io.File;
import java.io.FileDescriptor;

public abstract class TypefaceBuilders {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each factory uses its own hook id, so the asset, file and descriptor paths can be taken over
     * independently.
     */
    public static android.graphics.Typeface.Builder newBuilderFromAsset(final AssetManager assets, final String fileName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = assets;
            args[2] = AssetManager.class;
            args[1] = fileName;
            args[3] = String.class;
            args[4] = Typeface.Builder.class;
            // Static call, so no receiver is passed; the array holds both arguments, their
            // declared types and the Typeface.Builder return type.
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "0");
            if (result.isSupported) {
                return (Typeface.Builder) result.result;
            }
        }
        // The asset is looked up by fileName within the given AssetManager.
        return new android.graphics.Typeface.Builder(assets, fileName);
    }

    public static android.graphics.Typeface.Builder newBuilderFromFile(final File file) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The single-argument proxy form takes the argument, its type and the return type
            // directly instead of an array.
            PatchProxyResult result = PatchProxy.proxy(file, null, redirect, "2", File.class, Typeface.Builder.class);
            if (result.isSupported) {
                return (Typeface.Builder) result.result;
            }
        }
        return new android.graphics.Typeface.Builder(file);
    }

    public static android.graphics.Typeface.Builder newBuilderFromDescriptor(final FileDescriptor fd) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(fd, null, redirect, "3", FileDescriptor.class,
                    Typeface.Builder.class);
            if (result.isSupported) {
                return (Typeface.Builder) result.result;
            }
        }
        return new android.graphics.Typeface.Builder(fd);
    }

    /**
     * Returns the builder setFontVariationSettings returns, so calls can be chained into
     * buildTypeface.
     */
    public static android.graphics.Typeface.Builder applyVariationAxes(final android.graphics.Typeface.Builder builder, final android.graphics.fonts.FontVariationAxis[] axes) {
        return builder.setFontVariationSettings(axes);
    }

    /**
     * Calls build on the given builder with no redirect check.
     */
    public static android.graphics.Typeface buildTypeface(final android.graphics.Typeface.Builder builder) {
        return builder.build();
    }

    /**
     * Does nothing unless a patch takes over the call.
     */
    public static void warmUp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "5", void.class).isSupported) {
            return;
        }
    }
}
