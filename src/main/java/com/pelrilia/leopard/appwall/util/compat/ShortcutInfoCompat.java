/*
 * Collects shortcut data through Builder, whose build rejects an empty short label or a missing
 * intent before handing out the instance. toShortcutInfo passes the id, label and intents through
 * the shortcut helpers, adding the icon only when one is set and the long label only when it is
 * non-empty. addToShortcutIntent writes the same shortcut into the install-shortcut extras
 * instead.
 */
package com.pelrilia.leopard.appwall.util.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.text.TextUtils;

import com.pelrilia.leopard.shortcut.ShortcutBuild;
import com.pelrilia.leopard.shortcut.ShortcutBuilderFactory;
import com.pelrilia.leopard.shortcut.ShortcutIcon;
import com.pelrilia.leopard.shortcut.ShortcutIntents;
import com.pelrilia.leopard.shortcut.ShortcutLongLabel;
import com.pelrilia.leopard.shortcut.ShortcutShortLabel;

/**
 * A desktop shortcut as ShortcutManagerCompat installs it: a ShortcutInfo on API 26+ (built through
 * the com.pelrilia.leopard.shortcut shims), the install-shortcut broadcast extras before that.
 */
public class ShortcutInfoCompat {
    Context context;
    String id;
    Intent[] intents;
    CharSequence shortLabel;
    CharSequence longLabel;
    IconCompat icon;

    private ShortcutInfoCompat() {}

    public String getId() {
        return id;
    }

    public ShortcutInfo toShortcutInfo() {
        // build never checks context or id; both come straight from the Builder constructor.
        ShortcutInfo.Builder builder = ShortcutBuilderFactory.createBuilder(context, id);
        builder = ShortcutShortLabel.withShortLabel(builder, shortLabel);
        builder = ShortcutIntents.withIntents(builder, intents);
        if (icon != null) builder = ShortcutIcon.withIcon(builder, icon.toIcon());
        if (!TextUtils.isEmpty(longLabel)) builder = ShortcutLongLabel.withLongLabel(builder, longLabel);
        return ShortcutBuild.buildShortcut(builder);
    }

    /** Legacy launchers read the last intent, the name and the icon from these extras. */
    public Intent addToShortcutIntent(Intent outIntent) {
        // build has already rejected an empty label and an empty intent array, so both the last
        // intent and shortLabel exist here. After setIntent, the array holds exactly one intent.
        outIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intents[intents.length - 1])
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, shortLabel.toString());
        if (icon != null) icon.addToShortcutIntent(outIntent);
        return outIntent;
    }

    public static class Builder {
        /**
         * build returns this same object, so setters called after build still change the shortcut
         * it returned.
         */
        private final ShortcutInfoCompat info = new ShortcutInfoCompat();

        public Builder(Context context, String id) {
            info.context = context;
            info.id = id;
        }

        public Builder setShortLabel(CharSequence shortLabel) {
            info.shortLabel = shortLabel;
            return this;
        }

        public Builder setLongLabel(CharSequence longLabel) {
            info.longLabel = longLabel;
            return this;
        }

        public Builder setIcon(IconCompat icon) {
            info.icon = icon;
            return this;
        }

        public Builder setIntent(Intent intent) {
            // Each call replaces the whole array rather than appending to it.
            info.intents = new Intent[]{intent};
            return this;
        }

        public ShortcutInfoCompat build() {
            // The label is checked first, so a shortcut lacking both a label and an intent fails
            // on the label.
            if (TextUtils.isEmpty(info.shortLabel)) throw new IllegalArgumentException("Shortcut must have a non-empty label");
            if (info.intents == null || info.intents.length == 0) throw new IllegalArgumentException("Shortcut must have an intent");
            return info;
        }
    }
}
