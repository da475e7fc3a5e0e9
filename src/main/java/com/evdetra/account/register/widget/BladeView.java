/*
 * Draws a vertical strip of index letters, with the chosen one on a filled circle, and turns
 * touches on the strip into letter callbacks. dispatchTouchEvent maps each touch's y to a row,
 * moves the chosen index through onItemTouchInvalidate and reports to the registered
 * OnItemClickListener. onDraw paints from the same letterList, rows and choose fields.
 * notifyLetterListChanged replaces the letters, and setSelection moves the highlight without
 * calling the listener. All the class's own method bodies except sneakyThrow first offer the call
 * to PatchProxy when the static changeQuickRedirect is set, and return its result if it reports
 * isSupported; the constructors hand control to ConstructorCode.afterSuper instead.
 */
package com.evdetra.account.register.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.utils.CommonUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.LoginColorTokenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BladeView 导航条
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api",
        Level = "product", Product = "\u767b\u5f55")
public class BladeView extends View implements View_onTouchEvent_androidviewMotionEvent_stub {

    /**
     * Static and shared by every instance; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 回调
    private OnItemClickListener onItemClickListener;
    //显示的字母数组
    protected List<String> letterList;
    // 选中
    int choose = 0;
    // 行数
    int rows = 0;
    /**
     * Reused for every letter: onDraw resets it after each one, so colour, anti-aliasing and text
     * size are set again on every pass of the loop.
     */
    Paint letterPaint;
    /**
     * 选中字母背后圆形的画笔
     */
    Paint circlePaint;
    /**
     * 为 true 时绘制透明背景，否则绘制卡片色背景
     */
    boolean showBackground;
    private Context context;
    private Bitmap searchBitmap;

