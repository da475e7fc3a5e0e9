/*
 * Shows a downloaded image as the icon of an event button. The constructor keeps the event and the
 * button, and display either wraps a usable bitmap in a drawable for that button or logs a warning
 * naming the event's id. The event is read only for that log line.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alipay.android.phone.lens.emerald.worldmodel.WorldEvent;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelEventButton;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class EventIconDisplayer extends APDefaultDisplayer {

    /**
     * When non-null, each method first offers its call to PatchProxy and returns early if the
     * result is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WorldModelEventButton button;
    public final WorldEvent event;

    /**
     * With a patch result, the event is read from index 0 and the button from index 1, and
     * afterSuper runs before returning; otherwise the arguments are stored as given.
     */
    public EventIconDisplayer(WorldEvent worldEvent, WorldModelEventButton worldModelEventButton) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{worldEvent, worldModelEventButton});
            if (code != null) {
                this.event = (WorldEvent) code.getFieldValue(0);
                this.button = (WorldModelEventButton) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.event = worldEvent;
        this.button = worldModelEventButton;
    }

    @Override
    public final void display(View view, Bitmap bitmap, String source) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{view, bitmap, source, View.class, Bitmap.class, String.class, void.class},
                this, redirect, "1").isSupported) {
            return;
        }
        // A null or recycled bitmap cannot be drawn, so it falls through to the warning. The
        // drawable is built with the button's own resources so it scales for that display's
        // density.
        if (bitmap != null && !bitmap.isRecycled()) {
            WorldModelEventButton worldModelEventButton = this.button;
            Resources resources = worldModelEventButton.getResources();
            worldModelEventButton.setIconDrawable(new BitmapDrawable(resources, bitmap));
            return;
        }
        LogCatLog.w("WorldModelFragment", "bindEventIcon, display, bitmap invalid, eventId=" + this.event.eventId);
    }
}
