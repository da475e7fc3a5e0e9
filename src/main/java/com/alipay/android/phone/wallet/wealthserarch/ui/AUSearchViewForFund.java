/*
 * A search bar widget that inflates its layout, wires a text watcher and a clear-button listener,
 * then applies colors, icons and a length limit. Every constructor runs init, which inflates the
 * views, reads XML text and hint, layers theme and then XML colors over resource defaults, and
 * applies them through initBtnStatus. The mHasInput flag, driven by the watcher, decides whether
 * the clear or voice button shows. Public style methods restyle the inflated views later and copy
 * text styling onto an optional custom tip view that can replace the edit field.
 */
package com.alipay.android.phone.wallet.wealthserarch.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.wallet.wealthsearch_api.R;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.api.AntUI;
import com.alipay.mobile.antui.basic.AUEditText;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.theme.AUAbsTheme;
import com.alipay.mobile.antui.theme.AUThemeKey;
import com.alipay.mobile.antui.theme.AUThemeManager;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", Level = "product", Product = ":android-phone-wallet-wealthsearch_api", ExportJarName = "unknown")
public class AUSearchViewForFund extends AURelativeLayout implements AntUI{

    public static ChangeQuickRedirect patchRedirect;
    private FrameLayout searchInputBoxContainer;

    private FrameLayout mSearchInputBg;

    /**
     * Comes from the isShowVoiceSearch attribute; while false, neither initBtnStatus nor
     * setButtonUnActivity makes the voice button visible.
     */
    private boolean isShowVoiceSearch = false;

    private int mEditHintColor;
    private int mEditIconColor;
    private int mEditTextColor;

    /**
     * Zero or below means no limit, since setInputMaxLength only installs a LengthFilter when this
     * is positive.
     */
    private int mInputMaxLength = -1;

    /**
     * Tracks whether the edit view holds text, so the button toggles only act when the field
     * changes between empty and non-empty.
     */
    private boolean mHasInput = false;

    private AUTextView mTvSearch;

    /**
     * view divider.
     */
    private View viewDivider;

    /**
     * true to seach input box is big size, false to normal size.
     * set by toBigSize method.
     */
    boolean isBigSize = false;

    /**
     * Search icon
     */
    private AUIconView mHintIconView;

    /**
     * search edit view.
     */
    AUEditText mSearchEditView;

    /**
     * clear icon
     */
    private AUIconView mClearButton;

    /**
     * voice icon.
     */
    private AUIconView mVoiceButton;

    public AUSearchViewForFund(Context context) {
        super(context);
        init(context, null);
    }

