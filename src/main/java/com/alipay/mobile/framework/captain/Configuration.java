/*
 * Holds the settings for one run of boot work, filled through the chained Builder and copied into
 * final fields by build. WorkManager reads them: group names the thread, an emergencyLevel above
 * zero raises its priority, and sync with overTimeMillis decides whether and how long enqueue
 * blocks.
 */
package com.alipay.mobile.framework.captain;

/** How Captain runs a piece of boot work: the group, its level and priority, and whether the caller waits (up to overTimeMillis). */
public class Configuration {
    final String group;
    final int emergencyLevel;
    final int priority;
    final boolean sync;
    final long overTimeMillis;

    Configuration(Builder b) {
        group = b.group;
        emergencyLevel = b.emergencyLevel;
        priority = b.priority;
        sync = b.sync;
        overTimeMillis = b.overTimeMillis;
    }

    /**
     * Setters left uncalled keep the Java defaults: level and priority 0, sync false,
     * overTimeMillis 0, which WorkManager treats as no time limit when sync is set.
     */
    public static class Builder {
        private final String group;
        private int emergencyLevel;
        private int priority;
        private boolean sync;
        private long overTimeMillis;

        public Builder(String group) {
            this.group = group;
        }

        public Builder setEmergencyLevel(int level) {
            emergencyLevel = level;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder needSync(boolean sync) {
            this.sync = sync;
            return this;
        }

        public Builder setOverTimeMillis(long millis) {
            overTimeMillis = millis;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
