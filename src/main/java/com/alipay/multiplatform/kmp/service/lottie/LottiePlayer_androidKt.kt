/*
 * Keeps embedded Lottie players in a process-wide map under generated string ids and drives them
 * from Compose and from plain calls. createLottiePlayer configures a BeeLottiePlayerBuilder from
 * EmbedLottieParams, starts its asynchronous initialization and registers it under a new id.
 * EmbedLottiePlayerPlatform and the play, pause, resume and stop functions look the builder up by
 * that id and act on its lottiePlayer view. The composable forwards render failures and animation
 * start and end to a LottiePlayCallback, and hosts the view in a FrameLayout through AndroidView.
 * destroyLottiePlayer unregisters the id, detaches the stored listeners and destroys the builder,
 * after which every lookup for that id does nothing.
 */
@file:JvmName("LottiePlayer_androidKt")

package com.alipay.multiplatform.kmp.service.lottie

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.beehive.lottie.AnimationInitCallback
import com.alipay.mobile.beehive.lottie.player.IRenderFailedListener
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import androidx.compose.ui.geometry.Rect as g

/**
 * Id-to-builder registry; createLottiePlayer adds entries and only destroyLottiePlayer removes
 * them.
 */
private val sLottiePlayers = mutableMapOf<String, BeeLottiePlayerBuilder>()
/**
 * Animator listener currently attached for each id, kept so a later composition or
 * destroyLottiePlayer can detach exactly that instance.
 */
private val sLottiePlayerCallback = mutableMapOf<String, Animator.AnimatorListener>()
/**
 * Suffix for the next generated id; it starts at 1, so the first player is
 * "EmbeddedLottiePlayer-1".
 */
private var sLottiePlayerInstanceCount: Long = 1
@Composable
public fun EmbedLottiePlayerPlatform(lottiePlayerId: String, modifier: Modifier, extra: Any?, visibilityCheck: Boolean, callback: LottiePlayCallback) {
  // Nothing is composed when the id is unknown or already destroyed, or when the builder has no
  // player view.
  val lottiePlayer: BeeLottiePlayerBuilder? = getLottiePlayer(lottiePlayerId)
  if (lottiePlayer == null || lottiePlayer.lottiePlayer == null) {
    return 
  }
  // Keyed on the builder and callback, so recompositions reuse one listener instance until the id
  // resolves to a different builder or the callback changes.
  lottiePlayer.lottiePlayer.setRenderFailedListener(remember(lottiePlayer, callback) { object : IRenderFailedListener {
      public override fun onRenderFailed(errMsg: String?) {
        callback.onPlayFail(errMsg.orEmpty())
        
      }
      
    } 
    
  })
  
  // Remembered on the same keys as the render-failure listener, so one listener object survives
  // recompositions while builder and callback stay the same.
  val animatorListener: Animator.AnimatorListener = remember(lottiePlayer, callback) { object : Animator.AnimatorListener {
      public override fun onAnimationStart(animation: Animator) {
        callback.onPlayBegin()
        
      }
      
      public override fun onAnimationEnd(animation: Animator) {
        callback.onPlayEnd()
        
      }
      
      /**
       * Cancel and repeat events are not forwarded to the callback.
       */
      public override fun onAnimationCancel(animation: Animator) { }
      
      public override fun onAnimationRepeat(animation: Animator) { }
      
    } 
    
  }
  
  // Runs on every recomposition: put returns the listener stored before, which is detached before
  // the current one is added. When remember returned the same instance, it is removed and
  // re-added, so it is never attached twice.
  val previousListener: Animator.AnimatorListener? = sLottiePlayerCallback.put(lottiePlayerId, animatorListener)
  if (previousListener != null) {
    lottiePlayer.lottiePlayer.removeAnimatorListener(previousListener)
  }
  lottiePlayer.lottiePlayer.addAnimatorListener(animatorListener)
  // factory builds the hosting layout; update runs updateLottieLayout, which repairs the layout if
  // it holds views other than the player's.
  AndroidView<FrameLayout>(factory = remember(lottiePlayerId, callback, lottiePlayer) { { context: Context -> createLottieLayout(lottiePlayerId, callback, lottiePlayer, context) } }, modifier = modifier, update = remember(lottiePlayerId, lottiePlayer, callback) { { layout: FrameLayout -> updateLottieLayout(lottiePlayer, lottiePlayerId, callback, layout) } })
  
}

