/*
 * Calls the ScreenShot ability by name through a TeclaBaseCallee and waits on a latch for its
 * asynchronous callback. The shoot helper returns the callback's method name paired with the error
 * or the result, so each test can check which one arrived. After a framework launch, the
 * response's localId resolves to a PNG file that must decode 60 pixels wide. Without a launch the
 * call must fail with code 604.
 */
package com.alipay.multiplatform.common.common_teclabilities

import android.graphics.BitmapFactory
import com.alibaba.ariver.commonability.file.AOMPFileTinyAppUtils
import com.alipay.mobile.quinox.StartProgram
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotParams
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotRsp
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A KMP page asks the ScreenShot ability (register table -> wrapper -> implementation) for the top page as an image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeclaScreenShotAbilityTest {

    private fun shoot(params: ScreenShotParams): Pair<String, Any?> {
        TeclaAPIRegisterCenter.startInit()
        val context = TeclaContext("test", "ScreenShot")
        val callee = TeclaBaseCallee(context, "ScreenShot")
        val done = CountDownLatch(1)
        // The value starts as "none", so an unexpected path is still readable. It is written on
        // the callback's thread and read only after the latch is released, and the latch orders
        // that write before the read.
        var answer: Pair<String, Any?> = "none" to null
        callee.asyncMethod(TeclaInnerContext(context), "ScreenShot", "screenShot", params, null,
            TeclaCallback.withCallback(callee.getWrapper()) { name, result, error ->
                answer = name to (error ?: result)
                done.countDown()
            })
        // The wait is capped at ten seconds, so a callback that never fires fails here rather than
        // hanging the test.
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS))
        return answer
    }

    @Test
    fun topPageIsSavedScaledAndHandedBackAsALocalId() {
        StartProgram().launch()
        val (name, result) = shoot(ScreenShotParams().apply { maxWidth = 60; imageFormat = "png" })
        assertEquals(result.toString(), "onSuccess", name)
        val localId = (result as ScreenShotRsp).localId
        val file = File(AOMPFileTinyAppUtils.getLocalPathFromId(localId))
        assertTrue(file.path, file.exists() && file.name.endsWith(".png"))
        val bytes = file.readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertNotNull(image)
        // scaled down to the requested width, the aspect ratio kept
        assertEquals(60, image.width)
    }

    @Test
    fun withoutAPageTheCallFails() {
        val (name, result) = shoot(ScreenShotParams())
        assertEquals("onError", name)
        assertEquals(604, (result as TeclaErrorResult).errorCode)
    }
}
