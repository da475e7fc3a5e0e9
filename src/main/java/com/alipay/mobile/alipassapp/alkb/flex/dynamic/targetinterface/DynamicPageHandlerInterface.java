/*
 * Contract a hosting page implements so dynamic content can place its views and change page
 * chrome: feed views, single views placed in a named container, title bar colour, transparency,
 * configuration and buttons from JSON options, page state per container with a click listener, and
 * setPageSpmConfig. It also exposes the host activity, the lifecycle listener that receives page
 * events, and title and status bar heights as JSON.
 */
package com.alipay.mobile.alipassapp.alkb.flex.dynamic.targetinterface;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.alipassapp.alkb.flex.dynamic.event.IDynamicPageLifeCycle;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public interface DynamicPageHandlerInterface {

    void addFeedView(View view);

    void addSingleView(View view, String containerId, String containerConfig);

    Activity getActivity();

    void onContentViewChanged(View view,JSONObject jsonObject);

    void setTitleBarColor(JSONObject jsonObject);

    void setTransparentTitle(JSONObject jsonObject);

    void setTitleBarConfig(JSONObject jsonObject);

    void setupTitleBarButton(JSONObject options);

    void setPageSpmConfig(JSONObject jsonObject);

    void setPageState(String containerId, String type,View.OnClickListener clickListener);
    IDynamicPageLifeCycle getLifeCycle();

    JSONObject getTitleAndStatusBarHeight();
}
