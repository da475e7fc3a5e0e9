/*
 * Builds Android toasts. All three factory overloads end in the CharSequence version, and
 * showToastWithSuper builds one and shows it at once.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toasts. An icon id of 0 means a plain text toast; otherwise the icon shows before
 * the text.
 */
public class AUToast {

    public static Toast makeToast(Context context, int textResId, int duration) {
        // Resolves the string resource through getText, which keeps any styling, and passes icon 0
        // for a plain toast.
        return makeToast(context, 0, context.getText(textResId), duration);
    }

    public static Toast makeToast(Context context, int iconResId, int textResId, int duration) {
        return makeToast(context, iconResId, context.getText(textResId), duration);
    }

    public static Toast makeToast(Context context, int iconResId, CharSequence text, int duration) {
        // Any duration other than LENGTH_LONG becomes LENGTH_SHORT; for example, 5000 is shown as
        // a short toast.
        Toast toast = Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (iconResId != 0) {
            // With an icon, this view replaces the toast's default layout, so the text must be set
            // on it again.
            AUTextView view = new AUTextView(context);
            view.setText(text);
            view.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            toast.setView(view);
        }
        return toast;
    }

    public static void showToastWithSuper(Context context, int iconResId, CharSequence text, int duration) {
        makeToast(context, iconResId, text, duration).show();
    }
}
