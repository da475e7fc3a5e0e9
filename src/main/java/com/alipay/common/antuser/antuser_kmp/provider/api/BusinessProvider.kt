package com.alipay.common.antuser.antuser_kmp.provider.api

/** Marker of the sign-in pages' business data providers (login history, quick login, deliver data). */
interface BusinessProvider
