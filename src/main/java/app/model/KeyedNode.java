/*
 * Extends ChildrenHolder with a node's data, identity, key, label and the node object itself.
 */
package app.model;

public interface KeyedNode extends ChildrenHolder {
    Iterable getData();

    Object getIdentity();

    Object getKey();

    String getLabel();

    Object getNode();
}
