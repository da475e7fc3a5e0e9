package com.alipay.mobile.myarchivesapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The verify page's lock: a tap opens it (onOpen: the page starts the verification); after a passed
 * verification passVerfifyAnimation plays the opening and then reports onPassVerify; reset shows the
 * closed lock again.
 */
public class OpenAnimationView extends FrameLayout implements View.OnClickListener {
    public interface AnimationListener {
        void onOpen();

        void onPassVerify();
    }

    private AnimationListener listener;
    private boolean opening;

    public OpenAnimationView(Context context) {
        this(context, null);
    }

    public OpenAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (opening || listener == null) return;
        opening = true;
        listener.onOpen();
    }

    public void passVerfifyAnimation() {
        animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(400).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPassVerify();
            }
        }).start();
    }

    public void reset() {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        opening = false;
    }
}
