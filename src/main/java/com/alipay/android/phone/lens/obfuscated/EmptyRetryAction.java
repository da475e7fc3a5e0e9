package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;

/**
 * Retry action of the empty favorites page (kind 0): a tap queries the favorites again from the
 * start, as the retry footer does.
 */
public final class EmptyRetryAction implements View.OnClickListener {
    public final ProfileNestedHolder holder;
    public final int kind;

    public EmptyRetryAction(ProfileNestedHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        new ProfileNestedSpan(holder, 0L, 0).onClick(view);
    }
}
