/*
 * Runs on the main thread after AppLoader posts it. It shows the target app's icon, builds the tip
 * as the localized prefix followed by the app name in bold, and fills the adapter with the loaded
 * list. It then marks the content as loaded and asks the guide view to play its animation.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.List;

/**
 * Display task for guide view in UI thread
 */
public class AppDisplayTask implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final BaseGridItemModel model;
    public final List list;
    public final AppLoader loader;

    public AppDisplayTask(AppLoader loader, BaseGridItemModel targetApp, List itemModels) {
        this.loader = loader;
        this.model = targetApp;
        this.list = itemModels;
    }

    @Override
    public void run() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"2",void.class).isSupported){
            return;
        }
        ToolUtils.loadAppIconWithThemeCompat(model, loader.guideView.targetIcon, true);

        String prefix = HomeLanguageUtils.Holder.INSTANCE.getResString(loader.guideView.getContext(),
                R.string.add_to_home_guide_tip);
        // The leading space separates the name from the prefix, and the bold span below covers it
        // as well.
        String tartet = " "+model.appName;

        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(prefix);

        SpannableString boldSpanString = new SpannableString(tartet);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // If setting the span throws, the error is logged and the name is still appended, only
        // without bold.
        try {
            boldSpanString.setSpan(boldSpan, 0, tartet.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().error("AddHomeGuideView", e);
        }

        spannableStringBuilder.append(boldSpanString);
        loader.guideView.tipView.setText(spannableStringBuilder);

        // True only on the elder grid when the list holds at least three full rows; the adapter
        // then receives false as its last argument.
        boolean hideSelect = loader.guideView.gridDisplayModel.getmGridWidth() == HomeRevisionUtils.COLUMN_COUNT_ELDER
                && list.size()>= HomeRevisionUtils.COLUMN_COUNT_ELDER*3;
        loader.guideView.adapter.setAppList(list, model, loader.guideView.gridDisplayModel,!hideSelect);

        // Set only after the adapter has data, so playAnimation can find the target's holder once
        // it runs.
        loader.guideView.contentLoaded = true;
        loader.guideView.playAnimation();
    }
}
