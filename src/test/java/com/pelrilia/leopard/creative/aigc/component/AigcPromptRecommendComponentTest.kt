/*
 * Checks how the prompt list of the AIGC page in music mode handles a late result: a list that
 * arrives after its image has been removed must not replace the default prompts. The test first
 * seeds the default prompts through AigcPromptPreFetchManager. It then reads the page's private
 * promptRecommendComponent by reflection and takes it through image uploading, uploaded and reset.
 * Last, it passes the late list to a PromptListHandler built on that component.
 */
package com.pelrilia.leopard.creative.aigc.component

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.quinox.StartProgram
import com.pelrilia.leopard.aigc.PromptListHandler
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity
import com.pelrilia.leopard.creative.aigc.model.AigcPromptRecommendItem
import com.pelrilia.leopard.creative.aigc.model.PromptActionType
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptPreFetchManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The prompt bubble of the AIGC page (music mode): a result for a removed image leaves the default prompts shown. */
@RunWith(RobolectricTestRunner::class)
class AigcPromptRecommendComponentTest {

    @Test
    fun lateImageResultAfterTheImageIsRemovedKeepsTheDefaultPrompts() {
        StartProgram().launch()
        val intent = Intent(RuntimeEnvironment.getApplication(), AigcCreativeActivity::class.java)
            .putExtra("aigcCreativeMode", "music")
        val activity = Robolectric.buildActivity(AigcCreativeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The component is held in a private field, so reflection reads it. Renaming that field
        // breaks this test at run time, not at compile time.
        val component = AigcCreativeActivity::class.java.getDeclaredField("promptRecommendComponent")
            .apply { isAccessible = true }.get(activity) as AigcPromptRecommendComponent
        // Seeds one default prompt under the key text2audio, the row the final assertion expects
        // to be the only one left.
        AigcPromptPreFetchManager.onFetchResult(mapOf("text2audio" to listOf(item("d1", "a calm piano tune"))))

        component.onImageUploading()
        component.onImageUploaded(listOf("f1"), listOf("https://example.invalid/a.png"), listOf(""))
        // Half a second of looper time lets any work posted after the upload run before the image
        // is reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        component.resetImageState()
        // The list reaches the handler only after resetImageState, which is the late-result case
        // under test.
        PromptListHandler(component).invoke(listOf(item("i1", "a song about this photo")))
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<ViewGroup>(R.id.ll_aigc_prompt_recommend)
        // A single row with the default text means the late list was dropped, neither shown nor
        // merged in.
        assertEquals(1, list.childCount)
        assertEquals("a calm piano tune", list.getChildAt(0).findViewById<TextView>(R.id.tv_prompt_text).text.toString())
    }

    /**
     * The same text fills both the second and the third argument, with an empty fourth argument
     * and the FILL action.
     */
    private fun item(id: String, text: String) = AigcPromptRecommendItem(id, text, text, "", PromptActionType.FILL)
}
