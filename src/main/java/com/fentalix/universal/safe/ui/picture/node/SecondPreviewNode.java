/*
 * A leaf list node describing one media file that can travel between components through a Parcel
 * or through Java serialization.
 */
package com.fentalix.universal.safe.ui.picture.node;

import node.ListNode;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Parcels name, path, size, mimeType, file, duration and isVideo. selected and checked are not
 * written, so they come back false after a parcel round trip.
 */
public class SecondPreviewNode extends ListNode implements Parcelable, Serializable {
    /**
     * Rebuilds nodes through the Parcel constructor; newArray only allocates an array of nulls of
     * the requested length.
     */
    public static final Parcelable.Creator<SecondPreviewNode> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new SecondPreviewNode(parcel);
        }
        @Override
        public final Object[] newArray(int size) {
            return new SecondPreviewNode[size];
        }
    };
    public File file;
    public int duration;
    public boolean isVideo;
    public String mimeType;
    public String name;
    public String path;
    public long size;

    public boolean selected;

    public boolean checked;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Null children make every instance a leaf.
     */
    @Override
    public final List<ListNode> getChildren() {
        return null;
    }

    /**
     * Leaves every field at its default: null references, 0 numbers, false flags.
     */
    public SecondPreviewNode() {
    }

    /**
     * Reads must follow writeToParcel field for field. Changing one side alone shifts every later
     * read onto the wrong field.
     */
    public SecondPreviewNode(Parcel parcel) {
        this.name = parcel.readString();
        this.path = parcel.readString();
        this.size = parcel.readLong();
        this.mimeType = parcel.readString();
        // The File goes through Java serialization inside the parcel, because Parcel has no
        // dedicated File type.
        this.file = (File) parcel.readSerializable();
        this.duration = parcel.readInt();
        this.isVideo = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        parcel.writeLong(this.size);
        parcel.writeString(this.mimeType);
        parcel.writeSerializable(this.file);
        parcel.writeInt(this.duration);
        // isVideo is stored as one byte, 1 for true and 0 for false, and the constructor reads any
        // nonzero byte as true.
        parcel.writeByte(this.isVideo ? (byte) 1 : 0);
    }
}
