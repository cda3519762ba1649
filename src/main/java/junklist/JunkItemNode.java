/*
 * Leaf BRVAH node for one junk item; getChildNode returns null, so it never expands.
 */
package junklist;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/** One junk item of a group: its file or folder, size, the files it covers and its check state. */
public class JunkItemNode extends BaseNode {
    public int index;
    public String name;
    public String path;
    public long size;
    public int flag;
    /**
     * Extra files deleted along with path when the item is cleaned.
     */
    public ArrayList<String> paths = new ArrayList<>();
    public boolean selected;

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
