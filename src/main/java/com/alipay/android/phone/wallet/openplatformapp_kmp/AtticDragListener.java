/*
 * Turns drag callbacks into pull offsets for the attic fragment, keeping the gesture bookkeeping
 * (top, mOffset, delta, totalUnconsumed, dragState) as fields of the shared
 * MyAppHomeSecondFloorFragmentEvent. onDrag converts each absolute position into the step since
 * the previous callback and forwards its negation. onDragRelease stores how far the gesture
 * travelled. A drag state of 0 hands that distance to the finish spinner and clears the
 * bookkeeping. Every callback except scrollToTop does nothing on fold devices.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.layout.OnDragListener;
import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.service.MyAppHomeSecondFloorFragmentEvent;
import com.alipay.mobile.antui.screenadpt.AUDevicesUtils;

public final class AtticDragListener implements OnDragListener {
    public MyAppHomeSecondFloorFragmentEvent event;

    public AtticDragListener(MyAppHomeSecondFloorFragmentEvent myAppHomeSecondFloorFragmentEvent) {
        this.event = myAppHomeSecondFloorFragmentEvent;
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        if (!AUDevicesUtils.isFoldDevice()) {
            MyAppHomeSecondFloorFragmentEvent myAppHomeSecondFloorFragmentEvent = this.event;
            MyAppHomeSecondFloorFragmentEvent.access$setDragState$p(myAppHomeSecondFloorFragmentEvent, i);
            // State 0 ends the gesture: the spinner gets whatever onDragRelease last stored.
            // Zeroing top, mOffset and delta makes the next onDrag count as a first move.
            if (MyAppHomeSecondFloorFragmentEvent.access$getDragState$p(myAppHomeSecondFloorFragmentEvent) == 0) {
                MyAppHomeSecondFloorFragmentEvent.access$getAtticFragment(myAppHomeSecondFloorFragmentEvent).setUpPullFinishSpinner(MyAppHomeSecondFloorFragmentEvent.access$getTotalUnconsumed$p(myAppHomeSecondFloorFragmentEvent));
                MyAppHomeSecondFloorFragmentEvent.access$setTop$p(myAppHomeSecondFloorFragmentEvent, 0);
                MyAppHomeSecondFloorFragmentEvent.access$setMOffset$p(myAppHomeSecondFloorFragmentEvent, 0);
                MyAppHomeSecondFloorFragmentEvent.access$setDelta$p(myAppHomeSecondFloorFragmentEvent, 0);
            }
        }
    }

    @Override
    public final void onDrag(float f) {
        if (!AUDevicesUtils.isFoldDevice()) {
            MyAppHomeSecondFloorFragmentEvent myAppHomeSecondFloorFragmentEvent = this.event;
            // An mOffset of 0 marks the first move of a gesture. Example: f of 30.7 sets top and
            // delta to 30, and a following f of 45.2 gives delta 45 - 30 = 15, so the fragment
            // receives -30 and then -15.
            if (MyAppHomeSecondFloorFragmentEvent.access$getMOffset$p(myAppHomeSecondFloorFragmentEvent) != 0) {
                MyAppHomeSecondFloorFragmentEvent.access$setDelta$p(myAppHomeSecondFloorFragmentEvent, ((int) f) - MyAppHomeSecondFloorFragmentEvent.access$getMOffset$p(myAppHomeSecondFloorFragmentEvent));
            } else {
                // A position that truncates to 0 leaves mOffset at 0, so the next move is again
                // treated as the first one.
                MyAppHomeSecondFloorFragmentEvent.access$setTop$p(myAppHomeSecondFloorFragmentEvent, (int) f);
                MyAppHomeSecondFloorFragmentEvent.access$setDelta$p(myAppHomeSecondFloorFragmentEvent, MyAppHomeSecondFloorFragmentEvent.access$getTop$p(myAppHomeSecondFloorFragmentEvent));
            }
            MyAppHomeSecondFloorFragmentEvent.access$setMOffset$p(myAppHomeSecondFloorFragmentEvent, (int) f);
            MyAppHomeSecondFloorFragmentEvent.access$getAtticFragment(myAppHomeSecondFloorFragmentEvent).setUpPullTargetOffset(-MyAppHomeSecondFloorFragmentEvent.access$getDelta$p(myAppHomeSecondFloorFragmentEvent));
        }
    }

    @Override
    public final void onDragRelease() {
        if (!AUDevicesUtils.isFoldDevice()) {
            MyAppHomeSecondFloorFragmentEvent myAppHomeSecondFloorFragmentEvent = this.event;
            // Distance travelled since the first move; for the moves above this is 45 - 30 = 15.
            MyAppHomeSecondFloorFragmentEvent.access$setTotalUnconsumed$p(myAppHomeSecondFloorFragmentEvent, MyAppHomeSecondFloorFragmentEvent.access$getMOffset$p(myAppHomeSecondFloorFragmentEvent) - MyAppHomeSecondFloorFragmentEvent.access$getTop$p(myAppHomeSecondFloorFragmentEvent));
        }
    }

    @Override
    public final void scrollToBottom() {
        if (!AUDevicesUtils.isFoldDevice()) {
            MyAppHomeSecondFloorFragmentEvent.access$getAtticFragment(this.event).scrollToMaxDistance();
        }
    }

    @Override
    public final void scrollToTop() {
        // Unlike the other callbacks, this one also runs on fold devices.
        MyAppHomeSecondFloorFragmentEvent.access$getAtticFragment(this.event).secondFloorGoBackToHome();
    }
}
