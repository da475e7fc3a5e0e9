/*
 * Holds a swappable recomposer factory in an atomic reference and uses it to create a recomposer
 * for a root view. The new recomposer is bound to that view, and a main-thread coroutine unbinds
 * it once n0 returns. Detaching the view cancels that coroutine. Swapping the factory only affects
 * later attachRecomposer calls.
 */
package app.ui.window

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.tooling.ComposePerfTraceHost
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import app.expr.n2
import x.n6.v1

object WindowRecomposers {

    private val sRecomposerFactory =
        AtomicReference<RecomposerSnapshot>(RecomposerSnapshot.factories.defaultFactory())

    /**
     * Installs next only if the current factory is still the same instance as prev, so concurrent
     * installers can detect a lost race.
     */
    fun compareAndSetFactory(prev: RecomposerSnapshot, next: RecomposerSnapshot): Boolean {
        return sRecomposerFactory.compareAndSet(prev, next)
    }

    fun attachRecomposer(root: View): n2 {
        val host = ComposePerfTraceHost
        if (host.sPerfTrace != null) {
            host.sPerfTrace!!.beginSection("startup:create_recomposer")
        }
        val recomposer = sRecomposerFactory.get().createRecomposer(root)
        ViewCompositions.setRecomposer(root, recomposer)

        // Once the recomposer has finished, unbind it from the view unless another one has replaced it.
        val launch = v1.b.launch(
            Handler(Looper.getMainLooper()).asCoroutineDispatcher("windowRecomposer cleanup").immediate
        ) {
            try {
                recomposer.n0()
            } finally {
                if (ViewCompositions.getRecomposer(root) === recomposer) {
                    ViewCompositions.setRecomposer(root, null)
                }
            }
        }
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // The listener removes itself first, so it fires only once.
                v.removeOnAttachStateChangeListener(this)
                launch.cancel()
            }
        })

        if (host.sPerfTrace != null) {
            host.sPerfTrace!!.endSection("startup:create_recomposer")
        }
        return recomposer
    }

    fun swapFactory(next: RecomposerSnapshot): RecomposerSnapshot {
        // Returns the previous factory so a caller can restore it later.
        return sRecomposerFactory.getAndSet(next)
    }
}
