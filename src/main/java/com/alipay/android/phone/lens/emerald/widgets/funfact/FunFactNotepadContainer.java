/*
 * Builds a vertical note in the middle of the page and appends one white, start-aligned line for
 * each fun fact that onItemChanged receives. It also keeps the items in a list in the same order.
 * getItems reads that list back as intent names, so the returned texts match the shown lines as
 * long as both change only here.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorViewModel;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;

import java.util.ArrayList;
import java.util.List;

/** The notepad fun-fact page: each fun fact of the batch written as one line of a note, in arrival order. */
public final class FunFactNotepadContainer extends BaseFunFactContainer {
    /** Lines the notepad starts with before any fun fact arrives, as {title, text}: none. */
    public static final String[][] notepadTexts = {};

    public final EmeraldEyesEditorViewModel viewModel;
    public final LinearLayout noteView;
    /**
     * Holds each accepted item in arrival order. getItems walks this list, so its order is the
     * order of the lines in noteView.
     */
    public final ArrayList<EmeraldEyesFunFactItem> items = new ArrayList<>();

    public FunFactNotepadContainer(Context context, EmeraldEyesEditorViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        noteView = new LinearLayout(context);
        noteView.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(noteView, params);
    }

    @Override
    public void onItemChanged(EmeraldEyesFunFactItem funFactItem) {
        // A null item adds neither a line nor a list entry, which keeps items and noteView's
        // children at equal counts.
        if (funFactItem == null) {
            return;
        }
        items.add(funFactItem);
        TextView line = new TextView(getContext());
        line.setTextColor(Color.WHITE);
        line.setGravity(Gravity.START);
        line.setText(funFactItem.getIntentName());
        noteView.addView(line);
    }

    @Override
    public List getItems() {
        List texts = new ArrayList();
        for (EmeraldEyesFunFactItem item : items) {
            texts.add(item.getIntentName());
        }
        return texts;
    }
}
