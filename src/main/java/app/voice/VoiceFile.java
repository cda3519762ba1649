/*
 * A leaf node of the voice list: display texts and a path for one clip, plus a mutable tick.
 */
package app.voice;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/** One voice clip: its path, name, shown time and formatted size, and its tick. */
public final class VoiceFile extends BaseNode {
    public final String path;
    public final String name;
    public final String time;
    public final String size;
    /**
     * The only mutable field; FileItemProvider shows it in the row's checkbox.
     */
    public boolean selected;

    public VoiceFile(String path, String name, String time, String size) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.size = size;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returning null marks the clip as a leaf with no children to expand.
        return null;
    }
}
