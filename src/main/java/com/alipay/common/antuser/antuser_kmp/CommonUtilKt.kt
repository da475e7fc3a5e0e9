/*
 * Top-level helpers that hand out platform abilities bound to one shared TeclaContext, plus UI
 * helpers for highlighted text, status bar height and screen size checks. Every function first
 * checks the quickRedirect hot-patch hook and returns the proxied result when the proxy reports it
 * supported; otherwise it runs its own body. The context, system, language, product info and
 * screen mode values come from lazy delegates built by CommonLazyFactory, so each is computed on
 * first read and then reused. Most ability getters pass defaultTeclaContext to createAbility, so
 * they all share that single lazily made context.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.callee.Account
import com.alipay.multiplatform.common.tecla_interface.callee.ConfigService
import com.alipay.multiplatform.common.tecla_interface.callee.Language
import com.alipay.multiplatform.common.tecla_interface.callee.LanguageLocalizedStringParams
import com.alipay.multiplatform.common.tecla_interface.callee.Promotion
import com.alipay.multiplatform.common.tecla_interface.callee.RemoteLog
import com.alipay.multiplatform.common.tecla_interface.callee.System
import com.alipay.multiplatform.common.tecla_interface.callee.TabLauncherService
import com.alipay.multiplatform.common.tecla_interface.callee.Toast
import com.alipay.multiplatform.common.tecla_interface.callee.UserKVStorage
import com.alipay.multiplatform.kmp.tokens.AUTokenService
import com.alipay.multiplatform.kmp.widgets.antui.statusbar.AUStatusBarManager

// Hot-patch hook: when set, calls may be redirected to a patched implementation.
@JvmField
var quickRedirect: ChangeQuickRedirect? = null

/**
 * Backing value for defaultTeclaContext; lazy computes it once on first access and caches it,
 * using Kotlin's default synchronized mode, so concurrent first reads still build it once.
 */
@JvmField
val teclaContextDelegate: Lazy<Any?> = lazy(CommonLazyFactory(4))

/**
 * Read by systemService and cast to System there, so a factory result of another type fails at
 * that call, not here.
 */
@JvmField
val systemDelegate: Lazy<Any?> = lazy(CommonLazyFactory(13))

private val unusedLazy14: Lazy<Any?> = lazy(CommonLazyFactory(14))

/**
 * Cached Language read by languageProvider, which is what localize uses.
 */
@JvmField
val languageDelegate: Lazy<Any?> = lazy(CommonLazyFactory(15))

private val unusedLazy16: Lazy<Any?> = lazy(CommonLazyFactory(16))

private val unusedLazy17: Lazy<Any?> = lazy(CommonLazyFactory(17))

private val unusedLazy5: Lazy<Any?> = lazy(CommonLazyFactory(5))

private val unusedLazy6: Lazy<Any?> = lazy(CommonLazyFactory(6))

private val unusedLazy7: Lazy<Any?> = lazy(CommonLazyFactory(7))

private val unusedLazy8: Lazy<Any?> = lazy(CommonLazyFactory(8))

@JvmField
val productInfoDelegate: Lazy<Any?> = lazy(CommonLazyFactory(9))

private val unusedLazy10: Lazy<Any?> = lazy(CommonLazyFactory(10))

private val unusedLazy11: Lazy<Any?> = lazy(CommonLazyFactory(11))

/**
 * Read by hasLargeScreen, which casts it to DeviceClass.
 */
@JvmField
val screenModeDelegate: Lazy<Any?> = lazy(CommonLazyFactory(12))

/**
 * The string passed to PatchProxy identifies which function is being patched; each function in
 * this file uses a different one.
 */
fun userKvStorage(): UserKVStorage {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "1", UserKVStorage::class.java)
      if (result.isSupported) {
         return result.result as UserKVStorage
      }
   }

   return UserKVStorage.Companion.createAbility(defaultTeclaContext())
}

fun account(): Account {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "2", Account::class.java)
      if (result.isSupported) {
         return result.result as Account
      }
   }

   return Account.Companion.createAbility(defaultTeclaContext())
}

@Composable
fun buildColoredText(text: String, highlight: String?, normalColor: Long, highlightColor: Long): AnnotatedString {
   val redirect = quickRedirect
   if (redirect != null) {
      val args = arrayOf<Any?>(
         text, highlight, normalColor, highlightColor, currentComposer,
         String::class.java, String::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE, Composer::class.java,
         AnnotatedString::class.java
      )
      val result = PatchProxy.proxy(args, null, redirect, "3")
      if (result.isSupported) {
         return result.result as AnnotatedString
      }
   }

   // Only the first occurrence of highlight is found; a null or blank highlight is treated as not
   // found.
   val index: Int = if (highlight != null && !highlight.isBlank()) text.indexOf(highlight) else -1
   // Length of the highlighted span; with "Hello World" and highlight "World", index is 6 and this
   // is 5, so the tail starts at 11 and is empty.
   val lastIndex: Int = if (highlight != null && !highlight.isBlank()) highlight.length else 0
   val builder = AnnotatedString.Builder()
   // When a match exists, only the highlight gets highlightColor and the text around it is
   // appended with no style; normalColor is applied only when there is no match.
   if (index != -1) {
      builder.append(text.substring(0, index))
      // The Long is converted to ULong and passed to the Color value constructor, so callers must
      // supply Compose's packed color value, not plain ARGB.
      builder.pushStyle(SpanStyle(color = Color(highlightColor.toULong())))
      builder.append(highlight)
      builder.pop()
      builder.append(text.substring(index + lastIndex))
   } else {
      builder.pushStyle(SpanStyle(color = Color(normalColor.toULong())))
      builder.append(text)
      builder.pop()
   }

   return builder.toAnnotatedString()
}

