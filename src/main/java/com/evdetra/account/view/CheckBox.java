/*
 * An image view that acts as a two-state check box: it shows one drawable when checked and another
 * when unchecked, flips state on each click, and tells one optional listener about each change.
 * The state and both drawables can come from XML attributes at construction or be set later. Every
 * path that changes the state or the shown drawable ends in updateCheckBoxState, which keeps the
 * image in step with isChecked.
 */
package com.evdetra.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product", Product = "登录")
public class CheckBox extends ImageView {

    /**
     * 勾选状态变化监听
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product", Product = "登录")
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBox buttonView, boolean isChecked);
    }

    private boolean isChecked = false;

    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    private OnCheckedChangeListener onCheckedChangeListener;

    public CheckBox(Context context) {
        super(context);
        initView(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Runs from every constructor. With no attributes, as in the one-argument constructor, both
     * drawables stay null, so no image is set until a setter supplies one.
     */
    public final void initView(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CheckBox);

            checkedDrawable = typedArray.getDrawable(R.styleable.CheckBox_checkedDrawable);
            uncheckedDrawable = typedArray.getDrawable(R.styleable.CheckBox_uncheckedDrawable);
            // The initial state from XML is stored directly rather than through setChecked, so no
            // listener is called here.
            isChecked = typedArray.getBoolean(R.styleable.CheckBox_checked, false);

            typedArray.recycle();
        }

        updateCheckBoxState();

        // A view holds one click listener, so a listener set later through setOnClickListener
        // replaces this one and stops clicks from toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * @return true is checked
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * @param checked true is checked
     */
    public void setChecked(boolean checked) {

        // Setting the same value again does nothing, so the listener hears only real changes; for
        // example, calling setChecked(true) twice gives one callback.
        if (this.isChecked != checked) {
            this.isChecked = checked;
            updateCheckBoxState();

            if (this.onCheckedChangeListener != null) {
                this.onCheckedChangeListener.onCheckedChanged(this, this.isChecked);
            }
        }
    }

    /**
     * @param checkedDrawable 勾选图标
     */
    public void setCheckedDrawable(Drawable checkedDrawable) {
        this.checkedDrawable = checkedDrawable;
        // The image is redrawn only if this drawable belongs to the current state; otherwise it
        // shows on the next change of state.
        if (isChecked) {
            updateCheckBoxState();
        }
    }

    /**
     * @param onCheckedChangeListener 勾选状态变化监听接口
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * @param uncheckedDrawable 未勾选图标
     */
    public void setUncheckedDrawable(Drawable uncheckedDrawable) {
        this.uncheckedDrawable = uncheckedDrawable;
        if (!isChecked) {
            updateCheckBoxState();
        }
    }

    /**
     * 点击切换形态（勾选变未勾选/未勾选为勾选）
     */
    public void toggle() {
        setChecked(!isChecked);
    }

    /**
     * A null drawable for the current state leaves the earlier image in place, so the view can
     * keep showing the other state's image.
     */
    public final void updateCheckBoxState() {
        if (isChecked) {
            if (checkedDrawable != null) {
                setImageDrawable(checkedDrawable);
            }
        } else {
            if (uncheckedDrawable != null) {
                setImageDrawable(uncheckedDrawable);
            }
        }
    }

}
