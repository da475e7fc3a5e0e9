package com.alipay.mobile.openplatform.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alipay.mobile.openplatform.biz.Callback;

/** A home head view (title or body, a row the title centres vertically) that shows the city and weather and reports clicks. */
public abstract class HeadView extends LinearLayout {
    public HeadView(Context context) {
        super(context);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setCityName(String cityName);

    public abstract void setClickCallBack(Callback callback);

    public abstract void setWeather(String weatherCode, String temper);
}
