/*
 * Click handler on the more row; it flips moreExpanded and lays the view out for the new state.
 * The expanded state shows the grid, sets the top margin of the content and more layouts to 30dp,
 * and shows the open label and the down icon. The collapsed state hides the grid, uses 60dp
 * margins, and shows the more-apps label and the up icon. Both branches refresh the newisopen
 * tracking parameter and report the grid's visibility change to Torch.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV4View$ToggleClickListener
  implements View.OnClickListener
{
  public final Context context;
  public final AddHomeReplaceV4View replaceView;
  
  public AddHomeReplaceV4View$ToggleClickListener(AddHomeReplaceV4View replaceView, Context context)
  {
    this.replaceView = replaceView;
    this.context = context;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Flipped first, so the branch below lays out the new state, not the old one.
    replaceView.moreExpanded = !replaceView.moreExpanded;
    ViewGroup.MarginLayoutParams localMarginLayoutParams1;
    ViewGroup.MarginLayoutParams localMarginLayoutParams2;
    if (replaceView.moreExpanded) {
      replaceView.recyclerView3.setVisibility(View.VISIBLE);
      localMarginLayoutParams1 = (ViewGroup.MarginLayoutParams)replaceView.contentLayout.getLayoutParams();
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so at display density 3.0 this margin is 90 pixels.
      localMarginLayoutParams1.topMargin = ((int)TypedValue.applyDimension(1, 30.0F, replaceView.getResources().getDisplayMetrics()));
      replaceView.contentLayout.setLayoutParams(localMarginLayoutParams1);
      localMarginLayoutParams2 = (ViewGroup.MarginLayoutParams)replaceView.moreLayout.getLayoutParams();
      localMarginLayoutParams2.topMargin = ((int)TypedValue.applyDimension(1, 30.0F, replaceView.getResources().getDisplayMetrics()));
      replaceView.moreLayout.setLayoutParams(localMarginLayoutParams2);
      replaceView.toggleText.setText(HomeLanguageUtils.LanguageResolver.instance.getString(this.context, R.string.addHomeAppMoreOpen));
      // Compares the label just set with the open string, so this branch records "true".
      replaceView.extParams.put("newisopen", String.valueOf(replaceView.toggleText.getText().equals(HomeLanguageUtils.LanguageResolver.instance.getString(replaceView.context3, R.string.addHomeAppMoreOpen))));
      replaceView.collapseIcon.setVisibility(View.GONE);
      replaceView.expandIcon.setVisibility(View.VISIBLE);
      Torch.visibilityChanged(replaceView.recyclerView3);
      return;
    }
    // Mirrors the expanded branch with 60dp margins, which is 180 pixels at density 3.0.
    replaceView.recyclerView3.setVisibility(View.GONE);
    localMarginLayoutParams1 = (ViewGroup.MarginLayoutParams)replaceView.contentLayout.getLayoutParams();
    localMarginLayoutParams1.topMargin = ((int)TypedValue.applyDimension(1, 60.0F, replaceView.getResources().getDisplayMetrics()));
    replaceView.contentLayout.setLayoutParams(localMarginLayoutParams1);
    localMarginLayoutParams2 = (ViewGroup.MarginLayoutParams)replaceView.moreLayout.getLayoutParams();
    localMarginLayoutParams2.topMargin = ((int)TypedValue.applyDimension(1, 60.0F, replaceView.getResources().getDisplayMetrics()));
    replaceView.toggleText.setText(HomeLanguageUtils.LanguageResolver.instance.getString(this.context, R.string.moreAppTitle));
    // Records "false" unless the more-apps and open strings are equal.
    replaceView.extParams.put("newisopen", String.valueOf(replaceView.toggleText.getText().equals(HomeLanguageUtils.LanguageResolver.instance.getString(replaceView.context3, R.string.addHomeAppMoreOpen))));
    replaceView.moreLayout.setLayoutParams(localMarginLayoutParams2);
    replaceView.collapseIcon.setVisibility(View.VISIBLE);
    replaceView.expandIcon.setVisibility(View.GONE);
    Torch.visibilityChanged(replaceView.recyclerView3);
  }
}
