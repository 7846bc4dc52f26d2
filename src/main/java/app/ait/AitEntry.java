/*
 * Immutable media3 metadata entry pairing an application control code with the URL built for that
 * application. It is written to a Parcel as the URL first and the control code second, and CREATOR
 * reads the two back in that same order.
 */
package app.ait;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

/**
 * Represents an entry in an AIT.
 */
public final class AitEntry implements Metadata.Entry {

  public static final Parcelable.Creator<AitEntry> CREATOR =
      new Parcelable.Creator<AitEntry>() {
        @Override
        public AitEntry createFromParcel(Parcel in) {
          // The URL is read first because writeToParcel writes it first. A null string fails
          // checkNotNull here instead of producing an entry with a null URL.
          String url = (String) androidx.media3.common.util.Assertions.checkNotNull(in.readString());
          int controlCode = in.readInt();
          return new AitEntry(controlCode,url);
        }

        @Override
        public AitEntry[] newArray(int size) {
          return new AitEntry[size];
        }
      };

  /** The application control code. */
  public final int controlCode;
  public final String url;

  /**
   * Creates an instance.
   *
   * @param controlCode The application control code.
   * @param url The application URL.
   */
  public AitEntry(int controlCode,String url) {
    this.controlCode = controlCode;
    this.url = url;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "Ait(controlCode="+controlCode+",url="+url+")";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
    dest.writeInt(controlCode);
  }
}