    public AUSearchViewForFund(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AUSearchViewForFund(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Order matters: the three-argument init must inflate and look up the views first, because
     * every later step dereferences them. Then initStyleByTheme overwrites the resource colors,
     * and initAttrStyle reads the XML colors with those values as defaults, so XML wins over theme
     * and theme wins over resources.
     */
    private void init(Context context, AttributeSet attrs) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, attrs, Context.class, AttributeSet.class, Void.TYPE}, this, patchRedirect, "13").isSupported) {
            return;
        }

        init(context, null, null);
        // With no attrs the SearchBar array is never read, so voice search stays off and the
        // length limit stays -1.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
            // Text set here passes through the watcher that was already registered, so non-empty
            // text sets mHasInput, which then keeps the voice button hidden in initBtnStatus.
            initContent(context, null, ta);
            initStyleByTheme(context);
            initAttrStyle(context, null, ta);
            ta.recycle();
        } else {
            initStyleByTheme(context);
        }

        // Has to follow the attribute reads so the collected colors and length limit are the ones
        // pushed onto the views.
        initBtnStatus();

    }

    /**
     * 编辑框有输入时显示清除按钮并隐藏语音按钮
     */
    final void setButtonActivity() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "21", Void.TYPE).isSupported) {
            return;
        }
        // Once text exists, later keystrokes return here, so visibility changed by other code,
        // such as addRightView hiding the buttons, stays until the box is emptied and refilled.
        if (mHasInput) {
            return;
        }
        mClearButton.setVisibility(VISIBLE);
        mVoiceButton.setVisibility(GONE);
        mHasInput = true;
    }

    /**
     * 输入清空时隐藏清除按钮，需要时显示语音按钮
     */
    final void setButtonUnActivity() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "22", Void.TYPE).isSupported) {
            return;
        }
        if (!mHasInput) {
            return;
        }
        mClearButton.setVisibility(GONE);
        // The voice button comes back only when the attribute enabled it; otherwise it stays
        // hidden.
        if (isShowVoiceSearch) {
            mVoiceButton.setVisibility(VISIBLE);
        }
        mHasInput = false;
    }

    private void setClearBtnClick() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "23", Void.TYPE).isSupported) {
            return;
        }
        // The listener clears the text and reopens the keyboard; clearing then reaches
        // setButtonUnActivity through the watcher.
        mClearButton.setOnClickListener(new AUSearchViewForFund$1(this));
    }

    /**
     * Add left view.
     *
     * @param view and its layout params.
     */
    public void addLeftView(View view, FrameLayout.LayoutParams layoutParams) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{view, layoutParams, View.class, FrameLayout.LayoutParams.class, Void.TYPE}, this, patchRedirect, "6").isSupported) {
            return;
        }
        // Needs a left_container in the inflated layout and non-null layoutParams, whose gravity
        // is overwritten; the hint icon is hidden so the added view takes its place.
        FrameLayout container = (FrameLayout) findViewById(R.id.left_container);
        mHintIconView.setVisibility(GONE);

        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
        container.addView(view, layoutParams);
    }

    /**
     * Add right view
     *
     * @param view add view.
     */
    public void addRightView(View view, FrameLayout.LayoutParams layoutParams) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{view, layoutParams, View.class, FrameLayout.LayoutParams.class, Void.TYPE}, this, patchRedirect, "7").isSupported) {
            return;
        }
        // Both icons are hidden now, but setButtonActivity shows the clear button again the next
        // time the box goes from empty to non-empty.
        mClearButton.setVisibility(GONE);
        mVoiceButton.setVisibility(GONE);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mSearchInputBg.addView(view, layoutParams);
    }

    /**
     * Get clear icon
     *
     * @return icon
     */
    public AUIconView getClearButton() {
        if (patchRedirect != null) {
            // A supported redirect supplies the returned view instead of the field; the other
            // getters follow the same pattern.
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "8", AUIconView.class);
            if (result.isSupported) {
                return (AUIconView) result.result;
            }
        }
        return mClearButton;
    }

    public AUIconView getHintIconView() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "9", AUIconView.class);
            if (result.isSupported) {
                return (AUIconView) result.result;
            }
        }
        return mHintIconView;
    }

    public AUTextView getSearchButton() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "10", AUTextView.class);
            if (result.isSupported) {
                return (AUTextView) result.result;
            }
        }
        return mTvSearch;
    }

    /**
     * Get search edit view
     *
     * @return edit view.
     */
    public AUEditText getSearchEditView() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "11", AUEditText.class);
            if (result.isSupported) {
                return (AUEditText) result.result;
            }
        }
        return mSearchEditView;
    }

    /**
     * Get voice icon 4 to customize voice search.
     *
     * @return voice icon
     */
    public AUIconView getVoiceButton() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "12", AUIconView.class);
            if (result.isSupported) {
                return (AUIconView) result.result;
            }
        }
        return mVoiceButton;
    }

    @Override
    public void init(Context context, AttributeSet attrs, TypedArray arrays) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, attrs, arrays, Context.class, AttributeSet.class, TypedArray.class, Void.TYPE}, this, patchRedirect, "14").isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this is what lets the findViewById calls below find the inflated children.
        inflater.inflate(R.layout.au_search_view_v2, this, true);

        mSearchEditView = (AUEditText) findViewById(R.id.search_input_box);

        mClearButton = (AUIconView) findViewById(R.id.search_clear_btn);
        mVoiceButton = (AUIconView) findViewById(R.id.search_voice_btn);
        mHintIconView = (AUIconView) findViewById(R.id.search_icon);
        mSearchInputBg = (FrameLayout) findViewById(R.id.search_bg);
        searchInputBoxContainer = (FrameLayout) findViewById(R.id.searchInputBoxContainer);
        viewDivider = findViewById(R.id.view_divider);
        mTvSearch = (AUTextView) findViewById(R.id.tv_search);
        // Listeners are added before initContent sets any text, so attribute text already updates
        // mHasInput.
        setTextChangedListner();
        setClearBtnClick();

        // Resource defaults only; initStyleByTheme and initAttrStyle may replace each of them.
        mEditHintColor = getResources().getColor(R.color.AU_COLOR_SEARCH_INPUT_HINT);
        mEditIconColor = getResources().getColor(R.color.AU_COLOR_SEARCH_INPUT_ICON);
        mEditTextColor = getResources().getColor(R.color.AU_COLOR_MAIN_CONTENT);

    }

    @Override
    public void initAttrStyle(Context context, AttributeSet attrs, TypedArray arrays) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, attrs, arrays, Context.class, AttributeSet.class, TypedArray.class, Void.TYPE}, this, patchRedirect, "15").isSupported) {
            return;
        }
        // Each getColor falls back to the current field, so an absent attribute keeps the earlier
        // value; with no editTextColor attribute, mEditTextColor stays at the theme color set just
        // before.
        isShowVoiceSearch = arrays.getBoolean(R.styleable.SearchBar_isShowVoiceSearch, false);
        mInputMaxLength = arrays.getInt(R.styleable.SearchBar_inputMaxLength, -1);
        mEditHintColor = arrays.getColor(R.styleable.SearchBar_editHintColor, mEditHintColor);
        mEditTextColor = arrays.getColor(R.styleable.SearchBar_editTextColor, mEditTextColor);
        mEditIconColor = arrays.getColor(R.styleable.SearchBar_editIconColor, mEditIconColor);
    }

    public final void initBtnStatus() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "16", Void.TYPE).isSupported) {
            return;
        }
        // Hides the hint icon and its descendants from accessibility services.
        mHintIconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // Voice shows only when enabled and the box is empty; attribute text that set mHasInput
        // keeps it gone.
        if (isShowVoiceSearch && !mHasInput) {
            mVoiceButton.setVisibility(VISIBLE);
        } else {
            mVoiceButton.setVisibility(GONE);
        }
        initInputColor();
        setInputMaxLength();
    }

    @Override
    public void initContent(Context context, AttributeSet attrs, TypedArray arrays) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, attrs, arrays, Context.class, AttributeSet.class, TypedArray.class, Void.TYPE}, this, patchRedirect, "17").isSupported) {
            return;
        }
        // text state
        if (arrays.hasValue(R.styleable.SearchBar_searchEditText)) {
            mSearchEditView.setText(arrays.getString(R.styleable.SearchBar_searchEditText));
        }

        // hint state
        if (arrays.hasValue(R.styleable.SearchBar_searchEditHint)) {
            mSearchEditView.setHint(arrays.getString(R.styleable.SearchBar_searchEditHint));
        }

        // hint icon
        if (arrays.hasValue(R.styleable.SearchBar_hintIconUnicode)) {
            mHintIconView.setIconfontUnicode(arrays.getString(R.styleable.SearchBar_hintIconUnicode));
        }

        if (arrays.hasValue(R.styleable.SearchBar_hintIconDrawable)) {
            mHintIconView.setImageDrawable(arrays.getDrawable(R.styleable.SearchBar_hintIconDrawable));
        }
    }

    public final void initInputColor() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "18", Void.TYPE).isSupported) {
            return;
        }
        // Text colors go onto the edit view before setCustomerSearchTipViewStyle, because that
        // method reads them back from the edit view.
        mSearchEditView.setTextColor(mEditTextColor);
        mSearchEditView.setHintTextColor(mEditHintColor);
        setCustomerSearchTipViewStyle();
        // Restores the default input background, which setColorOriginalWhiteBgStyle then replaces
        // with the white one.
        mSearchInputBg.setBackgroundResource(R.drawable.search_view_input_bg);
        mHintIconView.setIconfontColor(mEditIconColor);
        mVoiceButton.setIconfontColor(mEditIconColor);
        mClearButton.setIconfontColor(mEditIconColor);

    }

    @Override
    public void initStyleByTheme(Context context) {
        if (patchRedirect != null && PatchProxy.proxy(context, this, patchRedirect, "19", Context.class, Void.TYPE).isSupported) {
            return;
        }
        AUAbsTheme currentTheme = AUThemeManager.getCurrentTheme();

        // Each theme lookup receives the current field value, placing this step between the
        // resource defaults and the XML overrides.
        mEditHintColor = currentTheme.getColor(context, AUThemeKey.SERACHBAR_HINT_COLOR, mEditHintColor);
        mEditTextColor = currentTheme.getColor(context, AUThemeKey.SERACHBAR_INPUT_TEXTCOLOR, mEditTextColor);
        mEditIconColor = currentTheme.getColor(context, AUThemeKey.SERACHBAR_ICON_COLOR, mEditIconColor);
    }

    public void setBigStyle() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "20", Void.TYPE).isSupported) {
            return;
        }
        // setBigStyle, setHomeStyle and setNewHomeStyle differ only in the background resource
        // handed to toBigSize.
        toBigSize(R.drawable.search_view_input_bg);
    }

    public void setColorOriginalStyle() {
            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "24", Void.TYPE).isSupported) {
                return;
            }
            initInputColor();
    }

    public void setColorOriginalWhiteBgStyle() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "25", Void.TYPE).isSupported) {
            return;
        }
        initInputColor();
        mSearchInputBg.setBackgroundResource(R.drawable.au_search_input_bg_white);
    }

    public final void setCustomerSearchTipViewStyle() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "26", Void.TYPE).isSupported) {
            return;
        }
        // Copies the edit view's current colors and size, so every caller sets the edit view
        // first. getTextSize is in pixels and the cast truncates, so 45.6 becomes 45, and that
        // pixel count is what the tip view receives.
        if (customerSearchTipView != null) {
            customerSearchTipView.setHintTextColor(mSearchEditView.getHintTextColors());
            customerSearchTipView.setTextColor(mSearchEditView.getTextColors());
            customerSearchTipView.setTextSize((int)mSearchEditView.getTextSize());
        }
    }

    /**
     * tip view interface
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", Level = "product", Product = ":android-phone-wallet-wealthsearch_api", ExportJarName = "unknown")
    public interface SearchTipViewInterface{
        void setHintTextColor(ColorStateList textColors);
        void setTextColor(ColorStateList textColors);
        void setTextSize(int textSize);
        View getTipView();
    }

    private SearchTipViewInterface customerSearchTipView;
    public void setCustomerTipView(SearchTipViewInterface searchTipView){
        if(patchRedirect != null && PatchProxy.proxy(searchTipView, this, patchRedirect, "27", SearchTipViewInterface.class, Void.TYPE).isSupported) {
            return;
        }
        // The previous tip view is removed and the edit view shown again before the swap, so
        // passing null only undoes the earlier tip.
        if(customerSearchTipView != null &&
                customerSearchTipView.getTipView() != null){
            searchInputBoxContainer.removeView(customerSearchTipView.getTipView());
            mSearchEditView.setVisibility(VISIBLE);
        }
        customerSearchTipView = searchTipView;
        if(customerSearchTipView != null){
            View tipView = customerSearchTipView.getTipView();
            // The tip fills the container's width at its own height while the edit view is hidden,
            // so it stands in the field's place and then takes on its styling.
            searchInputBoxContainer.addView(tipView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            mSearchEditView.setVisibility(GONE);
            setCustomerSearchTipViewStyle();
        }
    }

    public void setHomeStyle() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "28", Void.TYPE).isSupported) {
            return;
        }
        toBigSize(R.drawable.au_search_input_bg_white);
    }

    public void setInputMaxLength() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "29", Void.TYPE).isSupported) {
            return;
        }
        // With inputMaxLength 20, a LengthFilter(20) stops input past 20 characters; with -1 or 0,
        // an empty array replaces any filters set earlier, including one from a previous call.
        if (mInputMaxLength > 0) {
            mSearchEditView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mInputMaxLength) });
        } else {
            mSearchEditView.setFilters(new InputFilter[]{});
        }
    }

    public void setNewHomeStyle() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "30", Void.TYPE).isSupported) {
            return;
        }
        toBigSize(R.drawable.search_bar_new_home_bg);
    }

    public void setNormalStyle() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "31", Void.TYPE).isSupported) {
            return;
        }
        // Colors come straight from resources rather than the theme or XML fields; isBigSize,
        // height and icon sizes stay as toBigSize left them.
        int hintColor = getResources().getColor(R.color.AU_COLOR_SEARCH_INPUT_HINT);
        int iconColor = getResources().getColor(R.color.AU_COLOR_SEARCH_INPUT_ICON);
        int textColor = getResources().getColor(R.color.AU_COLOR_MAIN_CONTENT);
        mSearchInputBg.setBackgroundResource(R.drawable.search_bar_input_bg);
        mSearchEditView.setTextColor(textColor);
        mSearchEditView.setHintTextColor(hintColor);
        setCustomerSearchTipViewStyle();
        mHintIconView.setIconfontColor(iconColor);
        mVoiceButton.setIconfontColor(iconColor);
        mClearButton.setIconfontColor(iconColor);
    }

    /**
     * Set visibility of search icon
     * <p>Default value is true.If set it false,will hide search icon,and adjust layout of input box.
     * </p>
     *
     * @param isVisible whether to show search icon
     */
    public void setSearchIconViewVisible(boolean isVisible) {
        if (patchRedirect != null && PatchProxy.proxy(Boolean.valueOf(isVisible), this, patchRedirect, "32", Boolean.TYPE, Void.TYPE).isSupported) {
            return;
        }

        // Input container margin depends on the mode: visible icon in big size gives 0, visible in
        // normal size gives the search_bar_hint_icon_space_text dimension, hidden gives 10dp;
        // margins change only when the params are MarginLayoutParams.
        if (isVisible) {
            mHintIconView.setVisibility(VISIBLE);
            if (searchInputBoxContainer.getLayoutParams() instanceof MarginLayoutParams) {
                if (isBigSize) {
                    ((MarginLayoutParams)searchInputBoxContainer.getLayoutParams()).leftMargin = 0;
                } else {
                    ((MarginLayoutParams)searchInputBoxContainer.getLayoutParams()).leftMargin = getResources().getDimensionPixelSize(R.dimen.search_bar_hint_icon_space_text);
                }
            }
        } else {
            mHintIconView.setVisibility(GONE);
            if (searchInputBoxContainer.getLayoutParams() instanceof MarginLayoutParams) {
                ((MarginLayoutParams)searchInputBoxContainer.getLayoutParams()).leftMargin = DensityUtil.dip2px(getContext(), 10);
            }
        }

        // The layout params were changed in place, so a new layout pass is needed for the margin
        // to take effect.
        requestLayout();
    }

    public final void setTextChangedListner() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "33", Void.TYPE).isSupported) {
            return;
        }

        // Each call adds another watcher; init calls it once.
        mSearchEditView.addTextChangedListener(new AUSearchViewForFund$2(this));
    }

    public void setTransparentStyle() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "34", Void.TYPE).isSupported) {
            return;
        }
        // One color serves the text and all three icons, while the hint color is left unchanged.
        int iconColor = getContext().getResources().getColor(R.color.AU_COLOR_UNIVERSAL_BG);
        mSearchInputBg.setBackgroundResource(R.drawable.au_search_input_bg_trans);
        mSearchEditView.setTextColor(iconColor);
        setCustomerSearchTipViewStyle();
        mHintIconView.setIconfontColor(iconColor);
        mVoiceButton.setIconfontColor(iconColor);
        mClearButton.setIconfontColor(iconColor);
    }

    /**
     * to form a big search input view.
     * include font/input height/text left padding
     */
    public final void toBigSize(int backgroundRes) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(backgroundRes), this, patchRedirect, "35", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }

        // setSearchIconViewVisible later reads this flag to choose a zero left margin.
        isBigSize = true;

        // set input font and hint colors.
        int defaultInputFontColor = mEditTextColor;
        // Text keeps the field color, but the hint takes a separate resource color, and the text
        // size becomes 15dp.
        int defaultInputHintColor = getResources().getColor(R.color.AU_COLOR_SEARCH_EDIT_HINT_COLOR);
        mSearchEditView.setTextColor(defaultInputFontColor);
        mSearchEditView.setHintTextColor(defaultInputHintColor);
        mSearchEditView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Runs after setTextSize so the tip view picks up the new size as well as the colors.
        setCustomerSearchTipViewStyle();
        // set heigth of input view, set background.
        mSearchInputBg.setBackgroundResource(backgroundRes);
        // The height goes straight onto the existing layout params, with 32dp converted to pixels.
        mSearchInputBg.getLayoutParams().height = DensityUtil.dip2px(getContext(), 32);
        int sizeInDip = DensityUtil.dip2px(getContext(), 24);
        mVoiceButton.setIconfontSize(sizeInDip);
        mHintIconView.setIconfontSize(sizeInDip);
        int iconColor = getResources().getColor(R.color.AU_COLOR6);
        mVoiceButton.setIconfontColor(iconColor);
        mHintIconView.setIconfontColor(iconColor);
        mClearButton.setIconfontColor(iconColor);
        // Replaces any icon set from the hintIconUnicode attribute.
        mHintIconView.setIconfontUnicode(getResources().getString(R.string.iconfont_home_search));

        // reset padding between Voice search icon with right edge of input view.
        int paddingDip = DensityUtil.dip2px(getContext(), 5);

        //add margin between search icon with left edge of input view.
        if (mHintIconView.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams)mHintIconView.getLayoutParams()).leftMargin = paddingDip;
        }

        if (searchInputBoxContainer.getLayoutParams() instanceof MarginLayoutParams) {
            // Matches setSearchIconViewVisible: 10dp when the hint icon is gone, for example after
            // addLeftView, otherwise 0.
            int margin = mHintIconView.getVisibility() == View.GONE ? DensityUtil.dip2px(getContext(), 10) : 0;
            ((MarginLayoutParams)searchInputBoxContainer.getLayoutParams()).leftMargin = margin;
        }

        mVoiceButton.setIconfontUnicode(getResources().getString(R.string.iconfont_home_voice));
        // Only the right padding changes; the other sides keep their current values.
        mVoiceButton.setPadding(mVoiceButton.getPaddingLeft(), mVoiceButton.getPaddingTop(), paddingDip,
                mVoiceButton.getPaddingBottom());
    }

    @Override
    public void upDateTheme(Context context, AUAbsTheme theme) {
        if (patchRedirect != null) {
            boolean isSupported = PatchProxy.proxy(new Object[]{context, theme, Context.class, AUAbsTheme.class, Void.TYPE}, this, patchRedirect, "36").isSupported;
        }
    }
}
