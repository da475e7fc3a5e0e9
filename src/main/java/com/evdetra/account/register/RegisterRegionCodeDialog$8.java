/*
 * Resolves a tapped position against the dialog's filtered list, hands that region to the shared
 * callback and closes the dialog.
 */
package com.evdetra.account.register;

import android.view.View;

/** A region row was tapped: hands the region to the caller and closes the dialog. */
public class RegisterRegionCodeDialog$8 implements RegionCodeAdapter.OnItemClickListener {
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$8(RegisterRegionCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Out-of-range positions return before the dismiss, so the dialog stays open.
        if (position < 0 || position >= dialog.filterRegionInfoList.size()) {
            return;
        }
        RegionInfo regionInfo = dialog.filterRegionInfoList.get(position);
        // The callback is a static field of the dialog, shared by every instance; when none is
        // set, the dialog still closes.
        if (RegisterRegionCodeDialog.regionCodeCallback != null) {
            RegisterRegionCodeDialog.regionCodeCallback.onSelect(regionInfo);
        }
        dialog.dismiss();
    }
}
