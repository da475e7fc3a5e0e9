/*
 * Lets a node expose its children as a plain Iterable; KeyedNode builds on it.
 */
package app.model;

public interface ChildrenHolder {
    Iterable getChildren();
}
