/*
 * Builds a modal popup entirely in its constructor from an EmeraldPopupInfo. The window is dimmed,
 * and outside touches do not cancel it. The top, middle, button and bottom sections are then
 * filled or hidden one field at a time. Each optional string is checked with TextUtils.isEmpty, so
 * null and empty behave alike and mostly leave the layout's own state in place. The action
 * button's click handler is chosen from actionButtonType, the caller's callback is handed to the
 * click, close and dismiss listeners, and extMap is only forwarded to Torch tracking bindings.
 */
package com.alipay.android.phone.lens.emerald.widgets.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.obfuscated.ClickActionListener;
import com.alipay.android.phone.lens.obfuscated.MultiTypeClickListener;
import com.alipay.android.phone.lens.obfuscated.PopupDismissClickListener;
import com.alipay.android.phone.lens.obfuscated.PopupDismissListener;
import com.alipay.android.phone.lens.obfuscated.ViewImageDisplayer;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.android.phone.lens.emerald.R;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.commonui.widget.APImageView;
import com.alipay.mobile.commonui.widget.APProgressBar;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.token.ColorToken;

import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesPopupDialog extends Dialog {
    /**
     * Public along with progressBar; the constructor leaves the button visible and the progress
     * bar gone.
     */
    public TextView actionButton;
    public APProgressBar progressBar;
    /**
     * Kept on the dialog as well as passed directly to each listener built below.
     */
    public EmeraldEyesPopupDialogCallback callback;
    public static final int DEFAULT_MODE = 0;
    // Hot-patch redirect; set by the patch loader.
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmeraldEyesPopupDialog(Context context, EmeraldPopupInfo popupInfo, EmeraldEyesPopupDialogCallback callback, Map extMap) {
        // The content view must be set before any findViewById call below, which would otherwise
        // find no views.
        super(context, com.alipay.mobile.antui.R.style.noTitleTransBgDialogStyle);
        setContentView(R.layout.layout_emeraldeyes_popup);
        if (getWindow() != null && getWindow().getAttributes() != null) {
            // 设置背景为暗色
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // FLAG_DIM_BEHIND is what makes dimAmount take effect; 0.8 darkens most of what lies
            // behind the dialog.
            params.dimAmount = 0.8f;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Taps outside the dialog do not dismiss it; this call leaves the back key's behavior
        // unchanged.
        setCanceledOnTouchOutside(false);
        this.callback = callback;
        if (popupInfo != null) {
            // topTitle和topIcon都有才显示
            if (!TextUtils.isEmpty(popupInfo.topIcon) &&
                    !TextUtils.isEmpty(popupInfo.topTitle)) {
                RelativeLayout relativeLayout = findViewById(R.id.poupwin_content_top_container);
                // The background image is optional within the top block and is skipped silently
                // when the image service cannot be obtained; the displayer is given the top
                // container.
                if (!TextUtils.isEmpty(popupInfo.backgroundImage)) {
                    MultimediaImageService svc = MicroServiceUtil.getExtServiceByInterface(MultimediaImageService.class);
                    if (svc != null) {
                        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().imageScaleType(CutScaleType.NONE).showImageOnLoading(null).displayer(new ViewImageDisplayer(this, relativeLayout)).build();
                        svc.loadImage(popupInfo.backgroundImage, null, imageOptions, null, "Scan");
                    }
                }
                ImageView topIcon = findViewById(R.id.emeraldpopup_topicon);
                ImageUtils.loadImage(popupInfo.topIcon, null, topIcon, null);
                TextView topTitle = findViewById(R.id.emeraldpopup_toptitle);
                topTitle.setText(popupInfo.topTitle);
                TextView subTitle = findViewById(R.id.emeraldpopup_subtitle);
                ImageView subTitleImg = findViewById(R.id.emeraldpopup_subtitleimg);
                // Subtitle text takes priority over the subtitle image; with neither, both views
                // are hidden.
                if (!TextUtils.isEmpty(popupInfo.subTitle)) {
                    subTitle.setVisibility(View.VISIBLE);
                    subTitleImg.setVisibility(View.GONE);
                    subTitle.setText(popupInfo.subTitle);
                } else if (!TextUtils.isEmpty(popupInfo.subTitleImage)) {
                    subTitle.setVisibility(View.GONE);

                    subTitleImg.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(popupInfo.subTitleImage, null, subTitleImg, null);
                } else {
                    subTitle.setVisibility(View.GONE);
                    subTitleImg.setVisibility(View.GONE);
                }
                RelativeLayout middleWrap = findViewById(R.id.poupwin_content_middle_container);
                LinearLayout emeraldPopupDefaultWrap = findViewById(R.id.emeraldpopup_default_wrap);
                LinearLayout emeraldPopupInstructionWrap = findViewById(R.id.emeraldpopup_instruction_wrap);

                // A non-empty item list switches to the instruction wrap; otherwise plain content
                // text goes into the default wrap, and with neither, both wraps keep the
                // visibility set in the layout.
                if (popupInfo.contentItemArray != null && !popupInfo.contentItemArray.isEmpty()) {
                    RelativeLayout.LayoutParams middleWrapParams = (RelativeLayout.LayoutParams) middleWrap
                            .getLayoutParams();
                    // The extra 16dp above the middle section is added only in instruction mode.
                    middleWrapParams.topMargin = DensityUtil.dip2px(
                            getContext(), 16);
                    middleWrap.setLayoutParams(middleWrapParams);
                    emeraldPopupInstructionWrap.setVisibility(View.VISIBLE);
                    emeraldPopupDefaultWrap.setVisibility(View.GONE);
                    LinearLayout itemContainer = new LinearLayout(getContext());
                    itemContainer.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (!TextUtils.isEmpty(popupInfo.content)) {
                        TextView contentText = new TextView(getContext());
                        contentText.setText(popupInfo.content);
                        // Adds 4.5dp of extra space between lines, converted to pixels with the
                        // display density; the multiplier of 1.0 keeps normal line height.
                        contentText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f, getContext().getResources().getDisplayMetrics()), 1.0f);
                        contentText.setTextColor(ColorToken.COLOR_TEXT_BODY.getColor());
                        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        contentText.setGravity(Gravity.LEFT);
                        emeraldPopupInstructionWrap.addView(contentText, contentParams);
                    }

                    // Items form one horizontal row of 123dp-wide columns, each an image of 123 by
                    // 93dp, then an optional title at 14dp and an optional subtitle at 12dp with
                    // 40 percent opacity.
                    for (int i = 0; i < popupInfo.contentItemArray.size(); i++) {
                        EmeraldPopupInfo.EmeraldPopupContentItem contentItemObj = (EmeraldPopupInfo.EmeraldPopupContentItem) popupInfo.contentItemArray.get(i);
                        // Null entries are skipped but still use up an index, so the 10dp gap
                        // depends on the position in the list and not on how many columns were
                        // added: with items [null, A], A still gets the left margin.
                        if (contentItemObj != null) {
                            LinearLayout itemBackground = new LinearLayout(getContext());
                            itemBackground.setOrientation(LinearLayout.VERTICAL);
                            ImageView itemImageView = new ImageView(getContext());
                            itemImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            TextView itemTitle = new TextView(getContext());
                            TextView itemSubTitle = new TextView(getContext());
                            itemBackground.addView(itemImageView, new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 123), DensityUtil.dip2px(getContext(), 93)));
                            if (!TextUtils.isEmpty(contentItemObj.itemTitle)) {
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                linearParams.gravity = Gravity.CENTER_HORIZONTAL;
                                linearParams.topMargin = DensityUtil.dip2px(getContext(), 8);
                                itemTitle.setText(contentItemObj.itemTitle);
                                itemTitle.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
                                itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                itemBackground.addView(itemTitle, linearParams);
                            }

                            if (!TextUtils.isEmpty(contentItemObj.itemSubTitle)) {
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                linearParams.gravity = Gravity.CENTER_HORIZONTAL;
                                linearParams.topMargin = DensityUtil.dip2px(getContext(), 4);
                                itemSubTitle.setText(contentItemObj.itemSubTitle);
                                itemSubTitle.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
                                itemSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                itemSubTitle.setAlpha(0.4f);
                                itemBackground.addView(itemSubTitle, linearParams);
                            }
                            ImageUtils.loadImage(contentItemObj.itemImage, null, itemImageView, null);
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 123), ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (i > 0) {
                                linearParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
                            }
                            itemContainer.addView(itemBackground, linearParams);
                        }
                    }
                    LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 20dp gap separating the row from the content text is added only when
                    // that text was placed above it.
                    if (!TextUtils.isEmpty(popupInfo.content)) {
                        contentLayoutParams.topMargin = DensityUtil.dip2px(getContext(), 20);
                    }
                    emeraldPopupInstructionWrap.addView(itemContainer, contentLayoutParams);

                } else if (!TextUtils.isEmpty(popupInfo.content)) {
                    // Without items, the content is shown centered in the default wrap instead of
                    // left-aligned in the instruction wrap.
                    emeraldPopupInstructionWrap.setVisibility(View.GONE);
                    emeraldPopupDefaultWrap.setVisibility(View.VISIBLE);
                    TextView contentText = new TextView(getContext());
                    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentText.setText(popupInfo.content);
                    contentText.setTextColor(ColorToken.COLOR_TEXT_BODY.getColor());
                    contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    contentText.setGravity(Gravity.CENTER);
                    emeraldPopupDefaultWrap.addView(contentText, contentParams);
                }
            }
        }

        actionButton = findViewById(R.id.emeraldpopup_button);
        // Without a name, the button keeps the text from the layout.
        if (!TextUtils.isEmpty(popupInfo.actionButtonName)) {
            actionButton.setText(popupInfo.actionButtonName);
        }
        actionButton.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.emeraldpopup_pb);
        progressBar.setVisibility(View.GONE);

        // The url is read only when actionButtonParams exists, so missing params are logged as
        // null.
        LogCatLog.d("EmeraldEyesPopupDialog", "initViews, actionButtonType=" + popupInfo.actionButtonType + ", actionButtonParams=" + popupInfo.actionButtonParams + ", buttonJumpUrl=" + (popupInfo.actionButtonParams != null ? popupInfo.actionButtonParams.url : null));

        // Tracking is bound only when an spm id is given; extMap is attached as extra parameters.
        if (!TextUtils.isEmpty(popupInfo.spmId)) {
            Torch.forView(actionButton)
                    .setBizCode("explore")
                    .setSpm(popupInfo.spmId)
                    .addManualSpm(true)
                    .addExtParam(extMap)
                    .bind();
        }

        // "rpc" in any letter case gets the popupInfo-based listener. "jumpUrl" also needs a
        // non-empty url, so "JUMPURL" with an empty url, or any other type, falls through to the
        // callback-based listener.
        if ("rpc".equalsIgnoreCase(popupInfo.actionButtonType)) {
            actionButton.setOnClickListener(new ClickActionListener(this, popupInfo, 2));
        } else if ("jumpUrl".equalsIgnoreCase(popupInfo.actionButtonType)
                && popupInfo.actionButtonParams != null
                && !TextUtils.isEmpty(popupInfo.actionButtonParams.url)) {
            actionButton.setOnClickListener(new MultiTypeClickListener(this, popupInfo, callback, 2));
        } else {
            actionButton.setOnClickListener(new ClickActionListener(this, callback, 3));
        }

        // The tip icon view is made visible only when an icon is given; otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(popupInfo.actionButtonTipIcon)) {
            ImageView btnTip = findViewById(R.id.emeraldpopup_btn_tip);
            ImageUtils.loadImage(popupInfo.actionButtonTipIcon, null, btnTip, null);
            btnTip.setVisibility(View.VISIBLE);
        }

        TextView emeraldPopupBottom = findViewById(R.id.emeraldpopup_bottom);
        // Visibility is worked out first and applied once, so the bottom label is hidden whenever
        // its text is empty.
        int bottomViewState = View.GONE;
        if (!TextUtils.isEmpty(popupInfo.bottomLabel)) {
            emeraldPopupBottom.setText(popupInfo.bottomLabel);
            bottomViewState = View.VISIBLE;
        }
        emeraldPopupBottom.setVisibility(bottomViewState);
        APImageView closeView = findViewById(R.id.emeraldpopup_closeview);
        // The close view appears only when closeButton is true and the view exists, and it gets
        // its own tracking binding when closeSpmId is set.
        if (popupInfo.closeButton && closeView != null) {

            if (!TextUtils.isEmpty(popupInfo.closeSpmId)) {
                Torch.forView(closeView)
                        .setBizCode("explore")
                        .setSpm(popupInfo.closeSpmId)
                        .addManualSpm(true)
                        .addExtParam(extMap)
                        .bind();
            }

            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new PopupDismissClickListener(this, callback));

        } else {
            closeView.setVisibility(View.GONE);
        }
        // Android calls this listener on every dismissal of the dialog, whichever path triggers
        // it.
        setOnDismissListener(new PopupDismissListener(this, callback));
    }
}
