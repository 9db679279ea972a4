/*
 * Holds one saved entry (an index, three strings, an optional thumbnail bitmap and an edited flag)
 * and carries it through a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order: the int, three strings, the bitmap as a Parcelable, then one byte for the flag.
 * CREATOR rebuilds single items and typed arrays for the platform.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SavedItem implements Parcelable {
    public static final Creator CREATOR = new Creator(null);
    public int index;
    public String title;
    public String label;
    public String path;
    public Bitmap thumbnail;
    public boolean edited;

    public SavedItem() {
    }

    /**
     * edited stays false here; it is set only by the Parcel constructor or by a direct field
     * write.
     */
    public SavedItem(int index, String title, String label, String path, Bitmap thumbnail) {
        super();
        this.index = index;
        this.title = title;
        this.label = label;
        this.path = path;
        this.thumbnail = thumbnail;
    }

    public SavedItem(Parcel parcel) {
        if (parcel == null) {
            Preconditions.throwParameterIsNull("parcel");
            throw null;
        }
        this.index = parcel.readInt();
        this.title = parcel.readString();
        this.label = parcel.readString();
        this.path = parcel.readString();
        // Bitmap's class loader is passed so the thumbnail can be unmarshalled; a thumbnail
        // written as null reads back as null.
        this.thumbnail = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        this.edited = parcel.readByte() != (byte) 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Preconditions.throwParameterIsNull("parcel");
            throw null;
        }
        parcel.writeInt(this.index);
        parcel.writeString(this.title);
        parcel.writeString(this.label);
        parcel.writeString(this.path);
        parcel.writeParcelable(this.thumbnail, flags);
        parcel.writeByte(this.edited ? (byte) 1 : (byte) 0);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator(DefaultConstructorMarker marker) {
        }

        @Override
        public SavedItem createFromParcel(Parcel source) {
            if (source == null) {
                Preconditions.throwParameterIsNull("parcel");
                throw null;
            }
            return new SavedItem(source);
        }

        @Override
        public Object[] newArray(int size) {
            // Returns a SavedItem[] so that the array's runtime type matches the parcelled class.
            return new SavedItem[size];
        }
    }
}
