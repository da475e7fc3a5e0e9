package com.alipay.mobile.antui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small floating button over an activity's content. A tap tells the listener's onClick; a long
 * press takes the button off the screen and tells onRemove.
 */
public class AUPopFloatView extends TextView {
    public interface AUPopFloatEventListener {
        void onClick(View view);

        void onRemove(View view);
    }

    private AUPopFloatEventListener listener;

    public AUPopFloatView(Context context) {
        super(context);
        setBackgroundColor(0xCC333333);
        setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        setOnLongClickListener(v -> {
            remove();
            return true;
        });
    }

    public void setEventListener(AUPopFloatEventListener listener) {
        this.listener = listener;
    }

    /** Shows the button at the right edge of the activity's content. */
    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        content.addView(this, lp);
    }

    public void remove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) {
                listener.onRemove(this);
            }
        }
    }
}
