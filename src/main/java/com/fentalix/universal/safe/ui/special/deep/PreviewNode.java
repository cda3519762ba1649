/*
 * Holds one preview cell of a cleanup category: a file's name, formatted size and path, the
 * category type, the category's total file count, a flag for the fifth cell and a placeholder flag
 * for empty slots. It is a leaf list node and can be passed through a Parcel using the Parcel
 * constructor, writeToParcel and CREATOR.
 */
package com.fentalix.universal.safe.ui.special.deep;

import node.ListNode;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class PreviewNode extends ListNode implements Parcelable {
    public boolean isPlaceholder;
    public String fileName;
    public String filePath;
    public String fileSize;
    public int groupType;
    public int totalCount; // 该类别的总文件数
    public boolean isLastInGroup; // 标记是否为每行的最后一个项

    public PreviewNode() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: name, size, path, count,
     * flag byte, then type. Changing the order on one side without the other shifts every later
     * value.
     */
    public PreviewNode(Parcel in) {
        this.fileName = in.readString();
        this.fileSize = in.readString();
        this.filePath = in.readString();
        this.totalCount = in.readInt();
        this.isLastInGroup = in.readByte() != 0; // 0 为 false, 1 为 true
        this.groupType = in.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeString(this.fileSize);
        dest.writeString(this.filePath);
        dest.writeInt(this.totalCount);
        dest.writeByte((byte) (this.isLastInGroup ? 1 : 0));
        dest.writeInt(this.groupType);
    }

    // 预留用来告诉系统，当前Parcelable对象中是否包含文件的描述信息
    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PreviewNode> CREATOR = new Parcelable.Creator<PreviewNode>() {
        // 实现Creator中的方法，其中的参数parcel就是原有数据集中写到内存区域的数据
        public PreviewNode createFromParcel(Parcel parcel) {
            return new PreviewNode(parcel);
        }

        // 用来实例化一个自定义类型的数组，长度为size
        public PreviewNode[] newArray(int size) {
            return new PreviewNode[size];
        }
    };

    /**
     * SelmeVioManager uses this constructor for empty slots, passing blank strings, zeros and
     * isPlaceholder set to true.
     */
    public PreviewNode(String fileName, String fileSize, String filePath, int groupType, int totalCount,
            boolean isLastInGroup, boolean isPlaceholder) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.groupType = groupType;
        this.totalCount = totalCount;
        this.isLastInGroup = isLastInGroup;
        this.isPlaceholder = isPlaceholder;
    }

    @Override
    public final List<ListNode> getChildren() {
        // A preview never has children, so this returns null rather than a list.
        return null;
    }
}
