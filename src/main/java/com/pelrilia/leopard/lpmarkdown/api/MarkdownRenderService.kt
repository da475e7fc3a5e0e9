/*
 * Public contract for rendering markdown into a TextView, plus a lazily created process-wide
 * singleton. Callers must call getInstance(context) first, which builds the implementation once
 * through its Context constructor. Only after that does the no-argument getInstance return the
 * service.
 */
package com.pelrilia.leopard.lpmarkdown.api

import android.content.Context
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lpmarkdown.internal.MarkwonMarkdownRenderService

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface MarkdownRenderService {
    fun setStreamAnimationListener(listener: StreamAnimationListener?)
    fun setImageClickListener(listener: ImageClickListener?)
    fun setLinkClickListener(listener: LinkClickListener?)
    fun setReferenceClickListener(listener: ReferenceClickListener?)
    fun setMarkdownText(
            textView: TextView,
            markdown: String,
            isAnimationFinish: Boolean,
            queryId: String?,
            hideHeader: Boolean = false
    )

    companion object {
        @Volatile
        private var instance: MarkdownRenderService? = null

        private const val IMPLEMENTATION_CLASS =
                "com.pelrilia.leopard.lpmarkdown.internal.MarkwonMarkdownRenderService"

        // Never creates the service: it throws IllegalStateException unless getInstance(context)
        // has already stored one.
        @JvmStatic
        fun getInstance(): MarkdownRenderService {
            return instance ?: throw IllegalStateException(
                    "MarkdownRenderService not initialized. Call getInstance(context) first."
            )
        }

        @JvmStatic
        fun getInstance(context: Context): MarkdownRenderService {
            // Double-checked locking: the unlocked read skips the lock once the instance is set.
            // The second check inside synchronized ensures that concurrent first calls create only
            // one service, and @Volatile publishes it to other threads.
            return instance ?: synchronized(this) {
                instance ?: createService(context).also { instance = it }
            }
        }

        // This method does not cache: each call builds a new instance. Any failure, including a
        // constructor exception, is rethrown as IllegalStateException.
        fun createService(context: Context): MarkdownRenderService {
            // Keeps the application context rather than an Activity, and falls back to the given
            // context if it is null.
            val appContext = context.applicationContext ?: context
            return try {
                val ctor = MarkwonMarkdownRenderService::class.java.getConstructor(Context::class.java)
                ctor.newInstance(appContext) as MarkdownRenderService
            } catch (t: Throwable) {
                throw IllegalStateException(
                        "MarkdownRenderService implementation not found. " +
                                "Make sure lpmarkdown runtime module is packaged.",
                        t
                )
            }
        }
    }
}
