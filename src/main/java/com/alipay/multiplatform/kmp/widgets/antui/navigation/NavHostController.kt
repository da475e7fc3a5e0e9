/*
 * Builds NavHostControllers with a compose graph navigator, a composable navigator and a dialog
 * navigator already registered, and keeps one across recomposition and saved-state restore.
 * rememberNavController saves the controller's state into a Bundle. On restore it builds a fresh
 * controller, applies the Bundle to it, and then registers the caller's navigators.
 * currentBackStackEntryAsState turns the back stack flow into Compose state.
 */
package com.alipay.multiplatform.kmp.widgets.antui.navigation

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator

/**
 * Both the first controller and every restored one come from here, so the three default navigators
 * exist before restoreState runs on the saved Bundle.
 */
public fun createNavController(context: Context): NavHostController {
    val result = NavHostController(context)
    result.navigatorProvider.addNavigator(ComposeNavGraphNavigator(result.navigatorProvider))
    result.navigatorProvider.addNavigator(ComposeNavigator())
    result.navigatorProvider.addNavigator(DialogNavigator())
    return result
}

/**
 * The navigators are also the rememberSaveable inputs, so passing a different set discards the
 * remembered controller and builds a new one.
 */
@Composable
public actual fun rememberNavController(vararg navigators: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current
    // 导航状态随 rememberSaveable 保存与恢复
    val restoredController = rememberSaveable(
        *navigators,
        saver = Saver<NavHostController, Bundle>(
            save = { it.saveState() },
            restore = { createNavController(context).apply { restoreState(it) } }
        )
    ) {
        createNavController(context)
    }
    // This runs on every composition, including after a restore, because the restore lambda only
    // adds the three defaults.
    navigators.forEach {
        restoredController.navigatorProvider.addNavigator(it)
    }
    return restoredController
}

/**
 * The state is null until the flow emits its first entry.
 */
@Composable
public fun NavController.currentBackStackEntryAsState(): State<NavBackStackEntry?> {
    return currentBackStackEntryFlow.collectAsState(null)
}