/**
 * Wraps the player's view in a wrap-content FrameLayout and reports onCanPlay before attaching it.
 * The view must have no parent yet, since ViewGroup.addView throws IllegalStateException
 * otherwise.
 */
internal fun createLottieLayout(lottiePlayerId: String, callback: LottiePlayCallback, lottiePlayer: BeeLottiePlayerBuilder, it: Context): FrameLayout {
  Logger.i("EmbedLottieService", "EmbedLottiePlayerPlatform add & play lottiePlayerId:".plus(lottiePlayerId))
  var frameLayout: FrameLayout = FrameLayout(it)
  frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  callback.onCanPlay()
  frameLayout.addView(lottiePlayer?.lottiePlayer)
  return frameLayout 
  
}

// Removes views that are not this player's view and, if any were removed, attaches the player's view unless it is already attached
internal fun updateLottieLayout(lottiePlayer: BeeLottiePlayerBuilder, lottiePlayerId: String, callback: LottiePlayCallback, layout: FrameLayout) {
  var needUpdate: Boolean = false
  if (layout.childCount > 0) {
    // Walks from the last child down, so removing a child never shifts the index of one not yet
    // visited. Example: children [A, player, B] remove B at 2, keep the player at 1 and remove A
    // at 0.
    for (it in layout.childCount - 1 downTo 0) {
      var childView: View? = layout.getChildAt(it)
      if (childView != lottiePlayer?.lottiePlayer) {
        layout.removeView(childView)
        needUpdate = true
        
      }
      
     }
    
  }
  
  // In that example needUpdate is true but the player's parent is already this layout, so neither
  // onCanPlay nor addView happens.
  if (needUpdate && lottiePlayer?.lottiePlayer?.parent != layout) {
    Logger.i("EmbedLottieService", "EmbedLottiePlayerPlatform update add & play lottiePlayerId:".plus(lottiePlayerId))
    callback.onCanPlay()
    layout.addView(lottiePlayer?.lottiePlayer)
    
  }
  
}

/**
 * Copies the integer bounds into a Compose Rect of floats, so Rect(0, 0, 100, 50) becomes (0f, 0f,
 * 100f, 50f). A null rect stays null.
 */
private fun convertRect(lottieRect: android.graphics.Rect?): g? {
  return if (lottieRect != null) g(lottieRect.left.toFloat(), lottieRect.top.toFloat(), lottieRect.right.toFloat(), lottieRect.bottom.toFloat()) else null 
  
}

/**
 * Uses the top activity when topActivity.get() returns one, otherwise the application context.
 */
private fun context(): Context {
  var context: Context? = LauncherApplicationAgent.getInstance().microApplicationContext.topActivity.get()
  return context ?: LauncherApplicationAgent.getInstance().applicationContext
  
}

/**
 * Each optional parameter reaches the builder only when it is non-null and, for strings and the
 * variable map, non-empty. source and bizId are non-null types, so only their emptiness is
 * checked.
 */
