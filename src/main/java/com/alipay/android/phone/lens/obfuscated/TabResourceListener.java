/*
 * Applies the icons and frame list retrieved by ZipUtils to one of five views, chosen by type: 0,
 * 1, 2 and 3 pick the knowledge, text, wow and aigc tab layouts of an EmeraldEyesFilterListView2,
 * and any other value picks the frame animation of an EmeraldEyesFilterItemView. A non-null
 * drawable is applied directly, and a null one is replaced by a fixed int passed to the int
 * overload, each tab having its own pair. The host must be of the class its type expects, or the
 * callback throws ClassCastException.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.utils.ZipUtils;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFrameAnimView;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesTabItemLayout;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItemView;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.List;

public final class TabResourceListener implements ZipUtils.OnRetrieveListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    public final FrameLayout host;

    public TabResourceListener(FrameLayout host, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, type and host are read from it by index
            // and the arguments are ignored.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{host, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.host = (FrameLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onRetrieved(Drawable defaultIcon, Drawable latestFrame, List frameList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 to 2 hold the three argument values, slots 3 to 5 their declared types in
            // the same order, and slot 6 the void return type.
            Object[] args = new Object[7];
            args[0] = defaultIcon;
            args[3] = Drawable.class;
            args[1] = latestFrame;
            args[4] = Drawable.class;
            args[2] = frameList;
            args[5] = List.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Type 0 is handled in the else branch; every nonzero value goes through the switch, and
        // values other than 1 to 3, negatives included, reach the default.
        if (this.type != 0) {
            switch (this.type) {
                case 1: {
                    EmeraldEyesFilterListView2 listView = (EmeraldEyesFilterListView2) this.host;
                    if (defaultIcon != null) {
                        listView.textTabLayout.setDefaultIcon(defaultIcon);
                    } else {
                        // A null default icon falls back to this tab's own fixed int rather than
                        // leaving the previous icon in place.
                        listView.textTabLayout.setDefaultIcon(698679855);
                    }
                    EmeraldEyesTabItemLayout tabLayout = listView.textTabLayout;
                    if (latestFrame != null) {
                        tabLayout.setLatestFrame(latestFrame);
                    } else {
                        tabLayout.setLatestFrame(698679856);
                    }
                    // The frame list is passed through unchecked, so a null list reaches
                    // setFrameList as null.
                    listView.textTabLayout.setFrameList(frameList);
                    return;
                }
                case 2: {
                    EmeraldEyesFilterListView2 listView = (EmeraldEyesFilterListView2) this.host;
                    if (defaultIcon != null) {
                        listView.wowTabLayout.setDefaultIcon(defaultIcon);
                    } else {
                        listView.wowTabLayout.setDefaultIcon(698679851);
                    }
                    EmeraldEyesTabItemLayout tabLayout = listView.wowTabLayout;
                    if (latestFrame != null) {
                        tabLayout.setLatestFrame(latestFrame);
                    } else {
                        tabLayout.setLatestFrame(698679852);
                    }
                    listView.wowTabLayout.setFrameList(frameList);
                    return;
                }
                case 3: {
                    EmeraldEyesFilterListView2 listView = (EmeraldEyesFilterListView2) this.host;
                    if (defaultIcon != null) {
                        listView.aigcTabLayout.setDefaultIcon(defaultIcon);
                    } else {
                        listView.aigcTabLayout.setDefaultIcon(698679857);
                    }
                    EmeraldEyesTabItemLayout tabLayout = listView.aigcTabLayout;
                    if (latestFrame != null) {
                        tabLayout.setLatestFrame(latestFrame);
                    } else {
                        tabLayout.setLatestFrame(698679858);
                    }
                    listView.aigcTabLayout.setFrameList(frameList);
                    return;
                }
                default: {
                    // The item-view branch ignores defaultIcon entirely and sets only the latest
                    // frame and the frame list.
                    EmeraldEyesFrameAnimView frameAnimView = ((EmeraldEyesFilterItemView) this.host).frameAnimView;
                    if (latestFrame != null) {
                        frameAnimView.setLatestFrame(latestFrame);
                    } else {
                        frameAnimView.setLatestFrame(698679328);
                    }
                    frameAnimView.setFrameList(frameList);
                    return;
                }
            }
        } else {
            // Type 0 follows the same pattern as the tab cases: a non-null drawable is applied,
            // null falls back to the knowledge tab's fixed ints, and the frame list is set last.
            EmeraldEyesFilterListView2 listView = (EmeraldEyesFilterListView2) this.host;
            if (defaultIcon != null) {
                listView.knowledgeTabLayout.setDefaultIcon(defaultIcon);
            } else {
                listView.knowledgeTabLayout.setDefaultIcon(698679853);
            }
            EmeraldEyesTabItemLayout tabLayout = listView.knowledgeTabLayout;
            if (latestFrame != null) {
                tabLayout.setLatestFrame(latestFrame);
            } else {
                tabLayout.setLatestFrame(698679854);
            }
            listView.knowledgeTabLayout.setFrameList(frameList);
        }
    }
}
