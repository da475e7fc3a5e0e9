/*
 * Decides, from a thrown error and an associated value, whether a handler should take it on.
 */
package app.model;

public interface ErrorMatcher {
    boolean shouldHandle(Throwable throwable, Object value);
}
