/*
 * Bottom bar of a fun-fact editor with a revert control and an edit control. setHasUserEditing
 * restyles both controls for whether the user has edited, replaces their click handlers and binds
 * Torch tracking with an spm id for each state. onFinishInflate looks up the child views and
 * applies the not-edited state. Each view is null-checked, so a call made before inflation, or
 * with a child id missing, just skips that view.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.R;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.lens.obfuscated.FunFactClickListener;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", Level = "product")
public final class FunFactEditorBottomLayout extends FrameLayout {
    /**
     * Child views found in onFinishInflate; they stay null until it runs.
     */
    public LinearLayout revertLayout;
    public ImageView revertIcon;
    public TextView revertLabel;
    public LinearLayout editLayout;
    public ImageView editIcon;
    public TextView editLabel;
    /**
     * Listeners set through the setters at the end of the class.
     */
    public View.OnClickListener onClickFinishListener;
    public View.OnClickListener onClickRevertListener;

    /**
     * Can be called again at any time: each call sets new listeners and rebinds tracking for the
     * current state.
     */
    public final void setHasUserEditing(boolean hasUserEditing, Map extParams) {
        LogCatLog.d("FunFactEditorBottomLayout", "setHasUserEditing, hasUserEditing=" + hasUserEditing);
        // A null map is replaced with an empty one before it is added as tracking parameters.
        extParams = extParams != null ? extParams : new HashMap();
        View imageView = this.revertIcon;
        if (imageView != null) {
            // The revert controls are dimmed to half opacity when nothing has been edited.
            imageView.setAlpha(hasUserEditing ? 1.0F : 0.5F);
        }
        TextView textView = this.revertLabel;
        if (textView != null) {
            textView.setAlpha(hasUserEditing ? 1.0F : 0.5F);
        }
        LinearLayout linearLayout = this.revertLayout;
        if (linearLayout != null) {
            // The listener is created with the editing flag, so a new one is needed whenever the
            // flag changes.
            linearLayout.setOnClickListener(new FunFactClickListener(this, hasUserEditing));
            TreeContext context = Torch.forView(this.revertLayout)
                    .setBizCode("explore")
                    .setSpm("a4435.b101915.c372488.d526912");
            // Reading the static map makes sure AutoTrackerUtils is initialized
            HashMap commonParams = AutoTrackerUtils.tokenCache;
            context.setLogEventListener(new ClientTimestampEventListener(0))
                    .addExtParam(extParams)
                    .addManualSpm(true)
                    .bind();
        }
        ImageView imageView2 = this.editIcon;
        if (imageView2 != null) {
            // With edits, the edit control shows the revert icon and label; without them, it shows
            // the other icon and the deselect-all label.
            imageView2.setImageResource(hasUserEditing ? R.drawable.ee_fun_fact_editor_bottom_revert_icon0 : R.drawable.ee_fun_fact_editor_bottom_revert_icon1);
        }
        TextView textView2 = this.editLabel;
        if (textView2 != null) {
            textView2.setText(hasUserEditing ? R.string.scanner_emerald_filter_fun_fact_revert : R.string.scanner_emerald_filter_fun_fact_deselect_all);
        }
        LinearLayout linearLayout2 = this.editLayout;
        if (linearLayout2 != null) {
            // The edit control's click goes through a ClickDispatcher built with 10 and this
            // layout.
            linearLayout2.setOnClickListener(new ClickDispatcher(10, this));
            // The tracking spm depends on the editing state, so clicks in each mode are logged
            // under different ids.
            TreeContext context = Torch.forView(this.editLayout)
                    .setBizCode("explore")
                    .setSpm(hasUserEditing ? "a4435.b101915.c372488.d526916" : "a4435.b101915.c372488.d531976");
            HashMap commonParams = AutoTrackerUtils.tokenCache;
            context.setLogEventListener(new ClientTimestampEventListener(0))
                    .addExtParam(extParams)
                    .addManualSpm(true)
                    .bind();
        }
    }

    public FunFactEditorBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.revertLayout = findViewById(R.id.fun_fact_editor_bottom_revert);
        this.revertIcon = findViewById(R.id.fun_fact_editor_bottom_revert_icon);
        this.revertLabel = findViewById(R.id.fun_fact_editor_bottom_revert_label);
        this.editLayout = findViewById(R.id.fun_fact_editor_bottom_edit);
        this.editIcon = findViewById(R.id.fun_fact_editor_bottom_edit_icon);
        this.editLabel = findViewById(R.id.fun_fact_editor_bottom_edit_label);
        // Applies the not-edited state once the children are found, so the bar starts dimmed and
        // showing deselect-all.
        setHasUserEditing(false, null);
    }

    /**
     * Stores the finish listener in its field; this setter does not attach it to any view.
     */
    public void setOnClickFinishListener(View.OnClickListener onClickFinishListener) {
        this.onClickFinishListener = onClickFinishListener;
    }

    /**
     * Stores the revert listener in its field; this setter does not attach it to any view.
     */
    public void setOnClickRevertListener(View.OnClickListener onClickRevertListener) {
        this.onClickRevertListener = onClickRevertListener;
    }
}
