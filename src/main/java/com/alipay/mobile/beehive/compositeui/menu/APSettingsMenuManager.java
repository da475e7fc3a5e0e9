/*
 * Holds one process-wide manager whose holder maps menu entry indexes to the animation target data
 * that pages register.
 */
package com.alipay.mobile.beehive.compositeui.menu;

import com.alipay.mobile.beehive.compositeui.menu.anim.AnimTargetViewData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The settings ("+"/more) menu: keeps the animation targets that pages register for its entries. */
public class APSettingsMenuManager {
    private static final APSettingsMenuManager INSTANCE = new APSettingsMenuManager();
    private final ViewHolder viewHolder = new ViewHolder();

    public static APSettingsMenuManager getInstance() {
        return INSTANCE;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /** Animation targets by entry index. */
    public static class ViewHolder {
        /**
         * A concurrent map lets pages register from any thread.
         */
        private final Map<Integer, AnimTargetViewData> targets = new ConcurrentHashMap<>();

        /**
         * Passing null removes the entry, since ConcurrentHashMap refuses null values; a second
         * call with the same index replaces the first target.
         */
        public void holderView(int index, AnimTargetViewData target) {
            if (target == null) {
                targets.remove(index);
            } else {
                targets.put(index, target);
            }
        }
    }
}
