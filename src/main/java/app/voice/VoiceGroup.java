/*
 * Expandable list node for one group of clips. getChildNode returns the children list itself, so
 * removing a clip from children changes the tree the adapter sees. VoicePresenter stores the
 * group's count string in path.
 */
package app.voice;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

public final class VoiceGroup extends BaseExpandNode {
    public String name;
    public String path;
    public boolean expanded;
    public final ArrayList children;

    public VoiceGroup(String groupName, String groupPath) {
        this.expanded = false;
        this.children = new ArrayList();
        this.name = groupName;
        this.path = groupPath;
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return this.children;
    }
}
