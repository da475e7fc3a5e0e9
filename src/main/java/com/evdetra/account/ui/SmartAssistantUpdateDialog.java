/*
 * Builds and shows a fixed-size update prompt with a title, subtitle rows, a confirm button and a
 * close button. Callers set texts, flags and listeners on the Builder, then call show(). show()
 * checks that the Context is a live Activity and runs handleMessage(), which may turn a JSON
 * subtitle into styled rows. It then calls create(), which inflates the layout and adds one
 * TextView per row. create() also reports page and exposure tracking and attaches the two click
 * handler classes. Those handlers read subTitleList, isForceUpdate and the listeners straight from
 * the builder. Calling create() directly skips handleMessage(), so the subtitle appears as one raw
 * text row.
 */
package com.evdetra.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.commonui.widget.APDialog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;
import com.pelrilia.leopard.token.ColorToken;
import com.evdetra.account.util.JsonUtil;
import com.evdetra.account.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUpdateDialog extends APDialog {
    private static final String TAG = "SmartAssistantUpdateDialog";

    /**
     * Collects settings before the dialog exists; the package-private fields are read later by the
     * click handler classes.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static class Builder {
        private String confirmButtonText;
        private boolean cancelable;
        private Context context;
        private String mainTitleText;
        private DialogInterface.OnKeyListener onKeyListener;
        private String subTitleText;
        /**
         * Stays null until handleMessage() parses a non-empty JSON array; create() then falls back
         * to a one-entry list holding subTitleText.
         */
        List<CharSequence> subTitleList;
        /**
         * When true, create() hides the close button and neither click handler dismisses the
         * dialog.
         */
        boolean isForceUpdate;
        /**
         * Cleared only by a successful JSON parse. Plain rows are centred, while styled rows are
         * cut to one line with a trailing ellipsis.
         */
        private boolean isSubtitleString = true;
        DialogInterface.OnClickListener closeButtonClickListener;
        DialogInterface.OnClickListener confirmButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        // When enabled by config, turns a JSON subtitle into styled "title content" lines.
        public final void handleMessage() {
            if (isNewUpgradeDialogEnable()) {
                // A subtitle that yields an empty array leaves subTitleList null and
                // isSubtitleString true, so create() shows the raw text instead.
                JSONArray jSONArray = JsonUtil.getJsonArray(this.subTitleText);
                if (!jSONArray.isEmpty()) {
                    this.isSubtitleString = false;
                    List<CharSequence> arrayList = new ArrayList<>();
                    int size = jSONArray.size();
                    // Example: [{"title":"New","content":"Faster login"}] gives the row "New
                    // Faster login". Indices 0–3 are bold in body colour, and the content after
                    // the space is in secondary colour.
                    for (int i = 0; i < size; i++) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String string = jSONObject.getString("title");
                        String string2 = jSONObject.getString("content");
                        if (!TextUtils.isEmpty(string)) {
                            spannableStringBuilder.append(new SpannableStringBuilder(string));
                            // Spans start at 0 because the title is the first text appended to
                            // this fresh builder.
                            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorToken.COLOR_TEXT_BODY.getColor()), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (!TextUtils.isEmpty(string2)) {
                            // The separating space is only added when both parts exist. An entry
                            // with neither part still adds an empty row.
                            if (!TextUtils.isEmpty(string)) {
                                spannableStringBuilder.append((CharSequence) " ");
                            }
                            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(string2);
                            spannableStringBuilder2.setSpan(new ForegroundColorSpan(ColorToken.COLOR_TEXT_SECONDARY.getColor()), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(spannableStringBuilder2);
                        }
                        arrayList.add(spannableStringBuilder);
                    }
                    this.subTitleList = arrayList;
                }
            }
        }

        /**
         * Returns true unless the config value is exactly "false" (case-sensitive). A missing
         * value or any other text enables the JSON format, while a missing ConfigService disables
         * it.
         */
        public final boolean isNewUpgradeDialogEnable() {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService == null) {
                SmartAssistantUserLog.e("SmartAssistantUpdateDialog", "isNewUpgradeDialogEnable: configService is null");
                return false;
            }
            String config = configService.getConfig("ALU_UPGRADE_DIALOG_JSON_ENABLE");
            SmartAssistantUserLog.i("SmartAssistantUpdateDialog", "isNewUpgradeDialogEnable: str: " + config);
            return !Boolean.FALSE.toString().equals(config);
        }

        /**
         * Builds the dialog without showing it, using whatever the setters stored and whatever
         * handleMessage() produced.
         */
        public SmartAssistantUpdateDialog create() {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SmartAssistantUpdateDialog dialog = new SmartAssistantUpdateDialog(context, R.style.SmartAssistantUpdateDialogTheme);
            // The one cancelable flag governs both the back key and touches outside the window.
            dialog.setCancelable(this.cancelable);
            dialog.setCanceledOnTouchOutside(this.cancelable);
            View inflate = layoutInflater.inflate(R.layout.smart_assistant_update_dialog2, null);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.update_root_container);
            TextView textView = (TextView) inflate.findViewById(R.id.update_main_title);
            final HashMap<String, String> hashMap = new HashMap<>();
            AccountService accountService = (AccountService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
            // user_id is empty when the account service is absent or no user is logged in.
            hashMap.put("user_id", accountService == null ? "" : accountService.getCurrentLoginState() ? accountService.getCurrentLoginUserId() : "");
            List<CharSequence> list = this.subTitleList;
            if (list == null) {
                list = new ArrayList<>();
                list.add(this.subTitleText);
            }
            // Page binding and both button exposures are reported on every create() call, whatever
            // the listeners or force flag. Clicks are reported only when subTitleList is set.
            LPSpmUtil.bindPage(inflate, "a5053.b166534", hashMap);
            LPSpmUtil.expose("a5053.b166534.c465868.d686789", hashMap);
            LPSpmUtil.expose("a5053.b166534.c465867.d686788", hashMap);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_update_sub_title);
            for (int i = 0; i < list.size(); i++) {
                TextView textView2 = new TextView(this.context);
                // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so rows use 14sp text.
                textView2.setTextSize(1, 14.0f);
                textView2.setTextColor(ColorToken.COLOR_TEXT_BODY.getColor());
                textView2.setText(list.get(i));
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                // Adds a 4dp gap between rows, but none above the first.
                if (i != 0) {
                    layoutParams.topMargin = ViewUtil.dp2px(4);
                }
                if (!this.isSubtitleString) {
                    textView2.setMaxLines(1);
                    textView2.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    textView2.setGravity(Gravity.CENTER);
                }
                linearLayout.addView(textView2, layoutParams);
            }
            ImageView imageView = (ImageView) inflate.findViewById(R.id.update_close_button);
            final TextView textView3 = (TextView) inflate.findViewById(R.id.update_confirm_button);
            // Colour 0 is fully transparent, so neither the root nor the container paints its own
            // background colour.
            relativeLayout.setBackgroundColor(0);
            inflate.setBackgroundColor(0);
            // Empty texts leave whatever the layout defines for the title and confirm button.
            if (!TextUtils.isEmpty(this.mainTitleText)) {
                textView.setText(this.mainTitleText);
            }
            if (!TextUtils.isEmpty(this.confirmButtonText)) {
                textView3.setText(this.confirmButtonText);
            }
            // The handlers call the listeners without null checks, which holds only because they
            // are attached here when the listener is non-null.
            if (this.confirmButtonClickListener != null) {
                textView3.setOnClickListener(new SmartAssistantUpdateDialog$Builder$1(this, hashMap, dialog));
            }
            if (this.closeButtonClickListener != null) {
                imageView.setOnClickListener(new SmartAssistantUpdateDialog$Builder$2(this, hashMap, dialog));
            }
            if (this.onKeyListener != null) {
                dialog.setOnKeyListener(this.onKeyListener);
            }
            // A forced update hides the close button. The click handlers also keep the
            // dialog open.
            if (this.isForceUpdate) {
                imageView.setVisibility(View.GONE);
            }
            dialog.setContentView(inflate);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The fixed 286×320dp size is turned into pixels for the current screen; at density
            // 3.0 that is 858×960 px.
            attributes.width = DensityUtil.dip2px(this.context, 286.0f);
            attributes.height = DensityUtil.dip2px(this.context, 320.0f);
            window.setAttributes(attributes);
            // A transparent window background means only the inflated layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            return dialog;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setCloseButtonListener(DialogInterface.OnClickListener closeButtonClickListener) {
            this.closeButtonClickListener = closeButtonClickListener;
        }

        public void setConfirmButtonListener(DialogInterface.OnClickListener confirmButtonClickListener) {
            this.confirmButtonClickListener = confirmButtonClickListener;
        }

        public void setConfirmButtonText(String confirmButtonText) {
            this.confirmButtonText = confirmButtonText;
        }

        public void setIsForceUpdate(boolean isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }

        public void setMainTitle(String mainTitleText) {
            this.mainTitleText = mainTitleText;
        }

        public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
        }

        /**
         * Either plain text or a JSON array of objects with "title" and "content" keys; the array
         * form is only recognised by handleMessage().
         */
        public void setSubTitle(String subTitleText) {
            this.subTitleText = subTitleText;
        }

        /**
         * Returns null without showing anything when the Context is not an Activity or the
         * Activity is finishing, so callers must handle null. Otherwise it parses the subtitle
         * before building, because create() reads subTitleList and isSubtitleString.
         */
        public SmartAssistantUpdateDialog show() {
            if (!(this.context instanceof Activity) || ((Activity) this.context).isFinishing()) {
                LoggerFactory.getTraceLogger().warn("SmartAssistantUpdateDialog", "activity is finished");
                return null;
            }
            handleMessage();
            SmartAssistantUpdateDialog create = create();
            create.show();
            return create;
        }
    }

    /**
     * Builder.create() passes R.style.SmartAssistantUpdateDialogTheme as the theme.
     */
    public SmartAssistantUpdateDialog(Context context, int theme) {
        super(context, theme);
    }
}
