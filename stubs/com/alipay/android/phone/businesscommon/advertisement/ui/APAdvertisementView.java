/*
 * Stand-in for the ad SDK's promotion space view (the ad server is not rebuilt): it never has
 * content, so it stays empty and tells its show listener "not shown" for each space code.
 */
package com.alipay.android.phone.businesscommon.advertisement.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.android.phone.businesscommon.advertisement.common.view.popmenu.CdpPopMenuItem;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;

import java.util.Map;

public class APAdvertisementView extends FrameLayout {
    public interface IonShowNotify {
        void onShow(boolean shown);
    }

    public interface IOnShowNotifyV2 extends IonShowNotify {
        void preAdShow(SpaceInfo spaceInfo);
    }

    public interface IAdViewVisibleDelegate {
        double getAdViewVisiblePercent(String spaceCode, SpaceObjectInfo objectInfo);
    }

    public interface IOnFeedbackListener {
        void onItemClicked(CdpPopMenuItem item);

        void onViewRemoved(CdpPopMenuItem item);
    }

    public SpaceInfo lastShowSpaceInfo;
    private IonShowNotify showNotify;

    public APAdvertisementView(Context context) {
        super(context);
    }

    public APAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShowNotify(IonShowNotify notify) {
        this.showNotify = notify;
    }

    public void updateSpaceCode(String spaceCode) {
        updateSpaceCode(spaceCode, null, false);
    }

    public void updateSpaceCode(String spaceCode, Map<String, String> extInfo, boolean force) {
        if (showNotify != null) {
            showNotify.onShow(false);
        }
    }

    public void setContentBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setPXRadius(int radius) {
    }

    public Map<String, String> getThumbDecorationConfig() {
        return null;
    }

    public String getCurrentRotationAdId() {
        return null;
    }

    /** Starts/stops the rotation of the space's ads; the stand-in shows none, so there is nothing to rotate. */
    public void setRotationViewRunning(boolean running) {
    }
}
