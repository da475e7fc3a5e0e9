/*
 * Plays short sound effects from app assets through one lazily created SoundPool. Each asset is
 * copied to a versioned file in the cache directory and loaded from there. Load-complete callbacks
 * record successful sound IDs in soundFilesCache, keyed by asset path. prepare() preloads the two
 * live sounds on an IO task, and attach() calls it and releases the pool when the lifecycle is
 * destroyed. play() plays a cached sound at once; otherwise it starts a load and records the
 * returned ID in loadingPaths, so handleLoadComplete can cache the sound and play it.
 */
package com.pelrilia.leopard.extension

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.feedback2.DefaultSoundPoolLoadListener
import com.pelrilia.leopard.feedback2.MappedSoundPoolLoadListener
import com.pelrilia.leopard.feedback2.SoundPoolInitTask
import com.pelrilia.leopard.feedback2.SoundPoolInstanceProvider
import com.pelrilia.leopard.feedback2.SoundPoolLoadListener
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object SoundPoolManager {


  /**
   * The `!!` throws while the object initializes if no Logger service is registered.
   */
  private val logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("SoundPoolManager")
  const val SOUND_LIVE_CALL = "sounds/sound_live_call.mp3"
  const val SOUND_LIVE_VIDE = "sounds/sound_live_video.mp3"
  private const val MAX_STREAMS = 10
  /**
   * Part of every cache file name, so changing it makes loadFromAssets ignore older cached copies
   * and write new ones.
   */
  private const val VERSION = 3

  @Suppress("UNCHECKED_CAST")
  val soundPool: SoundPool by lazy(SoundPoolInstanceProvider() as () -> SoundPool)
  /**
   * Maps an asset path to its SoundPool sound ID. It is filled only by load listeners when the
   * status is 0.
   */
  private val soundFilesCache = mutableMapOf<String, Int>()
  /**
   * Maps a sound ID to the asset path for loads started by play().
   */
  private val loadingPaths = mutableMapOf<Int, String>()

  fun attach(context: Context, lifeCycleOwner: LifeCycleOwner) {
    prepare(context)
    lifeCycleOwner.lifeCycle.addObserver(object : SimpleLifeCycleObserver() {

      override fun onDestroy() {
        // The observer removes itself first, so release runs only once for this owner.
        lifeCycleOwner.lifeCycle.removeObserver(this)
        release()
      }

      override fun onResume() {
        // 无需处理
      }
    })
  }

  fun initialize(): SoundPool {
    val audioAttributes = AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_GAME)
      .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
      .build()

    return SoundPool.Builder()
      .setMaxStreams(MAX_STREAMS) // 同时能播放的声音数量
      .setAudioAttributes(audioAttributes)
      .build()
  }

  fun loadFromAssets(context: Context, assetPath: String): Int {
    // For example, "sounds/sound_live_call.mp3" becomes "sound_live_call_3.temp".
    var cacheName = assetPath.replace(".mp3", "_$VERSION.temp").replace("sounds/", "")
    val cacheFile = File(context.cacheDir, cacheName)
    // 检查缓存文件是否存在
    if (cacheFile.exists()) {
      // SoundPool.load returns an ID at once but loads asynchronously; completion arrives through
      // the current load listener.
      return soundPool.load(cacheFile.absolutePath, 1).apply {
        logger.info("load from cache: $cacheName")
      }
    }
    try {
      context.assets.open(assetPath).use { inputStream ->
        FileOutputStream(cacheFile).use { outputStream ->
          val buffer = ByteArray(1024)
          var bytesRead: Int
          // Copies in 1 KB chunks until read returns -1 at end of stream.
          while (inputStream.read(buffer).also { bytesRead = it } > 0) {
            outputStream.write(buffer, 0, bytesRead)
          }
          return soundPool.load(cacheFile.absolutePath, 1).apply {
            logger.info("load from assert: $cacheName")
          }
        }
      }
    } catch (e: IOException) {
      logger.error("loadFromAssets failed: ", e)
      // Callers store -1 as a map key just like a real ID.
      return -1
    }
  }

  fun play(context: Context, assetPath: String) {
    if (soundFilesCache.containsKey(assetPath)) {
      // Left and right volume 1, priority 0, no loop, normal rate.
      soundPool.play(soundFilesCache[assetPath]!!, 1f, 1f, 0, 0, 1f)
    } else {
      // SoundPool holds one load listener, so this replaces whichever listener prepare()
      // installed.
      soundPool.setOnLoadCompleteListener(SoundPoolLoadListener())
      // The returned ID is the key that handleLoadComplete uses to find this path.
      loadingPaths[loadFromAssets(context, assetPath)] = assetPath
    }
  }

  fun prepare(context: Context) {
    // Once any sound is cached, later calls do nothing.
    if (soundFilesCache.isNotEmpty()) {
      return
    }
    soundPool.setOnLoadCompleteListener(DefaultSoundPoolLoadListener())
    val assetPaths = mutableMapOf<Int, String>()
    // The IO task fills assetPaths with ID-to-path entries as it starts each load; the listener
    // set next reads the same map.
    ServiceLoader.findGlobalService(TaskExecutor::class)!!.with(TaskType.IO).execute(SoundPoolInitTask(context, assetPaths))
    soundPool.setOnLoadCompleteListener(MappedSoundPoolLoadListener(assetPaths))
  }

  @JvmStatic
  fun createSoundPool(): Any = initialize()

  /** play()'s load listener (SoundPoolLoadListener): caches the sound under its path as prepare()'s does. */
  @JvmStatic
  fun handleLoadComplete(pool: SoundPool, soundId: Int, status: Int) {
        handleMappedLoadComplete(loadingPaths, pool, soundId, status)
        // Plays the new sound right away, so the play() call that started the load is still heard.
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
  }

  /** prepare()'s first load listener (DefaultSoundPoolLoadListener). */
  @JvmStatic
  fun handleDefaultLoadComplete(pool: SoundPool, soundId: Int, status: Int) {
      // Status 0 means success. Any loaded ID is recorded under SOUND_LIVE_CALL.
      if (status == 0) { // 加载成功
        logger.info("soundPool load success: $SOUND_LIVE_CALL")
        soundFilesCache[SOUND_LIVE_CALL] = soundId
      } else {
        logger.error("soundPool load failed：$SOUND_LIVE_CALL")
      }
  }

  /** prepare()'s IO task (SoundPoolInitTask). */
  @JvmStatic
  fun loadSounds(context: Context, assetPaths: MutableMap<Int, String>) {
        assetPaths[loadFromAssets(context, SOUND_LIVE_CALL)] = SOUND_LIVE_CALL
        assetPaths[loadFromAssets(context, SOUND_LIVE_VIDE)] = SOUND_LIVE_VIDE
  }

  /** prepare()'s second load listener (MappedSoundPoolLoadListener). */
  @JvmStatic
  fun handleMappedLoadComplete(assetPaths: Map<Int, String>, pool: SoundPool, soundId: Int, status: Int) {
      // Caching needs both a successful status and an ID found in the given map; otherwise the
      // failure is logged, and the path may print as null.
      if (status == 0 && assetPaths.containsKey(soundId)) { // 加载成功
        logger.info("soundPool load success: ${assetPaths[soundId]}")
        soundFilesCache[assetPaths[soundId]!!] = soundId
      } else {
        logger.error("soundPool load failed：${assetPaths[soundId]}")
      }
  }

  fun release() {
    soundPool.release()
  }
}
