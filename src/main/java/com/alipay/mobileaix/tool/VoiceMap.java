package com.alipay.mobileaix.tool;

import java.util.HashMap;

/** Texts to speak that come with a tool answer, keyed by name (empty when the tool gives none). */
public class VoiceMap extends HashMap<String, String> {
}
