/*
 * Stores the floating window's position in SharedPreferences kept separately for each user. `read`
 * returns the saved x/y, or a default computed from the config's screen and window sizes. `save`
 * writes the coordinates on a background executor, so a read made just after a save may still
 * return the old values.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.floating

import android.content.SharedPreferences
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.personalbase.util.ThreadExecutorUtil
import com.alipay.mobile.socialcommonsdk.api.util.BaseHelperUtil

@MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-chat_rtc_kmp", Level="product", Product=":multiplatform-phone-chat_rtc_kmp")
public class UserPositionSaver(private var config: FloatingWindowConfig) : IFloatingWindowPositionSaver {

    // Preferences are kept per logged-in user
    private var sp: SharedPreferences = LauncherApplicationAgent.getInstance()
        .getSharedPreferences(SP_NAME_PREFIX + BaseHelperUtil.obtainUserId(), 0)

    public override fun read(): Pair<Int, Int> {
        val screenWidth: Int = config.screenSize.first
        val screenHeight: Int = config.screenSize.second
        // Default: right edge, vertically centered
        val x = sp.getInt(KEY_POSITION_X, screenWidth - config.windowWidth - config.insetSize)
        // Integer halves: with a screen 2000 high and a window 300 high, y = 1000 - 150 = 850,
        // which centers the window.
        val y = sp.getInt(KEY_POSITION_Y, screenHeight / 2 - config.windowHeight / 2)
        return x to y
    }

    public override fun save(x: Int, y: Int) {
        val executor = ThreadExecutorUtil.acquireUrgentExecutor()
        executor.execute {
            // Both keys go in one edit, so x and y are stored together.
            sp.edit().putInt(KEY_POSITION_X, x).putInt(KEY_POSITION_Y, y).commit()
        }
    }

    @MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-chat_rtc_kmp", Level="product", Product=":multiplatform-phone-chat_rtc_kmp")
    public companion object {
        private const val KEY_POSITION_X = "position_x"
        private const val KEY_POSITION_Y = "position_y"
        private const val SP_NAME_PREFIX = "chat_rtc_kmp_UserPositionSaver_"
    }
}
