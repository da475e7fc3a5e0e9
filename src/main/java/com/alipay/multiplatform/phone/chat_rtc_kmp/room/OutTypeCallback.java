/*
 * Links the media source provider's output-type listener to a coroutine ProducerScope. Each
 * onChange passes the new VideoSourceOutputType and the stored scope to
 * RoomMediaSourceProviderKt$outTypeFlow$1.sendOutputType. OutTypeFlowInvoker keeps the same
 * callback object so that removeOutputTypeCallback can later be given this instance.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.room;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import kotlinx.coroutines.channels.ProducerScope;

public final class OutTypeCallback implements RoomMediaSourceProvider.VideoSourceOutputTypeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProducerScope producerScope;

    public OutTypeCallback(ProducerScope producerScope) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{producerScope});
            if (code != null) {
                code.afterSuper(this);
                // Patched constructor code returns early and leaves producerScope null.
                return;
            }
        }
        this.producerScope = producerScope;
    }

    @Override
    public final void onChange(RoomMediaSourceProvider.VideoSourceOutputType type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(type, this, redirect, "1",
                RoomMediaSourceProvider.VideoSourceOutputType.class, void.class).isSupported) {
            // A supported patch handles the change itself, and nothing is sent to the scope.
            return;
        }
        RoomMediaSourceProviderKt$outTypeFlow$1.sendOutputType(this.producerScope, type);
    }
}
