package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;

/** Posted when the add-to-desktop shortcut bar is shown (kind 1): hides the bar again when its time is up. */
public final class FilterListRunnable implements Runnable {
    public final EmeraldEyesFilterListView2 view;
    public final int kind;

    public FilterListRunnable(EmeraldEyesFilterListView2 view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.hideShortcutLayout(view.shortcutLayout);
    }
}
