/*
 * Contract for the account-security part of the multi-app login: whether it is present,
 * registering account-deletion sync, and showing an upgrade dialog.
 */
package com.pelrilia.antuserx.provider;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/** The account-security part of the multi-app login: account-deletion sync and the upgrade dialog. */
public interface ISecurityAppConfigProvider {
    boolean hasSecurityProvider();

    void registerAccountDeleteSync();

    /**
     * The caller supplies the title, the message and both button texts, and every listener is
     * passed through. The created Dialog is returned.
     */
    Dialog showAntUserXUpgradeDialog(Context context, String title, String message, String confirmText,
                                     DialogInterface.OnClickListener confirmListener, String negativeText,
                                     DialogInterface.OnClickListener closeListener, DialogInterface.OnKeyListener keyListener,
                                     DialogInterface.OnDismissListener dismissListener, boolean cancelable, Bundle bundle);
}
