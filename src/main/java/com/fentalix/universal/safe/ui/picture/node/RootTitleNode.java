/*
 * A list node holding a title, a subtitle and a caller-supplied child list. getChildren returns
 * that same list object, so later changes to it show through the node.
 */
package com.fentalix.universal.safe.ui.picture.node;

import node.ListNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

public class RootTitleNode extends ListNode implements Serializable {
    public List<ListNode> children;
    public String subtitle;
    public String title;

    public RootTitleNode(String title, String subtitle, List<ListNode> children) {
        this.title = title;
        this.subtitle = subtitle;
        this.children = children;
    }

    @Override
    public final List<ListNode> getChildren() {
        return this.children;
    }
}