fun clientProductType(): String {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "4", String::class.java)
      if (result.isSupported) {
         return result.result as String
      }
   }

   // Returns an empty string when the call is not a success or its value is null.
   return systemService().getClientProductType().takeIf { it.isSuccess() }?.value()?.toString() ?: ""
}

fun configService(): ConfigService {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "5", ConfigService::class.java)
      if (result.isSupported) {
         return result.result as ConfigService
      }
   }

   return ConfigService.Companion.createAbility(defaultTeclaContext())
}

fun languageProvider(): Language {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "6", Language::class.java)
      if (result.isSupported) {
         return result.result as Language
      }
   }

   // Unlike languageService, this reuses the cached languageDelegate instead of calling
   // createAbility on each call.
   return languageDelegate.value as Language
}

fun statusBarHeight(): Float {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "7", java.lang.Float.TYPE)
      if (result.isSupported) {
         return result.result as Float
      }
   }

   return AUStatusBarManager.getStatusBarHeight()
}

fun systemService(): System {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "8", System::class.java)
      if (result.isSupported) {
         return result.result as System
      }
   }

   // Cached System from systemDelegate; systemAbility instead calls createAbility with the default
   // context on each call.
   return systemDelegate.value as System
}

fun defaultTeclaContext(): TeclaContext {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "9", TeclaContext::class.java)
      if (result.isSupported) {
         return result.result as TeclaContext
      }
   }

   // The shared context that most createAbility calls in this file are built with.
   return teclaContextDelegate.value as TeclaContext
}

fun hasLargeScreen(): Boolean {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "10", java.lang.Boolean.TYPE)
      if (result.isSupported) {
         return result.result as Boolean
      }
   }

   val value = screenModeDelegate.value as DeviceClass
   // True only when the cached screen mode equals DeviceClasses; isLowDeviceScreen uses this to
   // choose its height threshold.
   return value == DeviceClasses
}

@Composable
fun isLowDeviceScreen(): Boolean {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(currentComposer, null, redirect, "11", Composer::class.java, java.lang.Boolean.TYPE)
      if (result.isSupported) {
         return result.result as Boolean
      }
   }

   // Example: a 700 dp tall screen counts as low when hasLargeScreen is true (700 <= 720) but not
   // otherwise (700 > 680).
   var lowScreen = false
   // Screen height in dp compared against a threshold that depends on the screen mode.
   if (AUTokenService.screenSize.height.value <= (if (hasLargeScreen()) 720 else 680)) {
      lowScreen = true
   }

   // Logs the result and the measured height on every call, which for a composable means every
   // recomposition that reaches here.
   AppLogger.debug(
      "ModifierUtils",
      "isLowDeviceScreen : " + lowScreen + ", dp=" + AUTokenService.screenSize.height.value
   )
   return lowScreen
}

fun languageService(): Language {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "12", Language::class.java)
      if (result.isSupported) {
         return result.result as Language
      }
   }

   // Calls createAbility on every call rather than reusing languageDelegate.
   return Language.Companion.createAbility(defaultTeclaContext())
}

fun localize(key: String, defaultValue: String): String {
   val redirect = quickRedirect
   if (redirect != null) {
      val args = arrayOf<Any?>(key, defaultValue, String::class.java, String::class.java, String::class.java)
      val result = PatchProxy.proxy(args, null, redirect, "13")
      if (result.isSupported) {
         return result.result as String
      }
   }

   // The bundle name is set for the iOS side; the key and default value travel with the request.
   val param = LanguageLocalizedStringParams()
   param.setKey(key)
   param.setDefaultValue(defaultValue)
   param.setBundleNameIOS("AliUniversalAccount")
   // A null localized value falls back to defaultValue; a non-String value fails this cast.
   val localized = languageProvider().localizedString(param).value() as String?
   if (localized == null) {
      return defaultValue
   }

   return localized
}

fun promotion(): Promotion {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "14", Promotion::class.java)
      if (result.isSupported) {
         return result.result as Promotion
      }
   }

   return Promotion.Companion.createAbility(defaultTeclaContext())
}

fun remoteLog(): RemoteLog {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "15", RemoteLog::class.java)
      if (result.isSupported) {
         return result.result as RemoteLog
      }
   }

   return RemoteLog.Companion.createAbility(defaultTeclaContext())
}

fun systemAbility(): System {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "16", System::class.java)
      if (result.isSupported) {
         return result.result as System
      }
   }

   return System.Companion.createAbility(defaultTeclaContext())
}

fun tabLauncherService(): TabLauncherService {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "17", TabLauncherService::class.java)
      if (result.isSupported) {
         return result.result as TabLauncherService
      }
   }

   return TabLauncherService.Companion.createAbility(defaultTeclaContext())
}

fun emptyTeclaContext(): TeclaContext {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "18", TeclaContext::class.java)
      if (result.isSupported) {
         return result.result as TeclaContext
      }
   }

   // Builds a fresh TeclaContext on every call instead of returning the shared default one.
   return TeclaContext()
}

fun toast(): Toast {
   val redirect = quickRedirect
   if (redirect != null) {
      val result = PatchProxy.proxy(null, redirect, "19", Toast::class.java)
      if (result.isSupported) {
         return result.result as Toast
      }
   }

   return Toast.Companion.createAbility(defaultTeclaContext())
}