public fun createLottiePlayer(params: EmbedLottieParams, callback: LottieInitCallback): String {
  var builder: BeeLottiePlayerBuilder = BeeLottiePlayerBuilder()
  if (params.source.length > 0) {
    builder = builder.setSource(params.source)
    
  }
  
  if (!(params.lottieDjangoId == null) && params.lottieDjangoId.length > 0) {
    builder = builder.setLottieDjangoId(params.lottieDjangoId)
    
  }
  
  if (!(params.lottieMd5 == null) && params.lottieMd5.length > 0) {
    builder = builder.setLottieMd5(params.lottieMd5)
    
  }
  
  if (!(params.path == null) && params.path.length > 0) {
    builder = builder.setPath(params.path)
    
  }
  
  if (!(params.assetsAnimationPath == null) && params.assetsAnimationPath.length > 0) {
    builder = builder.setAssetsAnimationPath(params.assetsAnimationPath)
    
  }
  
  if (!(params.assetsImageDir == null) && params.assetsImageDir.length > 0) {
    builder = builder.setAssetsImageDir(params.assetsImageDir)
    
  }
  
  if (!(params.marsAssetsUrl == null) && params.marsAssetsUrl.length > 0) {
    builder.setMarsAssetsUrl(params.marsAssetsUrl)
    
  }
  
  if (!(params.placeholder == null) && params.placeholder.length > 0) {
    builder = builder.setPlaceHolder(params.placeholder)
    
  }
  
  if (!(params.placeHolderPreLoad == null)) {
    builder = builder.setLoadPlaceholderFirst(params.placeHolderPreLoad)
    
  }
  
  if (!(params.variableLottie == null)) {
    builder = builder.setVariableLottie(params.variableLottie)
    
  }
  
  if (!(params.variableMap == null) && !(params.variableMap.isEmpty())) {
    builder = builder.setLottieVariableParams(params.variableMap)
    
  }
  
  if (!(params.optimize == null)) {
    builder = builder.setOptimize(params.optimize)
    
  }
  
  if (!(params.repeatCount == null)) {
    builder = builder.setRepeatCount(params.repeatCount)
    
  }
  
  if (!(params.renderType == null) && params.renderType.length > 0) {
    builder = builder.setRenderType(params.renderType)
    
  }
  
  if (!(params.scene == null) && params.scene.length > 0) {
    builder = builder.setScene(params.scene)
    
  }
  
  if (params.bizId.length > 0) {
    builder = builder.setBizId(params.bizId)
    
  }
  
  if (!(params.canDowngradeOnEmptyPlaceHolder == null)) {
    builder = builder.setCanDowngradeOnEmptyPlaceHolder(params.canDowngradeOnEmptyPlaceHolder)
    
  }
  
  if (!(params.needResizeBitmap == null)) {
    builder = builder.setNeedResizeBitmap(params.needResizeBitmap)
    
  }
  
  if (!(params.scaleType == null) && params.scaleType.length > 0) {
    builder.setScaleType(params.scaleType)
    
  }
  
  if (!(params.downgrade == null) && params.downgrade.length > 0) {
    builder = builder.setDowngrade(params.downgrade)
    
  }
  
  if (!(params.downgradeLevel == null) && params.downgradeLevel.length > 0) {
    builder = builder.setDowngradeLevel(params.downgradeLevel)
    
  }
  
  if (!(params.validTimestamp == null)) {
    // The timestamp is widened to Long before it is passed on.
    builder = builder.setkBeeValidTimestamp(params.validTimestamp.toLong())
    
  }
  
  // Context and the init callback are set after all parameters. The callback forwards success with
  // the rect converted, and forwards failures unchanged.
  builder = builder.setContext(context())
  builder = builder.setAnimationInitCallback(object : AnimationInitCallback() {
      public override fun onSuccess(isDowngrade: Boolean, lottieRect: android.graphics.Rect?) {
        callback.onSuccess(isDowngrade, convertRect(lottieRect))
        
      }
      
      public override fun onFail(errorCode: Int, errorMsg: String?) {
        callback.onFail(errorCode, errorMsg)
        
      }
      
    })
  
  // Initialization starts before the id is registered and returned, so the caller gets the id at
  // once while the init callback may arrive later.
  builder.initLottieAnimationAsync()
  // Post-increment: with the counter at 1 the id ends in "1" and the counter becomes 2, so ids are
  // unique within the process.
  var lottiePlayerId: String = "EmbeddedLottiePlayer-".plus(sLottiePlayerInstanceCount.let{sLottiePlayerInstanceCount++
  sLottiePlayerInstanceCount - 1}.toString())
  sLottiePlayers[lottiePlayerId] = builder
  Logger.i("EmbedLottieService", "createLottiePlayer lottiePlayerId:".plus(lottiePlayerId).plus(" path:").plus(params.path))
  return lottiePlayerId 
  
}

