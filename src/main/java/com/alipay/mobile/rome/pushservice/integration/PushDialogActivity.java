/*
 * Builds its layout in code and fills the title and text from the intent that started it, then
 * again from every later intent delivered to this instance. The public context and intent fields
 * hold this activity and the intent last shown.
 */
package com.alipay.mobile.rome.pushservice.integration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ap.ps.notification.PushDialogClickListener;

/**
 * A push message shown as a dialog (push_show_style bit 1): its title and text, a button that
 * opens it (through PushDistributerService) and one that closes the dialog.
 */
public class PushDialogActivity extends Activity {
    public static final String DIALOG_ACTION = "alipay.pushservice.action.DIALOG";

    public Context context;
    public Intent intent;
    private TextView titleView;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        textView = new TextView(this);
        Button open = new Button(this);
        open.setText(android.R.string.ok);
        // The listener gets the activity and a button code: 0 for this OK button, 1 below for
        // cancel.
        open.setOnClickListener(new PushDialogClickListener(this, 0));
        Button close = new Button(this);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new PushDialogClickListener(this, 1));
        root.addView(titleView);
        root.addView(textView);
        root.addView(open);
        root.addView(close);
        setContentView(root);
        show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Called when the system reuses this instance for another intent; the dialog then switches
        // to the newer message.
        show(newIntent);
    }

    private void show(Intent pushIntent) {
        intent = pushIntent;
        // A missing extra gives null, which TextView shows as empty text.
        titleView.setText(pushIntent.getStringExtra("push_show_title"));
        textView.setText(pushIntent.getStringExtra("push_show_text"));
    }
}
