/*
 * Decides which suggestion delegate each new view holder of the suggestion adapter gets. Style 0
 * yields a FirstSuggestDelegate and any other style a SecondSuggestDelegate, both bound to the
 * same input dialog given at construction.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaSuggestAdapter;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaSuggestHolder;
import com.alipay.android.phone.lens.emerald.widgets.ama.FirstSuggestDelegate;
import com.alipay.android.phone.lens.emerald.widgets.ama.SecondSuggestDelegate;

/**
 * create delegate 回调
 *
 */
public final class AmaSuggestHolderDelegate implements EmeraldEyesAmaSuggestAdapter.OnCreateViewHolderDelegate {

    public final EmeraldEyesAmaInputDialog dialog;
    public final int style;

    public AmaSuggestHolderDelegate(final EmeraldEyesAmaInputDialog dialog, int style) {
        this.style = style;
        this.dialog = dialog;
    }

    @Override
    public final void onCreateViewHolder(EmeraldEyesAmaSuggestHolder holder) {
        EmeraldEyesAmaInputDialog dialog = this.dialog;
        // Only 0 is tested, so styles such as 1, 2 or -1 all get the second delegate.
        if(style == 0) {
            holder.delegate = new FirstSuggestDelegate(dialog);
        } else {
            holder.delegate = new SecondSuggestDelegate(dialog);
        }
    }
}
