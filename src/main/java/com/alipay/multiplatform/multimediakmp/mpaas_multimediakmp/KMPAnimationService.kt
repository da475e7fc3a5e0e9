/*
 * Embeds a platform animation image component in Compose. The companion registers the service when
 * the class loads. The composable creates a component id for each params value and draws the
 * platform view once that id is non-empty. It also tie play, pause and destroy calls to the host
 * lifecycle. One remembered MutableState holds the id and is shared by the creation effect, the
 * rendering branch and the lifecycle observer.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api.EmbedAPMImageParams

@MpaasClassInfo(ExportJarName="unknown", Level="base-component", Product="MFS跨端套件", BundleName="multiplatform-multimediakmp-mpaas_multimediakmp")
public class KMPAnimationService {

    public companion object {
        public const val TAG: String = "KMPAnimationService"

        /**
         * The companion init runs once, on first access to the companion, so registration comes
         * before any composable or destroyComponent call.
         */
        init {
            registService()
            Logger.i(TAG, "registService")
        }

        public fun destroyComponent(componentId: String) {
            destory(componentId)
        }

        @Composable
        public fun EmbedAPMAnimationImageView(params: EmbedAPMImageParams, modifier: Modifier = Modifier) {
            // The state object itself is remembered so that the observer, which is registered only
            // once, still sees every later id.
            val componentIdState = remember { mutableStateOf<String?>(null) }
            var componentId by componentIdState
            // Keyed on params, so a new params value cancels this effect and runs it again.
            // Clearing the id first removes the platform view while creation runs.
            LaunchedEffect(params) {
                if (componentId != null) {
                    componentId = null
                }
                componentId = createAPMAnimationComponent(params)
                // Falls back to the default id when no component could be created
                val createId = componentId ?: DEF_ID
                params.callback?.onCreate(createId)
                Logger.i(TAG, "EmbedAPMImageComponent componentId:$componentId  path:${params.source}")
            }
            // A null or empty id renders nothing. Writing the id in the effect triggers the
            // recomposition that shows the view.
            if (!componentId.isNullOrEmpty()) {
                Logger.i(TAG, "EmbedAPMImageComponent componentId:$componentId")
                EmbedAPMAnimationComponentPlatform(componentId, params, modifier)
            }
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // Keyed on Unit, so the observer is added once per entry into composition and survives
            // params changes.
            DisposableEffect(Unit) { createDisposableEffect(lifecycle, componentIdState) }
        }

        // Reads the current component id at event time, not at registration time
        private fun handleLifecycleEvent(componentIdState: MutableState<String?>, source: LifecycleOwner, event: Lifecycle.Event) {
            val componentId by componentIdState
            // Only ON_RESUME and ON_PAUSE are acted on; every other event is ignored, as is a null
            // or empty id.
            if (event == Lifecycle.Event.ON_RESUME) {
                Logger.i(TAG, "EmbedAPMImageComponent ON_RESUME- $componentId")
                if (!componentId.isNullOrEmpty()) {
                    play(componentId!!)
                }
                return
            }
            if (event == Lifecycle.Event.ON_PAUSE) {
                Logger.i(TAG, "EmbedAPMImageComponent ON_PAUSE- $componentId")
                if (!componentId.isNullOrEmpty()) {
                    pause(componentId!!)
                }
            }
        }

        private fun DisposableEffectScope.createDisposableEffect(lifecycle: Lifecycle, componentIdState: MutableState<String?>): DisposableEffectResult {
            val lifecycleObserver = LifecycleEventObserver { source, event -> handleLifecycleEvent(componentIdState, source, event) }
            lifecycle.addObserver(lifecycleObserver)
            // Runs when the composable leaves composition: it detaches the observer, then destroys
            // whatever id the state holds at that moment, if any.
            return onDispose {
                lifecycle.removeObserver(lifecycleObserver)
                componentIdState.value?.let { destory(it) }
            }
        }
    }
}
