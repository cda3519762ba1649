package app.voice;

import java.util.ArrayList;
import java.util.List;

import node.ExpandableNode;
import node.ListNode;

public final class VoiceGroup extends ExpandableNode {
    public String name;
    public String path;
    public boolean expanded;
    public final ArrayList children;

    /**
     * Groups start collapsed in both their own expanded field and the inherited isExpanded. The
     * presenter fills the children afterwards.
     */
    public VoiceGroup(String groupName, String groupPath) {
        this.expanded = false;
        this.children = new ArrayList();
        this.name = groupName;
        this.path = groupPath;
        isExpanded = false;
    }

    @Override
    public List<ListNode> getChildNodes() {
        return this.children;
    }
}
