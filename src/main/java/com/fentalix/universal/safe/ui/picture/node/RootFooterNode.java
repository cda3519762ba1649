/*
 * A list node that carries only a title and returns null children, so it always sits as a leaf.
 */
package com.fentalix.universal.safe.ui.picture.node;

import node.ListNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

public class RootFooterNode extends ListNode implements Serializable {
    public String title;

    public RootFooterNode(String title) {
        this.title = title;
    }

    @Override
    public final List<ListNode> getChildren() {
        return null;
    }
}
