/*
 * A ScrollView that cannot be scrolled by touch: it hides both scroll bars, lets its children
 * receive every gesture, and swallows any touch that reaches it without acting on it.
 */
package com.evdetra.account.login.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class NonScrollScrollView extends ScrollView {
    public NonScrollScrollView(Context context) {
        this(context, null);
    }

    public NonScrollScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NonScrollScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev) {
        // 阻止ScrollView拦截事件
        return false;
    }

    /**
     * Returning true without calling super means ScrollView's drag and fling handling never runs,
     * and the event also does not bubble up to the parent's onTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 禁止ScrollView处理触摸事件
        return true;
    }
}
