/*
 * Declares the calls a page makes to track card life in a RecyclerView: init with the view,
 * register a listener, feed it scroll events and visibility, and map an item view to its
 * CSCardView. @Impl names a real and a no-op implementation and marks the component
 * multi-instance.
 */
package com.alipay.mobile.antcardsdk.api.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/**
 * 卡片生命周期管理
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
@Impl(value = "com.alipay.mobile.antcardsdk.api.page.CSRecycleLifeControlImpl", valueNoOp = "com.alipay.mobile.antcardsdk.api.page.CSRecycleLifeControlNoOp", instanceType = InstanceType.MULTI_INSTANCE)
public interface CSRecycleLifeControlService extends Component {

    void init(RecyclerView recyclerView);

    void setRecycleLifeListener(CSRecycleLifeControlListener recycleLifeListener);

    /**
     * May return null; the no-op implementation returns null unless its hook answers.
     */
    CSCardView getCardView(View itemView);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void setVisable(boolean visable);

}
