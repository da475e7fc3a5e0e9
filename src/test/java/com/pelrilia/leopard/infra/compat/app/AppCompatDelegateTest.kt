/*
 * Launches the program, builds a bare Activity through Robolectric, installs the layout inflater
 * factory on it with AppCompatDelegate, and checks that the inflater's factory2 is a TokenFactory.
 */
package com.pelrilia.leopard.infra.compat.app

import android.app.Activity
import com.alipay.mobile.quinox.StartProgram
import com.pelrilia.leopard.infra.compat.token.TokenFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An activity given the layout inflater factory inflates its views through the token factory. */
@RunWith(RobolectricTestRunner::class)
class AppCompatDelegateTest {
    @Test
    fun tokenFactoryIsInstalledOnTheInflater() {
        StartProgram().launch()
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        AppCompatDelegate.setLayoutInflaterFactory(activity)
        // The message prints whatever factory2 holds, so a failure names the factory that was
        // actually installed.
        assertTrue("${activity.layoutInflater.factory2}", activity.layoutInflater.factory2 is TokenFactory)
    }
}
