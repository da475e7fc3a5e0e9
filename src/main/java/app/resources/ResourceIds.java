/*
 * Holds one static, non-final int resource identifier for other code to read.
 */
package app.resources;

public abstract class ResourceIds {
    public static int view_tree_disjoint_parent = 2131100036;
}
