/*
 * Declares an empty final class with no fields or methods.
 */
package com.alipay.mobile.beehive.audio.extension;

public final class AudioBackgroundPlayExtension$BackgroundServiceConnection_IA {
}
