package com.alipay.multiplatform.kmp.service.card

/** Told of card-level exceptions of an embedded card (EmbedCardInitParams.cardExceptionListener). */
interface EmbedCardExceptionListener {
    fun onException(exception: Exception?)
}

/** Told of card-engine exceptions of an embedded card (EmbedCardInitParams.engineExceptionListener). */
interface EmbedEngineExceptionListener {
    fun onEngineException(exception: Exception?)
}
