package com.alipay.mobile.uep.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** UEP's configuration: each config class names its key (Key) and holds its parsed value. */
public class UEPConfig {
    /** The config key a config class is read under; abTest: the value comes from an A/B test. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Key {
        String value();

        boolean abTest() default false;
    }

    /** An on/off config, with the value it has while nothing is configured. */
    public static class Switch {
        private final boolean open;

        public Switch(boolean defaultOpen) {
            this.open = defaultOpen;
        }

        public boolean isOpen() {
            return open;
        }
    }
}
