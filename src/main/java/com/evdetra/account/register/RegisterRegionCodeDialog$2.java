package com.evdetra.account.register;

import android.view.View;

/** Back arrow of the region code dialog: closes it. */
public class RegisterRegionCodeDialog$2 implements View.OnClickListener {
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$2(RegisterRegionCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
