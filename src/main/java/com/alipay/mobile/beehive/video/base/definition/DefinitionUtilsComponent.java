package com.alipay.mobile.beehive.video.base.definition;

/**
 * Names of the video definition levels for logs. Level 5 is full HD (the decider's FHD switch); the lower names are
 * chosen here in rising order.
 */
public class DefinitionUtilsComponent {
    private static final String[] NAMES = {"unknown", "LD", "SD", "HD", "UHD", "FHD"};

    public static String mapDefinitionString(int level) {
        return level >= 0 && level < NAMES.length ? NAMES[level] : String.valueOf(level);
    }
}
