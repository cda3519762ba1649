/*
 * Expandable BRVAH node for one junk group. getChildNode hands out the mutable children list
 * itself, so adding to children changes what the adapter shows after a refresh.
 */
package junklist;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One junk group (ad, apk, cache, log, tmp). position is its index in the presenter's groups;
 * expanded is the group's check state, which its children follow.
 */
public class JunkGroupNode extends BaseExpandNode {
    public int titleRes;
    public int iconRes;
    public int position;
    public long size;
    public boolean expanded;
    /**
     * Holds JunkItemNode objects; the adapter and the presenter cast each child to that type.
     */
    public ArrayList<BaseNode> children = new ArrayList<>();

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
