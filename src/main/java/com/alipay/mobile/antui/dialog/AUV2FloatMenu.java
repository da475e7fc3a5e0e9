/*
 * A concrete pop-up menu built on AUAbsMenu; item clicks are handled by the list view's item
 * listener, with positions indexing the menu's items.
 */
package com.alipay.mobile.antui.dialog;

import android.content.Context;
import android.widget.AdapterView;

/** antui v2 floating menu (the "+" drop-down). */
public class AUV2FloatMenu extends AUAbsMenu {
    public AUV2FloatMenu(Context context) {
        super(context);
    }

    public void setOnClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
