/*
 * An abstract base for pop-up menus. The list view's adapter reads the shared items list, and that
 * list only changes through refreshListView, which showDrop also calls before showing. The list
 * lives in a focusable popup window whose width, like the row padding, scales with scaleRate. A
 * dismiss of the popup is forwarded to an optional DialogInterface listener. Subclasses reach
 * listView and the other protected fields to add behaviour such as click handling.
 */
package com.alipay.mobile.antui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.mobile.antui.iconfont.model.MessagePopItem;

import java.util.ArrayList;

/** antui pop-up menu: a list of icon + title rows in a popup window dropped under an anchor. */
public abstract class AUAbsMenu {
    protected final Context context;
    protected final ListView listView;
    protected final PopupWindow popupWindow;
    /**
     * Owned by the menu: callers' lists are copied into it, never stored.
     */
    protected final ArrayList<MessagePopItem> items = new ArrayList<>();
    protected float scaleRate = 1.0f;
    protected ImageView.ScaleType iconScaleType = ImageView.ScaleType.CENTER_INSIDE;
    private DialogInterface.OnDismissListener dismissListener;

    public AUAbsMenu(Context context) {
        this.context = context;
        listView = new ListView(context);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return bindRow(items.get(position), convertView);
            }
        });
        // Field initializers run before this body, so scaleRate is 1.0 here; at density 3.0 the
        // width is 480 px until setScaleRate recomputes it. The last argument makes the popup
        // focusable.
        popupWindow = new PopupWindow(listView, (int) (context.getResources().getDisplayMetrics().density * 160.0f * scaleRate), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    // No dialog object exists here, so null is passed as the DialogInterface
                    // argument.
                    dismissListener.onDismiss(null);
                }
            }
        });
    }

    private View bindRow(MessagePopItem item, View convertView) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        // Row padding is 12dp times scaleRate; at density 2.0 and rate 1.0 this is 24 px, and the
        // icon is twice that, 48 px square.
        int pad = (int) (context.getResources().getDisplayMetrics().density * 12.0f * scaleRate);
        // Padding and icon size are applied only when a row is created; a recycled row keeps the
        // ones it was built with.
        if (row == null) {
            row = new LinearLayout(context);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(pad * 2, pad * 2));
            row.addView(new TextView(context));
        }
        ImageView icon = (ImageView) row.getChildAt(0);
        icon.setScaleType(iconScaleType);
        // An item without an icon clears the image, so a recycled row does not keep the previous
        // item's icon.
        icon.setImageDrawable(item.icon != null ? item.icon.drawable : null);
        ((TextView) row.getChildAt(1)).setText(item.title);
        return row;
    }

    public void showDrop(View anchor, ArrayList<MessagePopItem> data) {
        // The contents are refreshed even when the popup is already open; it is shown under the
        // anchor only if it is not yet showing.
        refreshListView(data);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void refreshListView(ArrayList<MessagePopItem> data) {
        // If the caller passes the items list itself, clearing it first would empty the source
        // before addAll, so the copy is skipped and only a redraw happens.
        if (data != items) {
            items.clear();
            // A null list leaves the menu empty.
            if (data != null) {
                items.addAll(data);
            }
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    public void hideDrop() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setScaleRate(float scaleRate) {
        this.scaleRate = scaleRate;
        // Only the popup width is recomputed at once; the new rate reaches row padding only for
        // rows built after this call.
        popupWindow.setWidth((int) (context.getResources().getDisplayMetrics().density * 160.0f * scaleRate));
    }

    public void setIconScaleType(ImageView.ScaleType scaleType) {
        iconScaleType = scaleType;
    }
}
