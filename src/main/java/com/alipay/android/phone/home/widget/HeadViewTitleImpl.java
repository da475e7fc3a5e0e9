/*
 * Header widget that inflates a layout holding a search bar and a scan icon, then lazily adds a
 * vertical info column with a city line and a weather line. Every constructor calls init, which
 * finds these views, makes the search text field unfocusable and attaches one shared
 * HeadViewTitleClickListener to both the field and the icon. setCityName and setWeather each call
 * ensureInfoLayout first, which builds the column on first use and makes it visible. The weather
 * line shows only while cityView exists and is visible, so the city name must be set before the
 * weather.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUSearchView;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.Callback;
import com.alipay.mobile.openplatform.biz.widget.HeadView;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HeadViewTitleImpl extends HeadView {
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Assigned in init from getContext and used to build every lazily created child view.
     */
    public Context context;
    public AUSearchView searchView;
    public LinearLayout infoLayout;
    public TextView cityView;
    public TextView weatherView;
    public AUIconView iconView;
    public LinearLayout headerLayout;
    /**
     * Created in init and reused by ensureInfoLayout, so taps on the info column reach the same
     * callback as taps on the search field and the icon.
     */
    public OnClickListener clickListener;
    public Callback clickCallback;

    public HeadViewTitleImpl(Context context) {
        super(context);
        init();
    }

    public HeadViewTitleImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadViewTitleImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the column only once; later calls only set it visible. It relies on headerLayout and
     * clickListener, which init sets before any setter can run.
     */
    public final void ensureInfoLayout() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
            return;
        }

        if (infoLayout == null) {
            infoLayout = new LinearLayout(context);
            infoLayout.setOrientation(LinearLayout.VERTICAL);
            int height = getResources().getDimensionPixelOffset(R.dimen.offset_t_34);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, height);
            // Weight 0 keeps the column at its wrap-content width, so any spare width goes to the
            // header's other children.
            lp.weight = 0;
            lp.topMargin = getResources().getDimensionPixelOffset(
                    R.dimen.offset_t_13);
            lp.leftMargin = getResources().getDimensionPixelOffset(
                    R.dimen.offset_t_12);
            lp.height = height;
            // Index 0 places the column ahead of the views already in the header.
            headerLayout.addView(infoLayout, 0, lp);
            infoLayout.setOnClickListener(clickListener);
        }
        infoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from each constructor after super, so the view tree exists before any setter is called.
     */
    public final void init() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "5", void.class).isSupported) {
            return;
        }

        context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.h5_head_view_title, this, true);
        headerLayout = (LinearLayout) findViewById(R.id.header);

        searchView = (AUSearchView) findViewById(R.id.searchbar);
        iconView = (AUIconView) findViewById(R.id.scan_button);

        EditText editView = searchView.getSearchEditView();
        // With no hint and no focus, a tap on the field does not start editing; it fires
        // clickListener instead.
        editView.setHint("");
        editView.setFocusable(false);
        editView.setFocusableInTouchMode(false);

        searchView.setColorOriginalWhiteBgStyle();
        searchView.setHomeStyle();

        clickListener = new HeadViewTitleClickListener(this);
        editView.setOnClickListener(clickListener);
        iconView.setOnClickListener(clickListener);
    }

    @Override
    public void setCityName(String cityName) {
        if (redirectTarget != null && PatchProxy.proxy(cityName, this, redirectTarget, "6", String.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HeadViewTitleImpl", "setCityName, cityName: " + cityName);
        // The info column is shown even when the name is empty, so an empty name leaves the column
        // visible with the city line hidden.
        ensureInfoLayout();
        if (TextUtils.isEmpty(cityName)) {
            // Hiding the city does not touch weatherView; an already shown weather line stays
            // until setWeather is called again.
            if (cityView != null) {
                cityView.setVisibility(View.GONE);
            }
        } else {
            if (cityView == null) {
                cityView = new TextView(context);
                // Converts dp to pixels: at density 3, the 85dp maximum width is 255 px and the
                // 2dp drawable padding is 6 px.
                float density = context.getResources().getDisplayMetrics().density;
                cityView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                cityView.setMaxLines(1);
                cityView.setTextColor(Color.WHITE);
                float maxWidth = 85 * density;
                cityView.setMaxWidth((int) maxWidth);
                cityView.setEllipsize(TextUtils.TruncateAt.END);
                // This call sets the gravity of the head view itself, not of cityView.
                setGravity(Gravity.CENTER_VERTICAL);
                Drawable arrowIcon = ContextCompat
                        .getDrawable(getContext(), R.drawable.head_view_title_arrow);
                cityView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowIcon,
                        null);
                int drawablePadding = (int) (2 * density);
                cityView.setCompoundDrawablePadding(drawablePadding);
                // Index 0 keeps the city line at the top of the vertical column.
                infoLayout.addView(cityView, 0);
            }
            cityView.setText(cityName);
            cityView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setClickCallBack(Callback callback) {
        if (redirectTarget != null && PatchProxy.proxy(callback, this, redirectTarget, "7", Callback.class, void.class).isSupported) {
            return;
        }
        clickCallback = callback;
    }

    @Override
    public void setWeather(String weatherCode, String temper) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{weatherCode, temper, String.class, String.class, void.class}, this, redirectTarget, "8").isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HeadViewTitleImpl", "setWeather, weatherCondition: " + weatherCode + ", temperature: " + temper);
        ensureInfoLayout();

        // Weather is hidden when either string is empty or when the city is absent or hidden; for
        // example, weatherCode "Cloudy" with an empty temper hides it.
        if (TextUtils.isEmpty(weatherCode) || TextUtils.isEmpty(temper) || cityView == null
            || cityView.getVisibility() != View.VISIBLE) {
            if (weatherView != null) {
                weatherView.setVisibility(View.GONE);
            }
        } else {
            if (weatherView == null) {
                weatherView = new TextView(context);
                Resources resources = context.getResources();
                // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX
                // to avoid scaling it twice.
                float textSize = resources.getDimension(R.dimen.font_size_26);
                weatherView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                int white60 = ContextCompat.getColor(context, R.color.white60);
                weatherView.setTextColor(white60);
                // Appended at the end, so it sits below the city line.
                infoLayout.addView(weatherView);
            }
            // The code and the temperature are joined with one space: "Cloudy" and "20" give
            // "Cloudy 20".
            String weathersTips = weatherCode + " " + temper;
            weatherView.setText(weathersTips);
            weatherView.setVisibility(View.VISIBLE);
        }
    }
}