public fun destroyLottiePlayer(lottiePlayerId: String) {
  // Removing first makes every later lookup for this id return null; an unknown id returns
  // quietly.
  var lottiePlayer: BeeLottiePlayerBuilder? = sLottiePlayers.remove(lottiePlayerId)
  lottiePlayer?:return run {  }
  
  Logger.i("EmbedLottieService", "destroyLottiePlayer lottiePlayerId:".plus(lottiePlayerId))
  // Playback is stopped and both listeners are detached before the builder is destroyed, so the
  // callback gets no further events.
  if (lottiePlayer.lottiePlayer != null) {
    lottiePlayer.lottiePlayer.stop()
    lottiePlayer.lottiePlayer.setRenderFailedListener(null)
    var animatorListener: Animator.AnimatorListener? = sLottiePlayerCallback.remove(lottiePlayerId)
    if (!(animatorListener == null)) {
      lottiePlayer.lottiePlayer.removeAnimatorListener(animatorListener)
      
    }
    
  }
  
  // Runs even when the builder has no player view.
  lottiePlayer.destroy()
  
}

/**
 * Returns null for a null id or an id not in the registry.
 */
private fun getLottiePlayer(lottiePlayerId: String?): BeeLottiePlayerBuilder? {
  if (!(lottiePlayerId == null) && sLottiePlayers.containsKey(lottiePlayerId)) {
    return sLottiePlayers[lottiePlayerId]
    
  } else {
    return null
  }
  
}

public fun getPathFilePrefixPlatform(): String {
  return "file://"
  
}

public fun pauseLottiePlatform(lottiePlayerId: String) {
  var lottiePlayer: BeeLottiePlayerBuilder? = getLottiePlayer(lottiePlayerId)
  if (lottiePlayer != null && lottiePlayer.lottiePlayer != null) {
    Logger.i("EmbedLottieService", "EmbedLottiePlayerPlatform pauseLottie lottiePlayerId:".plus(lottiePlayerId))
    lottiePlayer.lottiePlayer.pause()
    
  }
  
}

/**
 * The pair gives the two arguments of play in order; a null pair calls play without a range. The
 * caller must already have checked that lottiePlayer is non-null.
 */
private fun play(progress: Pair<Float, Float>?, player: BeeLottiePlayerBuilder) {
  if (progress != null) {
    player.lottiePlayer.play(progress.first, progress.second)
    
  } else {
    player.lottiePlayer.play()
    
  }
  
}

/**
 * Unknown ids and builders without a player view are ignored. The progress pair is logged before
 * play is called.
 */
public fun playLottiePlatform(lottiePlayerId: String, progress: Pair<Float, Float>?, callback: LottiePlayCallback? = null) {
  var lottiePlayer: BeeLottiePlayerBuilder? = getLottiePlayer(lottiePlayerId)
  if (lottiePlayer != null && lottiePlayer.lottiePlayer != null) {
    Logger.i("EmbedLottieService", "EmbedLottiePlayerPlatform playLottie lottiePlayerId:".plus(lottiePlayerId).plus(" progress:").plus(progress))
    play(progress, lottiePlayer)
    
  }
  
}

/**
 * Calls resume on the player; like the other controls, it does nothing for an unregistered id.
 */
public fun resumeLottiePlatform(lottiePlayerId: String, progress: Pair<Float, Float>?) {
  var lottiePlayer: BeeLottiePlayerBuilder? = getLottiePlayer(lottiePlayerId)
  if (lottiePlayer != null && lottiePlayer.lottiePlayer != null) {
    Logger.i("EmbedLottieService", "EmbedLottiePlayerPlatform resumeLottie lottiePlayerId:".plus(lottiePlayerId))
    lottiePlayer.lottiePlayer.resume()
    
  }
  
}

/**
 * Stopping keeps the builder registered, so the same id can be played again until
 * destroyLottiePlayer is called.
 */
public fun stopLottiePlatform(lottiePlayerId: String) {
  var lottiePlayer: BeeLottiePlayerBuilder? = getLottiePlayer(lottiePlayerId)
  if (lottiePlayer != null && lottiePlayer.lottiePlayer != null) {
    Logger.i("EmbedLottieService", "EmbedLottiePlayerPlatform stopLottie lottiePlayerId:".plus(lottiePlayerId))
    lottiePlayer.lottiePlayer.stop()
    
  }
  
}
