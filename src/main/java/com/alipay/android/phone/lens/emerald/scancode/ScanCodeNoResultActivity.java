package com.alipay.android.phone.lens.emerald.scancode;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.obfuscated.ScanCodeNoResultClickListener;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;

/**
 * "No code recognised" page of the code scanner: back and retry both close it, and the scan page then scans again.
 * extra_reason 1 = nothing was found in the picture.
 */
public final class ScanCodeNoResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView back = new TextView(this);
        back.setText("\u2039");
        back.setTextColor(Color.BLACK);
        back.setOnClickListener(new ScanCodeNoResultClickListener(this, 0));
        root.addView(back);
        TextView retry = new TextView(this);
        retry.setText("\u21BB");
        retry.setTextColor(Color.BLACK);
        retry.setOnClickListener(new ScanCodeNoResultClickListener(this, 1));
        root.addView(retry);
        setContentView(root);
    }
}
