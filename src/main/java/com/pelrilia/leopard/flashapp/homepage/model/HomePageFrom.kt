package com.pelrilia.leopard.flashApp.homepage.model

/** Where a user home page was opened from; passed as "homePageFrom" (see FlashAppHomePageUserInfoUtils). */
enum class HomePageFrom(val from: String) {
    FEEDS("feeds")
}
