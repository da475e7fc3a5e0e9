/*
 * Checks the font service found through the framework's service lookup by interface name. Setting
 * the EXTRA_BIG level must change the level, the text scale and the icon factor, and must reach a
 * registered listener. The listener is registered before the level is set. The main looper is
 * idled before the assertions, so a notification posted rather than called directly has been
 * delivered.
 */
package com.pelrilia.aijk.android.ijkbiz.api.font

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.IJKFontService
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.OnFontScaleChangeListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The font service registered with the framework changes the font level and tells its listeners the new scale. */
@RunWith(RobolectricTestRunner::class)
class IJKFontServiceTest {
    @Test
    fun setFontLevelScalesTextAndNotifies() {
        val service = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface<IJKFontService>(IJKFontService::class.java.name)
        var heard = 0f
        service.registerFontScaleChange(OnFontScaleChangeListener { heard = it })
        service.setFontLevel(FontLevel.EXTRA_BIG.value)
        ShadowLooper.idleMainLooper()
        // EXTRA_BIG.value is read back as level 3.
        assertEquals(3, service.getFontLevel())
        // A delta of 0 demands exactly 1.25. The listener must hear the same value the service
        // reports.
        assertEquals(1.25f, service.fontScale(), 0f)
        assertEquals(1.25f, heard, 0f)
        assertEquals(1.2f, service.getIconScaleFactor(), 0f)
    }
}
