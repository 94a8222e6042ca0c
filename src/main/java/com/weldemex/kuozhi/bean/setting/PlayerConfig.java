/*
 * Parcelable pair of play mode and speed. writeToParcel and createFromParcel must handle the
 * fields in the same order, int then float. Changing one without the other would read the bytes as
 * the wrong type.
 */
package com.weldemex.kuozhi.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Player options kept in MMKV, which stores Parcelables: the play mode and the play speed.
 */
public class PlayerConfig implements Parcelable {

    public int mode;
    public float speed;

    public PlayerConfig(int mode, float speed) {
        this.mode = mode;
        this.speed = speed;
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeFloat(speed);
    }

    public static final Creator<PlayerConfig> CREATOR = new Creator<PlayerConfig>() {
        @Override
        public PlayerConfig createFromParcel(Parcel in) {
            return new PlayerConfig(in.readInt(), in.readFloat());
        }

        @Override
        public PlayerConfig[] newArray(int size) {
            // Required by the Parcelable contract for reading arrays; the new array's entries
            // start null.
            return new PlayerConfig[size];
        }
    };
}
