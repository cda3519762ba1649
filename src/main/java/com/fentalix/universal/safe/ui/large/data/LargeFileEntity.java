/*
 * Carries one file found by a storage scan (name, path, size, kind flags, selection state and
 * optional video duration) so a multi-type list can show it and Android can pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor form one wire format. They
 * must write and read the same fields in the same order, because a Parcel holds no field names.
 * getItemType reports 1002 for every instance and does not read the itemType field.
 */
package com.fentalix.universal.safe.ui.large.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.io.Serializable;

/**
 * 大文件数据实体
 */
public class LargeFileEntity implements MultiItemEntity, Serializable, Parcelable {
    /**
     * item tag
     */
    public int itemType;
    public String fileName;
    public String filePath;
    public long fileSize;
    public String lastModifiedDate;
    /**
     * Selection state is parceled too, so a selection made in the list survives being passed to
     * another component.
     */
    public boolean isSelected;
    /**
     * Each kind flag is a separate boolean, parceled as its own byte.
     */
    public boolean isVideo;
    public boolean isOtherFile;
    public boolean isPicture;
    public boolean isAudio;
    public boolean isApk;

    //video
    public int duration;
    /**
     * Parceled with writeSerializable, which works because java.io.File implements Serializable.
     */
    public File file;

    public String extraInfo;

    @Override
    public int getItemType() {
        return 1002;
    }

    @Override
    public String toString() {
        return "LargeFileEntity{" +
            "itemType=" + itemType +
            ", fileName='" + fileName + '\'' +
            ", filePath='" + filePath + '\'' +
            ", fileSize=" + fileSize +
            ", lastModifiedData='" + lastModifiedDate + '\'' +
            ", isSelected=" + isSelected +
            ", isVideo=" + isVideo +
            ", isOtherFile=" + isOtherFile +
            ", isPicture=" + isPicture +
            ", isAudio=" + isAudio +
            ", isApk=" + isApk +
            ", duration=" + duration +
            ", file=" + file +
            '}';
    }

    /**
     * constructor
     */
    public LargeFileEntity() {
    }

    /**
     * Reads fields in writeToParcel's exact order. Each boolean is one byte, and any nonzero value
     * means true.
     */
    public LargeFileEntity(Parcel in) {
        itemType = in.readInt();
        fileName = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        lastModifiedDate = in.readString();
        isSelected = in.readByte() != 0;
        isVideo = in.readByte() != 0;
        isOtherFile = in.readByte() != 0;
        isPicture = in.readByte() != 0;
        isAudio = in.readByte() != 0;
        isApk = in.readByte() != 0;
        file = (File) in.readSerializable();

        // duration and extraInfo sit after the serialized File, so changing the order on one side
        // shifts every read that follows.
        duration = in.readInt();
        extraInfo = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<LargeFileEntity> CREATOR = new Creator<LargeFileEntity>() {
        @Override
        public LargeFileEntity createFromParcel(Parcel in) {
            return new LargeFileEntity(in);
        }

        @Override
        public LargeFileEntity[] newArray(int size) {
            return new LargeFileEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeString(lastModifiedDate);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeByte((byte) (isOtherFile ? 1 : 0));
        dest.writeByte((byte) (isPicture ? 1 : 0));
        dest.writeByte((byte) (isAudio ? 1 : 0));
        dest.writeByte((byte) (isApk ? 1 : 0));
        dest.writeSerializable(file);

        dest.writeInt(duration);
        dest.writeString(extraInfo);
    }
}
