/*
 * Keeps a Compose-observable skin style and skin-enabled flag for one skin token, and refreshes
 * both whenever a skin change, UI-mode change or unify-variants change is reported. Construction
 * reads the initial state, either at once or through an asynchronous callback, then registers
 * three listeners that all lead to onSkinChanged; onCleared unregisters them. The companion builds
 * instances and records them in a map keyed by token. Its composable entry point reuses one
 * instance per token from the composition's store owner when one is present.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.tokens.AUTokenService
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import app.expr.m3
import androidx.compose.runtime.MutableState as r1
import x.q4.p0

@MpaasClassInfo(ExportJarName = "unknown", Product = ":multiplatform-common-kmp_framework_ui_skin", Level = "product", BundleName = "multiplatform-common-kmp_framework_ui_skin")
public class AUSkinViewModel(skinToken: AUSkinToken, fastAccess: Boolean = true) :
  p0() {
  /**
   * Starts null and stays null when skin is disabled at construction; with fastAccess false it is
   * filled only when the async callback runs.
   */
  var skinStyle: r1<AUSkinStyle?> = mutableStateOf(null)
  var hasEnableSkin: r1<Boolean> = m3.j(AUSkinService.hasEnableSkin(AUSkinScene.SCENE_THEME), null, 2, null)
  var skinToken: AUSkinToken = skinToken

  /**
   * The listeners are held as fields so that the same objects passed to register in init can be
   * passed to unregister in onCleared.
   */
  private val mSKinChangedListener = object : AUSkinService.SkinChangedListener {
    override fun onSkinChanged(skinId: String) {
      this@AUSkinViewModel.onSkinChanged()
    }
  }

  private val mDarkChangedListener = object : AUTokenService.UIModeChangedListener {
    override fun onUIModeChanged() {
      this@AUSkinViewModel.onSkinChanged()
    }
  }

  private val mElderChangedListener = object : AUTokenService.UnifyVariantsChangedListener {
    override fun onUnifyVariantsChanged() {
      this@AUSkinViewModel.onSkinChanged()
    }
  }

  init {
    if (hasEnableSkin.value) {
      if (fastAccess) {
        skinStyle.value = AUSkinService.getSkinStyle(skinToken)
      } else {
        AUSkinService.getSkinStyleAsync(skinToken, AUSkinScene.SCENE_THEME) { newSkin ->
          skinStyle.value = newSkin
        }
      }
    }

    AUExecutorManager.logger.i("AUSkinWidget","AUSkinViewModel hasEnableSkin:${hasEnableSkin.value} skinToken:$skinToken, skinStyle:${skinStyle.value}")
    viewModelRegisterListener(mSKinChangedListener, mDarkChangedListener, mElderChangedListener)
  }

  override fun onCleared() {
    super.onCleared()
    AUExecutorManager.logger.i("AUSkinWidget","AUSkinViewModel onclear hasEnableSkin:${hasEnableSkin.value} skinToken:$skinToken, skinStyle:${skinStyle.value}")
    viewModelUnregisterListener(mSKinChangedListener, mDarkChangedListener, mElderChangedListener)
    // Removal is by value, and getInstance overwrites entries per token, so an older instance that
    // was replaced finds nothing here to remove.
    sViewModels.values.remove(this)
  }

  /**
   * The flag is re-read first so the branch below acts on current state; when skin is off, the
   * style is cleared only if the skin center theme is enabled, otherwise the previous style is
   * kept.
   */
  fun onSkinChanged() {
    hasEnableSkin.value = AUSkinService.hasEnableSkin(AUSkinScene.SCENE_THEME)
    AUExecutorManager.logger.i("AUSkinWidget","onSkinChanged hasEnableSkin:${hasEnableSkin.value} skinToken:$skinToken")
    if (hasEnableSkin.value) {
      skinStyle.value = AUSkinService.getSkinStyle(skinToken)
    } else {
      if (AUSkinService.isSkinCenterThemeEnable()) {
        skinStyle.value = null
      } else {
        AUExecutorManager.logger.i("AUSkinWidget","onSkinChanged but SkinCenterTheme not enabled, do not modify skin")
      }
    }
  }

  @MpaasClassInfo(ExportJarName = "unknown", Product = ":multiplatform-common-kmp_framework_ui_skin", Level = "product", BundleName = "multiplatform-common-kmp_framework_ui_skin")
  public companion object {
    private val sViewModels: MutableMap<AUSkinToken, AUSkinViewModel> = mutableMapOf()

    /**
     * Always builds a new instance, even if one already exists for this token, and the newest one
     * replaces the map entry.
     */
    fun getInstance(skinToken: AUSkinToken, fastAccess: Boolean = true): AUSkinViewModel {
      return AUSkinViewModel(skinToken, fastAccess).apply {
        sViewModels[skinToken] = this
      }
    }

    @Composable
    public fun getSkinStyle(
      skinToken: AUSkinToken,
      fastAccess: Boolean = true
    ): AUSkinViewModel {
      // With no owner, each call goes through getInstance and yields a fresh instance, so nothing
      // is reused between recompositions.
      val owner: AUSkinViewModelStoreOwner? = LocalSkinViewModelStoreOwner.current

      if (owner == null) {
        return getInstance(skinToken, fastAccess)
      }

      val viewModelStore = owner.viewModelStore
      // The store key is the token's string form, so tokens with equal toString output share one
      // view model.
      var viewModel: p0? = viewModelStore.b(skinToken.toString())
      if (viewModel == null) {
        viewModel = getInstance(skinToken, fastAccess)
        viewModelStore.d(skinToken.toString(), viewModel)
      }
      // The cast relies on entries under this key having been stored here as AUSkinViewModel.
      return viewModel as AUSkinViewModel
    }
  }
}
