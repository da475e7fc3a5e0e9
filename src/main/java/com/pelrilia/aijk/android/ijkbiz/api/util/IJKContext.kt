package com.pelrilia.aijk.android.ijkbiz.api.util

import android.content.Context

/** The application context, as a property (same as getContext()). */
val context: Context
    get() = microContext.applicationContext
