/*
 * Records one tracking point through the scan API service when run, with mode choosing the event.
 * Mode 0 reports a camera switch with the front flag, a fixed xui flag and the current frame rate.
 * Any other mode reports whether a photo AIGC dice animation succeeded. If the service lookup
 * returns null, the event is dropped and only a warning is logged.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

/**
 * 摄像头切换及AIGC骰子动画埋点命令
 *
 */
public final class CameraBuryRunnable implements Runnable {

    /** mode 为 0 时表示是否前置摄像头, 否则表示是否成功 */
    public final boolean success;
    /**
     * Only 0 is distinguished; every other value selects the dice-animation event.
     */
    public final int mode;

    public CameraBuryRunnable(int mode, boolean success) {
        this.mode = mode;
        this.success = success;
    }

    @Override
    public final void run() {
        if(mode == 0) {
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("isFront", String.valueOf(success));
            params.put("xui", String.valueOf(true));
            params.put("rtcFrameFPS", BuryRecord.getFrameFps());
            IScanApiService service = ComponentService.get(IScanApiService.class);
            // A missing service loses the event apart from the warning; nothing retries it.
            if (service != null) {
                service.recordBuryPoint("Emerald_Switch_Camera", "", "", "", "", params);
            } else {
                LogCatLog.w("BuryRecord_Lens", "recordSwitchCamera, scanApiService is null");
            }
        } else {
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("success", String.valueOf(success));
            IScanApiService service = ComponentService.get(IScanApiService.class);
            if (service != null) {
                service.recordBuryPoint("Emerald_Photo", "AIGC_Dice_Animations", "", "", "", params);
            } else {
                LogCatLog.w("BuryRecord_Lens", "recordPhotoAigcDiceAnimations, scanApiService is null");
            }
        }
    }
}
