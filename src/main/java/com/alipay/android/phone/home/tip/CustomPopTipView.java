package com.alipay.android.phone.home.tip;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alipay.mobile.antui.v2.pop.AUV2PopTipView;

/** The grid's tip bubble: an optional action button and left icon, a type, and a light variant for the light tips. */
public class CustomPopTipView extends AUV2PopTipView {
    private final ImageView leftIconView;
    public TipTargetModel.TYPE type;

    public CustomPopTipView(Context context) {
        super(context);
        leftIconView = new ImageView(context);
        leftIconView.setVisibility(GONE);
        addView(leftIconView, 0);
    }

    public void setActionButton(String text, View.OnClickListener listener) {
        getActionButton().setText(text);
        getActionButton().setOnClickListener(listener);
        getActionButton().setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setType(TipTargetModel.TYPE type) {
        this.type = type;
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public View getCloseButtonIcon() {
        return getCloseButton();
    }

    /** Light tips: dark text on the bubble. */
    public void setLightMode() {
        getTipTextView().setTextColor(Color.DKGRAY);
        getActionButton().setTextColor(Color.DKGRAY);
        getCloseButton().setTextColor(Color.DKGRAY);
    }
}
