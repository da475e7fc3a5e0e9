/*
 * The constructor builds one horizontal line holding a city view and a weather view, both hidden
 * until text arrives. setCityName and setWeather then toggle them. setWeather reads the city
 * view's visibility, so the city must be set first. Weather set while no city is visible stays
 * hidden until setWeather is called again.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.openplatform.biz.Callback;
import com.alipay.mobile.openplatform.biz.widget.HeadView;

/** The body of the home head: city and weather in one line; a tap reports to the callback like the title's does. */
public class HeadViewBodyImpl extends HeadView {
    public final TextView cityView;
    public final TextView weatherView;
    public Callback clickCallback;

    public HeadViewBodyImpl(Context context) {
        super(context);
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER_VERTICAL);
        cityView = new TextView(context);
        weatherView = new TextView(context);
        // Size uses COMPLEX_UNIT_DIP rather than sp, so the text does not follow the system font
        // scale.
        for (TextView tv : new TextView[]{cityView, weatherView}) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tv.setTextColor(Color.WHITE);
            tv.setMaxLines(1);
            tv.setVisibility(View.GONE);
            line.addView(tv);
        }
        addView(line);
        // The whole head is the tap target; the callback always gets two empty strings.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick("", "");
                }
            }
        });
    }

    @Override
    public void setCityName(String cityName) {
        cityView.setText(cityName);
        // Null or empty hides the city, which also keeps any later weather hidden.
        cityView.setVisibility(TextUtils.isEmpty(cityName) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setClickCallBack(Callback callback) {
        clickCallback = callback;
    }

    /** Shown only with a city, as "code temperature". */
    @Override
    public void setWeather(String weatherCode, String temper) {
        // Example: code A and temper 20 with the city visible give "A 20". If either is empty or
        // the city is hidden, the text is cleared and the view is gone.
        boolean show = !TextUtils.isEmpty(weatherCode) && !TextUtils.isEmpty(temper) && cityView.getVisibility() == View.VISIBLE;
        weatherView.setText(show ? weatherCode + " " + temper : "");
        weatherView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
