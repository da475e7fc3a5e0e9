/*
 * Checks that SoundPoolManager keeps a separate loaded sound for each cache file: after the video
 * sound and then the call sound are loaded, each play uses its own path. Robolectric's shadow
 * SoundPool records plays by path, and notifyPathLoaded completes each load so later plays can go
 * ahead.
 */
package com.pelrilia.leopard.extension

import com.alipay.mobile.quinox.StartProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Feedback sounds played from their cache files: each sound is kept under its own path once loaded. */
@RunWith(RobolectricTestRunner::class)
class SoundPoolManagerTest {

    @Test
    fun liveCallPlaysItsOwnSoundAfterTheVideoSoundWasLoadedFirst() {
        StartProgram().launch()
        val context = RuntimeEnvironment.getApplication()
        // Both files are written before any play, so the cache paths exist. The test relies on
        // these names being the paths SoundPoolManager loads for the two sounds.
        val video = File(context.cacheDir, "sound_live_video_3.temp").apply { writeText("v") }
        val call = File(context.cacheDir, "sound_live_call_3.temp").apply { writeText("c") }
        val pool = shadowOf(SoundPoolManager.soundPool)

        SoundPoolManager.play(context, SoundPoolManager.SOUND_LIVE_VIDE)
        pool.notifyPathLoaded(video.absolutePath, true)
        SoundPoolManager.play(context, SoundPoolManager.SOUND_LIVE_CALL)
        pool.notifyPathLoaded(call.absolutePath, true)
        SoundPoolManager.play(context, SoundPoolManager.SOUND_LIVE_VIDE)

        // Two plays on the video path, the last one after the call sound was loaded, and one play
        // on the call path show that loading the call sound did not replace the video sound.
        assertEquals(2, pool.getPathPlaybacks(video.absolutePath).size)
        assertEquals(1, pool.getPathPlaybacks(call.absolutePath).size)
    }
}
