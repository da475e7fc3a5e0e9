package io.noties.markwon.core;

/** Marker type of the package-private MarkwonHeaderTheme(Builder, MarkwonHeaderTheme$1) constructor that Builder.build calls. */
class MarkwonHeaderTheme$1 {
    private MarkwonHeaderTheme$1() {
    }
}
