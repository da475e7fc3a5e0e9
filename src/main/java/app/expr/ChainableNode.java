/*
 * Combines PersistentContainer, PendingShareIdTime and DynamicInfoWrapper. read defaults to
 * ChainableNodes.read, and with returns a node for a clipboard and state value.
 */
package app.expr;

import app.persistent.PersistentContainer;

public interface ChainableNode extends PersistentContainer, PendingShareIdTime, DynamicInfoWrapper {
    @Override
    default Object read(DeferredClipboard deferredClipboard) {
        return ChainableNodes.read(this, deferredClipboard);
    }

    ChainableNode.Builder builder();

    ChainableNode with(DeferredClipboard deferredClipboard, StateValue value);

    public interface Builder extends PersistentContainer.Builder {
        ChainableNode build();
    }
}
