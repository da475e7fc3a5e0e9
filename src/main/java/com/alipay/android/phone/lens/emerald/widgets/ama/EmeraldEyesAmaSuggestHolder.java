package com.alipay.android.phone.lens.emerald.widgets.ama;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.alipay.android.phone.lens.obfuscated.ClickActionListener;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;

import java.util.Map;

/** One suggested question of the AMA input dialog: a chip with the question text; a tap asks it. */
public final class EmeraldEyesAmaSuggestHolder extends RecyclerView.ViewHolder {
    /** What the dialog does with a suggestion (the first or the second list's). */
    public interface Delegate {
        Map getTrackParams();

        void onItemClick(EmeraldEyesFunFactItem item);

        String getChatSessionId();

        int getListType();
    }

    public Delegate delegate;
    public final TextView textView;

    public EmeraldEyesAmaSuggestHolder(TextView itemView) {
        super(itemView);
        this.textView = itemView;
    }

    public static EmeraldEyesAmaSuggestHolder create(android.content.Context context) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return new EmeraldEyesAmaSuggestHolder(view);
    }

    public void bind(EmeraldEyesFunFactItem item) {
        textView.setText(item.getIntentName());
        itemView.setOnClickListener(new ClickActionListener(this, item, 0));
    }
}
