/*
 * Base BRVAH node whose getChildNode exposes the typed list that a subclass returns from
 * getChildren.
 */
package node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A row of the node lists: BRVAH's node with the child list its subclasses hand out.
 */
public abstract class ListNode extends BaseNode {

    public abstract List<? extends ListNode> getChildren();

    @Override
    public List<BaseNode> getChildNode() {
        // The raw cast adapts the typed list without copying, so it is the same list object.
        return (List) getChildren();
    }
}
