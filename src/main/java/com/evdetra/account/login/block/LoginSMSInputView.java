/*
 * A six-box SMS code entry widget, where one EditText holds the digits and a row of TextView boxes
 * only displays them. Each edit runs afterTextChanged, which copies each character into its box,
 * resets every box to the normal background and hides all cursors. It then highlights the next
 * empty box, restarts the blinking cursor there, and calls the listener once six characters are
 * present. init must build both backgrounds before initViews, because initViews creates the boxes
 * and assigns those drawables. setInputListener must be called before a sixth digit can arrive.
 */
package com.evdetra.account.login.block;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.token.ColorToken;
import com.evdetra.account.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginSMSInputView extends RelativeLayout implements TextWatcher {
    private static String TAG = "LoginSMSInputView";

    /**
     * Holds the real input; the boxes are views of its text and never hold state of their own.
     */
    EditText editText;
    /**
     * One box per digit; index i shows the character at position i of the EditText text.
     */
    private List<TextView> smsInputBoxList = new ArrayList<>();
    /**
     * Runs parallel to smsInputBoxList, so the same index selects a box and its cursor.
     */
    List<View> cursorList = new ArrayList<>();
    private LayerDrawable highlightBg;
    /**
     * A single instance shared by every box that is not the next one to fill.
     */
    private GradientDrawable normalBg = new GradientDrawable();

    private SMSInputListener inputListener;
    private int smsInputBoxSize = ViewUtil.dp2px(45);
    /**
     * Read from the XML attribute and false by default, so the plain Context constructor always
     * gets the dark, unthemed look.
     */
    private boolean isSupportedTheme;
    /**
     * Index of the box whose cursor the blink runnable toggles; set in afterTextChanged and
     * starting at 0.
     */
    int currentIndex = 0;
    private static final int FLASHING_INTERVAL_TIME = 500;
    //短信验证码位数
    private static final int SMS_NUMBER_SIZE = 6;

    public LoginSMSInputView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LoginSMSInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LoginSMSInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The theme flag is read first because both background drawables depend on it, and the
     * drawables must exist before initViews hands them to the boxes.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoginSMSInputView);
            isSupportedTheme = ta.getBoolean(R.styleable.LoginSMSInputView_supported_theme, false);
            ta.recycle();
        }

        int radius = ViewUtil.dp2px(12);
        int stroke = ViewUtil.dp2px(1);
        normalBg.setCornerRadius(radius);
        if (isSupportedTheme) {
            normalBg.setColor(ColorToken.COLOR_BG_TERTIARY.getColor());
        } else {
            normalBg.setColor(Color.parseColor("#2B2D33"));
            normalBg.setStroke(stroke, Color.parseColor("#1AFFFFFF"));
        }

        // The themed highlight is one layer with an accent stroke; the other branch stacks a
        // top-to-bottom gradient beneath a dark fill layer.
        if (isSupportedTheme) {
            GradientDrawable hBg = new GradientDrawable();
            hBg.setCornerRadius(radius);
            hBg.setColor(ColorToken.COLOR_BG_TERTIARY.getColor());
            hBg.setStroke(stroke, ColorToken.COLOR_BUTTON_SWITCH.getColor());

            highlightBg = new LayerDrawable(new Drawable[]{hBg});
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            gradientDrawable.setColors(new int[]{Color.parseColor("#7CC4F6"), Color.parseColor("#A3A1FF")});
            gradientDrawable.setCornerRadius(radius);
            GradientDrawable mainDrawable = new GradientDrawable();
            mainDrawable.setShape(GradientDrawable.RECTANGLE);
            mainDrawable.setStroke(stroke, Color.TRANSPARENT);
            mainDrawable.setColor(Color.parseColor("#2B2D33"));
            mainDrawable.setCornerRadius(radius);

            highlightBg = new LayerDrawable(
                    new Drawable[]{gradientDrawable, mainDrawable});
        }

        initViews(context);
    }

    /**
     * Spreads the boxes evenly with equal gaps around them and centres them vertically. For
     * example, a 720 px wide, 150 px tall view with 90 px boxes gives a gap of (720 - 540) / 7 =
     * 25 px after integer division and a top margin of (150 - 90) / 2 = 30 px.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!smsInputBoxList.isEmpty()) {
            //一共6个输入框
            int inputBoxSize = smsInputBoxSize;
            int listSize = smsInputBoxList.size();

            //计算左右间距
            int padding = (right - left - inputBoxSize * listSize) / (listSize + 1);

            //垂直居中
            int topMargin = (bottom - top - inputBoxSize) / 2;
            //重新设置每个输入框的边距
            for (TextView inputBox : smsInputBoxList) {
                // Margins go on each box's inflated root, not the TextView itself; that root sits
                // in the wrapper LinearLayout, hence the cast.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((View) inputBox.getParent()).getLayoutParams();
                params.leftMargin = padding;
                params.topMargin = topMargin;
                ((View) inputBox.getParent()).setLayoutParams(params);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Tracing "123": boxes 0 to 2 show 1, 2 and 3, boxes 3 to 5 are blank, all use normalBg and
     * all cursors hide. Box 3 then gets highlightBg and a visible cursor, currentIndex becomes 3
     * and blinking restarts. The length filter caps text at six, so indexes stay inside both
     * lists.
     */
    @Override
    public void afterTextChanged(Editable s) {

        SmartAssistantUserLog.d(TAG, "get text:" + s);
        String text = s.toString();

        int currentSize = text.length();
        int count = smsInputBoxList.size();

        //已输入的数字依次显示
        for (int i = 0; i < currentSize; i++) {
            TextView textView = smsInputBoxList.get(i);
            textView.setBackground(normalBg);
            textView.setText(String.valueOf(text.charAt(i)));
            textView.invalidate();

            View cursorView = cursorList.get(i);
            cursorView.setVisibility(View.INVISIBLE);
        }

        //其他的隐藏文本
        for (int i = currentSize; i < count; i++) {
            TextView textView = smsInputBoxList.get(i);
            textView.setText("");
            textView.setBackground(normalBg);
            textView.invalidate();

            View cursorView = cursorList.get(i);
            cursorView.setVisibility(View.INVISIBLE);
        }

        int nextIndex = text.length();
        // Removing the pending blink before posting a new one keeps a single loop running;
        // otherwise each edit would add another loop and speed up the blinking.
        removeCallbacks(runnable);
        // With all six digits entered, no box is highlighted and the blink stays stopped.
        if (nextIndex < count) {
            //下次输入使用突出显示的输入框
            TextView textView = smsInputBoxList.get(nextIndex);
            textView.setBackground(highlightBg);

            View cursorView = cursorList.get(nextIndex);
            cursorView.setVisibility(View.VISIBLE);
            currentIndex = nextIndex;
            post(runnable);
        }

        // The listener receives the full text on every change that leaves six characters,
        // including a programmatic setText.
        if (currentSize >= SMS_NUMBER_SIZE) {
            inputListener.finishInput(text);
        }
    }

    /**
     * Toggles the current cursor's visibility and reposts itself every 500 ms; only
     * removeCallbacks in afterTextChanged or onDetachedFromWindow ends the loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            View cursorView = cursorList.get(currentIndex);
            cursorView.setVisibility(cursorView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            postDelayed(this, FLASHING_INTERVAL_TIME);
        }
    };

    /**
     * 清空
     */
    public void clear() {
        // Goes through afterTextChanged, which blanks every box and highlights the first.
        editText.setText("");
    }

    public EditText getTextView() {
        return editText;
    }

    /**
     * Inflates the layout into this view, replaces the wrapper's children with six freshly built
     * boxes and wires up focus and blinking.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sms_input, this);
        editText = (EditText) findViewById(R.id.sms_input);

        //inputViewGroup
        LinearLayout wrapper = findViewById(R.id.sms_input_wrapper);
        wrapper.removeAllViews();
        // Keeps the boxes from taking focus, so typing always reaches the EditText; taps on a box
        // instead call requestEditFocus.
        wrapper.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wrapper.setBackgroundColor(0);

        editText.addTextChangedListener(this);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SMS_NUMBER_SIZE)});
        // The box list is still empty at this point, so the per-box loops have nothing to update.
        afterTextChanged(editText.getText());

        //添加6个输入框
        setWillNotDraw(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestEditFocus();
            }
        };
        for (int i = 0; i < SMS_NUMBER_SIZE; i++) {
            View inputBoxALl = LayoutInflater.from(context).inflate(R.layout.view_sms_input_box, wrapper, false);
            inputBoxALl.setOnClickListener(listener);
            TextView inputBox = inputBoxALl.findViewById(R.id.tv_verify_box);
            View inputBoxCursor = inputBoxALl.findViewById(R.id.v_cursor);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputBoxALl.getLayoutParams();
            layoutParams.width = smsInputBoxSize;
            layoutParams.height = smsInputBoxSize;
            inputBoxALl.setLayoutParams(layoutParams);
            if (isSupportedTheme) {
                inputBox.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
            }
            // Starting with the first box highlighted matches what afterTextChanged shows for
            // empty text.
            inputBox.setBackground(i == 0 ? highlightBg : normalBg);
            smsInputBoxList.add(inputBox);
            cursorList.add(inputBoxCursor);
            wrapper.addView(inputBoxALl);
        }
        // Moving the caret to the end on focus makes new digits append rather than insert
        // mid-code.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setSelection(editText.getText().length());
                }
            }
        });
        // Focus and the keyboard are requested 400 ms later instead of during construction.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestEditFocus();
            }
        }, 400);
        // Starts blinking the cursor of box 0, since currentIndex is still 0.
        post(runnable);
    }

    /**
     * Besides focusing the EditText and putting the caret at the end, this asks the input method
     * to show the soft keyboard.
     */
    public void requestEditFocus() {
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /** Fills the code in (at most six digits), as if typed. */
    public void setText(String code) {
        // The EditText's length filter trims longer codes to six, and the change triggers
        // afterTextChanged, so a full code also reaches the listener.
        editText.setText(code);
        editText.setSelection(editText.getText().length());
    }

    public void showKeyBoard() {
        requestEditFocus();
    }

    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, so the keyboard is hidden for the window this view is
        // attached to.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setInputListener(SMSInputListener listener) {
        inputListener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting blink loop once the view leaves the window.
        removeCallbacks(runnable);
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public interface SMSInputListener {
        /**
         * 输入结束监听事件
         *
         * @param code 输入的短信验证码
         */
        void finishInput(String code);
    }
}
