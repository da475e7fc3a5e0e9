package com.belrovia.wealth.ichat.afwealth.model

/** How the widget's web view is shaped (only the default the config names). */
enum class WebViewPattern { CHAT_ROUND }

/** Which configuration set the widget uses (only the default the config names). */
enum class ConfigPattern { NONE }

/** Screen mode the host reports to the widget (none is named by a caller). */
enum class ScreenMode

/** UI settings of the widget (MxcWidgetModel creates one; no member is read in the tree). */
class MxcWidgetUIModel
