/*
 * Shows the lines from onGenerateLineList as one centred text joined by newlines, and reports that
 * text as its single item. The list is copied; each line's text comes from a LinePB, or from
 * String.valueOf for any other object, and blank texts are skipped. The fun-fact id comes from the
 * intent id sent with the lines, and onItemChanged fills it only while no id is set.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorViewModel;
import com.alipay.android.phone.lens.obfuscated.FunFactItemClickListener;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.LinePB;

import java.util.ArrayList;
import java.util.List;

/**
 * The fun-fact page of the text (OCR) filter: the recognised lines of the picture, one under another; a tap reports the
 * page's fun fact (FunFactItemClickListener mode 1). With no line it is an empty page.
 */
public final class FunFactTextContainer extends BaseFunFactContainer {
    /** No click mode / no line. */
    public static final int NONE = 0;

    public final EmeraldEyesEditorViewModel viewModel;
    public final int resultCode;
    public final ArrayList lines = new ArrayList();
    public EmeraldEyesFunFactItem funFact;
    public String funFactId;
    public final TextView textView;

    public FunFactTextContainer(Context context, EmeraldEyesEditorViewModel viewModel, int resultCode) {
        super(context);
        this.viewModel = viewModel;
        this.resultCode = resultCode;
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setOnClickListener(new FunFactItemClickListener(this, 1));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, params);
    }

    /** No recognised line (or only blank ones). */
    public boolean isEmptyPage() {
        return TextUtils.isEmpty(textView.getText());
    }

    @Override
    public void onGenerateLineList(String filterId, String intentId, ArrayList lineList) {
        // Replaces the old lines rather than appending, so each call shows only the latest list; a
        // null list leaves the page empty.
        lines.clear();
        if (lineList != null) {
            lines.addAll(lineList);
        }
        // Set even when intentId is null, which lets a later onItemChanged supply the item's own
        // id.
        funFactId = intentId;
        StringBuilder text = new StringBuilder();
        for (Object line : lines) {
            String lineText = line instanceof LinePB ? ((LinePB) line).text : String.valueOf(line);
            if (!TextUtils.isEmpty(lineText)) {
                // The separator goes only between kept lines; for example, "a", "" and "b" become
                // "a\nb".
                text.append(text.length() == 0 ? "" : "\n").append(lineText);
            }
        }
        textView.setText(text);
    }

    @Override
    public void onItemChanged(EmeraldEyesFunFactItem funFactItem) {
        funFact = funFactItem;
        // A null item still clears funFact but leaves funFactId as it was.
        if (funFactItem != null && funFactId == null) {
            funFactId = funFactItem.getIntentId();
        }
    }

    @Override
    public List getItems() {
        List items = new ArrayList();
        // Returns an empty list for an empty page, and otherwise one entry that holds all the
        // lines.
        if (!isEmptyPage()) {
            items.add(textView.getText().toString());
        }
        return items;
    }
}
