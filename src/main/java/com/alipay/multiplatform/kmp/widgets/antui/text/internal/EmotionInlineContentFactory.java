/*
 * Builds a fresh map from emotion keys to inline text content on each invoke, with one entry for
 * each entry in the shared StateMap of loaded bitmaps. Each value pairs a square InlinePlaceholder
 * of textSize by textSize with a composable lambda that draws the bitmap at the given scale.
 * richTextMode picks which composable lambda class does the drawing, and the rest of the loop is
 * the same in both branches. The fields are fixed at construction, so the result changes only as
 * the StateMap's contents change.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text.internal;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;

import x.composable.ComposableLambdas;
import x.image.BitmapResource2;
import x.placeholder.ComposeCompanionHelper;
import x.placeholder.InlinePlaceholder;
import x.snapshots.StateMap;
import x.text.TextFieldAction;

public final class EmotionInlineContentFactory implements Function0 {
    /**
     * Hot-patch hook shared by every instance; while it is null, construction and invoke run their
     * own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int richTextMode;
    public final StateMap contentMap;
    public final boolean useKeySuffix;
    /**
     * Passed to each drawing lambda, and also appended to every key when useKeySuffix is set.
     */
    public final float scale;
    /**
     * Used unchanged as both the width and the height of every placeholder.
     */
    public final long textSize;

    public EmotionInlineContentFactory(StateMap contentMap, boolean useKeySuffix, float scale, long textSize, int richTextMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{contentMap, Boolean.valueOf(useKeySuffix), Float.valueOf(scale), Long.valueOf(textSize), Integer.valueOf(richTextMode)});
            if (code != null) {
                this.richTextMode = (Integer) code.getFieldValue(0);
                this.contentMap = (StateMap) code.getFieldValue(1);
                this.useKeySuffix = (Boolean) code.getFieldValue(2);
                this.scale = (Float) code.getFieldValue(3);
                this.textSize = (Long) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.richTextMode = richTextMode;
        this.contentMap = contentMap;
        this.useKeySuffix = useKeySuffix;
        this.scale = scale;
        this.textSize = textSize;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch replaces the whole map-building step and its result is returned
            // instead.
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchResult.isSupported) {
                return patchResult.result;
            }
        }
        final StateMap map = this.contentMap;
        final float scale = this.scale;
        final boolean useKeySuffix = this.useKeySuffix;
        final long textSize = this.textSize;
        final int mode = this.richTextMode;
        // Mode 0 uses the rich-text content lambda; every other value uses the plain emotion
        // lambda.
        switch (mode) {
            case 0: {
                Regex regex = AUEmotionKt.emotionRegex;
                Iterable entries = map.entrySet();
                // The capacity follows Kotlin's associate pattern: the entry count (10 if the size
                // is unknown) goes through mapCapacity and is then raised to at least 16. For
                // example, 20 entries give 20 / 0.75 + 1, truncated to 27, which stays 27.
                Map result = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16));
                for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                    String key = (String) entry.getKey();
                    final BitmapResource2 bitmap = (BitmapResource2) entry.getValue();
                    // Float concatenation formats the suffix, so a scale of 2.0 gives "_2.0" and a
                    // key k becomes k_2.0.
                    String suffix = "_" + scale;
                    if (useKeySuffix) {
                        key = key + suffix;
                    }
                    Pair<String, TextFieldAction> pair = TuplesKt.to(key, new TextFieldAction(new InlinePlaceholder(textSize, textSize, ComposeCompanionHelper.Companion.defaultAlignment(), null), ComposableLambdas.create(409967589, true, new AUEmotionKt$emotionInlineContentRichText$inlineContentState$1$1$1$content$1(bitmap, scale))));
                    // The pair is unpacked straight into the LinkedHashMap, which keeps the
                    // entries in the StateMap's iteration order.
                    result.put(pair.getFirst(), pair.getSecond());
                }
                // An empty StateMap yields an empty map, not null.
                return result;
            }
            default: {
                Regex regex = AUEmotionKt.emotionRegex;
                Iterable entries = map.entrySet();
                Map result = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16));
                for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                    String key = (String) entry.getKey();
                    final BitmapResource2 bitmap = (BitmapResource2) entry.getValue();
                    String suffix = "_" + scale;
                    if (useKeySuffix) {
                        key = key + suffix;
                    }
                    // Matches mode 0 except for the composable lambda class and its key, so any
                    // change to keys or placeholders has to be made in both branches.
                    Pair<String, TextFieldAction> pair = TuplesKt.to(key, new TextFieldAction(new InlinePlaceholder(textSize, textSize, ComposeCompanionHelper.Companion.defaultAlignment(), null), ComposableLambdas.create(-260940658, true, new AUEmotionKt$emotionInlineContent$inlineContentState$1$1$1$content$1(bitmap, scale))));
                    result.put(pair.getFirst(), pair.getSecond());
                }
                return result;
            }
        }
    }
}
