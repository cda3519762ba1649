/*
 * Represents one cleanup category: its title, label, summed size, type and paths, plus a list of
 * child nodes. The Parcel constructor and writeToParcel carry the scalar fields and the paths.
 * Children are filled through addChild, as SelmeVioManager.fillPreviews does.
 */
package com.fentalix.universal.safe.ui.special.deep;

import node.ListNode;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class TitleNode extends ListNode implements Parcelable {
    public String title, label;
    public long totalSize;
    public int type;
    public List<String> paths;
    public final ArrayList<ListNode> children = new ArrayList<>();

    public TitleNode() {
    }

    /**
     * The field order must mirror writeToParcel: title, size, label, type, paths.
     */
    public TitleNode(Parcel in) {
        this.title = in.readString();
        this.totalSize = in.readLong();
        this.label = in.readString();
        this.type = in.readInt();
        this.paths = in.createStringArrayList();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeLong(this.totalSize);
        dest.writeString(this.label);
        dest.writeInt(this.type);
        dest.writeStringList(this.paths);
    }

    // 预留用来告诉系统，当前Parcelable对象中是否包含文件的描述信息
    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TitleNode> CREATOR = new Parcelable.Creator<TitleNode>() {
        // 实现Creator中的方法，其中的参数parcel就是原有数据集中写到内存区域的数据
        public TitleNode createFromParcel(Parcel parcel) {
            return new TitleNode(parcel);
        }

        // 用来实例化一个自定义类型的数组，长度为size
        public TitleNode[] newArray(int size) {
            return new TitleNode[size];
        }
    };

    @Override
    public final List<ListNode> getChildren() {
        // Returns the live list itself, so later addChild calls show up in it.
        return children;
    }

    public final void addChild(ListNode node) {
        children.add(node);
    }

}