    /**
     * When the proxy returns a ConstructorCode, only afterSuper runs here, so letterList and both
     * paints stay null and choose and rows stay 0.
     */
    public BladeView(Context context) throws Throwable {
        super(context);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "0", new Object[]{context}) : null;
        if (code != null) {
            code.afterSuper(this);
        } else {
            // Default strip of 28 entries: a star, A to Z and #. It is a mutable ArrayList so that
            // notifyLetterListChanged can clear and refill it in place.
            this.letterList = new ArrayList<String>(Arrays.asList("★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                    "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
            this.choose = 0;
            // rows starts from the 28 initial entries. notifyLetterListChanged updates it to the
            // new list size, so cell height and touch mapping follow that count.
            this.rows = letterList.size();
            this.letterPaint = new Paint();
            this.circlePaint = new Paint();
            this.showBackground = true;
            this.context = context;
            this.searchBitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(getResources(), 2030370865);
            // The decoded resource is scaled to 30 by 30 pixels, and the scaled copy replaces the
            // field.
            searchBitmap = Bitmap.createScaledBitmap(searchBitmap, 30, 30, true);
        }
    }

    /**
     * Same initialization as the one-argument constructor.
     */
    public BladeView(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "1", new Object[]{context, attrs}) : null;
        if (code != null) {
            code.afterSuper(this);
        } else {
            this.letterList = new ArrayList<String>(Arrays.asList("★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                    "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
            this.choose = 0;
            this.rows = letterList.size();
            this.letterPaint = new Paint();
            this.circlePaint = new Paint();
            this.showBackground = true;
            this.context = context;
            this.searchBitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(getResources(), 2030370865);
            searchBitmap = Bitmap.createScaledBitmap(searchBitmap, 30, 30, true);
        }
    }

    /**
     * Same initialization as the one-argument constructor.
     */
    public BladeView(Context context, AttributeSet attrs, int defStyle) throws Throwable {
        super(context, attrs, defStyle);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        ConstructorCode code = redirect != null
                ? PatchProxy.proxy(redirect, "2", new Object[]{context, attrs, Integer.valueOf(defStyle)}) : null;
        if (code != null) {
            code.afterSuper(this);
        } else {
            this.letterList = new ArrayList<String>(Arrays.asList("★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                    "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
            this.choose = 0;
            this.rows = letterList.size();
            this.letterPaint = new Paint();
            this.circlePaint = new Paint();
            this.showBackground = true;
            this.context = context;
            this.searchBitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(getResources(), 2030370865);
            searchBitmap = Bitmap.createScaledBitmap(searchBitmap, 30, 30, true);
        }
    }

    /**
     * Touch Event
     */
    private boolean __onTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "4", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Ends in View's default onTouchEvent.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean __onTouchEvent_stub(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "3", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouchEvent_stub_private(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "11", MotionEvent.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Subclasses go straight to the View default. Only an exact BladeView is routed
            // through DexAOPEntry.
            if (getClass() != BladeView.class) {
                return __onTouchEvent_stub_private(event);
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(BladeView.class, this, event);
        } catch (Throwable throwable) {
            // Any Throwable, including checked ones, leaves this method unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    //字母按下处理逻辑
    private void onItemTouchDown(int index, float height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{index, height, int.class, float.class, void.class},
                this, redirect, "8").isSupported) {
            return;
        }
        AliUserLog.i("BladeView", letterList.size() + " " + index);
        // Out-of-range rows, from touches above or below the letters, send nothing.
        if (index >= 0 && index < letterList.size() && this.onItemClickListener != null) {
            onItemClickListener.onItemTouchDown(letterList.get(index), height);
        }
    }

    //字母切换
    private void onItemTouchInvalidate(int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(index), this, redirect, "9", int.class, void.class).isSupported) {
            return;
        }
        // Repeated moves within the same row return here, so onItemClick fires once per row
        // change, not once per event. The range check drops rows outside the list.
        if (this.choose == index || (index < 0 || index >= letterList.size())) {
            return;
        }
        // The listener is called before choose changes and before the redraw is queued.
        performItemClicked(index);
        this.choose = index;
        invalidate();
    }

    //抬起手指回调
    private void onItemTouchUp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            return;
        }
        if (this.onItemClickListener != null) {
            onItemClickListener.onItemTouchUp();
        }
    }

    private void performItemClicked(int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(index), this, redirect, "12", int.class, void.class).isSupported) {
            return;
        }
        if (this.onItemClickListener != null) {
            onItemClickListener.onItemClick(letterList.get(index));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(ev, this, redirect, "5", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        // Every event is consumed here and super.dispatchTouchEvent is never called, so View's
        // normal dispatch does not reach onTouchEvent.
        final int action = ev.getAction();
        final float y = ev.getY();
        // The row comes from the fraction of the height. With height 560, 28 rows and y 100, this
        // gives 100/560*28 = 5, which is "E" in the default list. The int cast truncates toward
        // zero, so y of -5 gives -0.25, which becomes 0, and that slight overshoot above the top
        // still selects the first row.
        final int index = (int) (y / getHeight() * rows);
        // Centre of that row in view pixels: with the numbers above, (5 + 0.5) * 20 = 110.
        float height = (index + 0.5f) * ((float) getHeight() / rows);
        AliUserLog.i("BladeView Position", y + " " + index);
        switch (action) {
            // UP and CANCEL both report the end of a gesture through onItemTouchUp.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onItemTouchUp();
                return true;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Order matters: the click for a row change fires first, then onItemTouchDown
                // fires on every DOWN and MOVE, even when the row is unchanged.
                onItemTouchInvalidate(index);
                onItemTouchDown(index, height);
                break;

            default:
                break;
        }
        return true;
    }

    public void notifyLetterListChanged(List<String> letterLists) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(letterLists, this, redirect, "6", List.class, void.class).isSupported) {
            return;
        }
        if (letterLists != null) {
            letterList.clear();
            letterList.addAll(letterLists);
            // Math.max keeps rows at least 1 for an empty list, so the divisions in
            // dispatchTouchEvent and onDraw never divide by zero.
            rows = Math.max(letterList.size(), 1);
            // Selects the first letter and fires onItemClick for it. If choose is already 0 or the
            // list is empty, nothing fires and choose keeps its value.
            onItemTouchInvalidate(0);
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "7", Canvas.class, void.class).isSupported) {
            return;
        }

        super.onDraw(canvas);

        if (showBackground) {
            canvas.drawColor(Color.parseColor("#00000000"));
        } else {
            canvas.drawColor(AUTokenManager.getToken(context, ColorToken.COLOR_CARD));

        }

        int height = getHeight();
        int width = getWidth();
        // Integer division: 560 px over 28 rows gives 20 px cells. With 570 px the cells are still
        // 20 px, and the remaining 10 px at the bottom are left undrawn.
        int cellHeight = height / rows;

        for (int i = 0; i < letterList.size(); i++) {

            //bladeview font color
            letterPaint.setColor(AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_ASSIST));
            letterPaint.setAntiAlias(true);
            // Compares the view height in raw pixels against 400, while both text sizes are given
            // in dp.
            if (height < 400) {
                letterPaint.setTextSize(CommonUtil.dp2Px(8));
            } else {
                letterPaint.setTextSize(CommonUtil.dp2Px(11));
            }

            // The circle's radius is half the view width, centred on the middle of the cell. With
            // width 40, cells of 20 and i of 3, the centre is (20, 70) and the radius is 20.
            if (i == this.choose) {
                letterPaint.setColor(AUTokenManager.getToken(context, ColorToken.COLOR_WHITE));
                //circle color
                com.pelrilia.leopard.token.ColorToken token = com.pelrilia.leopard.token.ColorToken.COLOR_TEXT_BRAND;
                // LoginColorTokenUtil chooses between the brand token's light and dark colours.
                circlePaint.setColor(LoginColorTokenUtil.getColor(context, token.getLightColor(), token.getDarkColor()));

                canvas.drawCircle(width / 2, i * cellHeight
                        + cellHeight / 2.0F, width / 2, circlePaint);
            }

            // Centres the text horizontally: half the width (integer division) minus half the
            // measured text width.
            float xPos = width / 2 - letterPaint.measureText(letterList.get(i)) / 2;
            // The baseline sits three quarters of the way down the cell. With i of 3 and cells of
            // 20 it is at 75.
            canvas.drawText(letterList.get(i), xPos, i * cellHeight
                    + cellHeight * 3.0F / 4.0F, letterPaint);

            // Both paints go back to their defaults so the next letter does not inherit the
            // highlight colour.
            letterPaint.reset();
            circlePaint.reset();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "13", OnItemClickListener.class,
                void.class).isSupported) {
            return;
        }
        // Null is accepted, and each callback site checks for it.
        this.onItemClickListener = listener;
    }

    public void setSelection(String selectLetter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(selectLetter, this, redirect, "14", String.class, void.class).isSupported) {
            return;
        }
        // indexOf returns -1 for a letter that is absent, and the range check then ignores it.
        // Unlike a touch, this path never calls the listener.
        int index = letterList.indexOf(selectLetter);
        if (choose != index && (index >= 0 && index < letterList.size())) {
            choose = index;
            invalidate();
        }
    }

    /**
     * onItemTouchDown receives the letter and its row's centre y for each DOWN or MOVE inside the
     * list. onItemClick fires only when the chosen row changes, by touch or by a list refresh.
     * onItemTouchUp fires on UP or CANCEL.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api",
            Level = "product", Product = "\u767b\u5f55")
    public interface OnItemClickListener {
        void onItemTouchDown(String s, float f);

        void onItemTouchUp();

        void onItemClick(String s);
    }
}
