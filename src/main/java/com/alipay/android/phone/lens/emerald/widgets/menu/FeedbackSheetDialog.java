/*
 * Builds the whole sheet in code: a row of two equal-width icon buttons, then a reason title and a
 * row of three reason options, both hidden at first. Click handling goes to the listener classes,
 * which get this dialog and an index: 0 and 1 for the two buttons, and 0 to 2 for the options.
 * Sending runs through sendFeedback, which asks buildFeedbackRequest for a request built from
 * params and runs it on LensExecutor. The RPC service is looked up once, in the constructor, and
 * may be null.
 */
package com.alipay.android.phone.lens.emerald.widgets.menu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.obfuscated.FeedbackOptionListener;
import com.alipay.android.phone.lens.obfuscated.FeedbackSheetClickListener;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesRpcService;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FeedbackRpcRequest;

import java.util.HashMap;

/**
 * Bottom sheet asking whether a recognition result helped: like / dislike, and on dislike three
 * reasons (content error, information insufficient, other). Each answer is sent as a
 * FeedbackRpcRequest carrying the result's trace id and scanned image url.
 */
public class FeedbackSheetDialog extends Dialog {
    public static int DEFAULT_MODE;
    /**
     * Source of the traceId and scanImageUrl sent with each answer; when it is null, no feedback
     * is ever sent.
     */
    public final HashMap<String, String> params;
    public final String key;
    public final HashMap<String, String> extras;
    public final EmeraldEyesRpcService rpcService;
    public View dislikeTitleView;
    public View dislikeOptionsView;
    public TextView contentErrorView;
    public TextView infoInsufficientView;
    public TextView otherView;
    public int normalTextColor = Color.parseColor("#333333");
    public int selectedTextColor = Color.parseColor("#1677FF");

    public FeedbackSheetDialog(Context context, HashMap<String, String> params, String key, HashMap<String, String> extras) {
        super(context);
        this.params = params;
        this.key = key;
        this.extras = extras;
        Object proxy = ServiceFactory.getRpcProxy(EmeraldEyesRpcService.class);
        // The instanceof check turns a missing proxy, or a proxy of another type, into null
        // instead of a ClassCastException, so code that uses rpcService must allow for null.
        rpcService = proxy instanceof EmeraldEyesRpcService ? (EmeraldEyesRpcService) proxy : null;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        FeedbackSheetIconButton like = new FeedbackSheetIconButton(context, null);
        FeedbackSheetIconButton dislike = new FeedbackSheetIconButton(context, null);
        // Each listener gets the pressed button first and the other button second, so one listener
        // class can serve both; 0 marks like and 1 marks dislike.
        like.setOnClickListener(new FeedbackSheetClickListener(this, like, dislike, 0));
        dislike.setOnClickListener(new FeedbackSheetClickListener(this, dislike, like, 1));
        // Width 0 with weight 1 makes the two buttons share the row equally; -2 is WRAP_CONTENT
        // for the height.
        buttons.addView(like, new LinearLayout.LayoutParams(0, -2, 1f));
        buttons.addView(dislike, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(buttons);
        TextView title = new TextView(context);
        title.setText("Why wasn't it helpful?");
        // Title and options start GONE and take no space; the dialog keeps them in fields so other
        // code can show them.
        title.setVisibility(View.GONE);
        dislikeTitleView = title;
        root.addView(title);
        LinearLayout options = new LinearLayout(context);
        options.setVisibility(View.GONE);
        dislikeOptionsView = options;
        // The action indices 0, 1 and 2 follow the order in which the options are added to the
        // row.
        contentErrorView = option(options, "Content error", 0);
        infoInsufficientView = option(options, "Not enough information", 1);
        otherView = option(options, "Other", 2);
        root.addView(options);
        setContentView(root);
    }

    /**
     * Each option gets the normal text colour, an equal share of the row's width, and a
     * FeedbackOptionListener holding this dialog and its action index.
     */
    private TextView option(LinearLayout options, String text, int action) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(normalTextColor);
        view.setOnClickListener(new FeedbackOptionListener(this, action));
        options.addView(view, new LinearLayout.LayoutParams(0, -2, 1f));
        return view;
    }

    /**
     * Keys missing from params leave those request fields null, because HashMap.get returns null;
     * category is copied as given.
     */
    public FeedbackRpcRequest buildFeedbackRequest(String category) {
        if (params == null) {
            return null;
        }
        FeedbackRpcRequest request = new FeedbackRpcRequest();
        request.traceId = params.get("traceId");
        request.scanImageUrl = params.get("scanImageUrl");
        request.category = category;
        return request;
    }

    /** Sends the feedback off the main thread (BitmapPostRunnable kind 22 calls the RPC). */
    public void sendFeedback(String category) {
        FeedbackRpcRequest request = buildFeedbackRequest(category);
        // A null request, which happens when params is null, sends nothing and reports nothing.
        if (request != null) {
            LensExecutor.execute(new BitmapPostRunnable(this, request, 22), true);
        }
    }
}
