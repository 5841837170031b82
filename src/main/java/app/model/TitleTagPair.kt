/*
 * Holds a title string and a tags string that can be passed through an Android Parcel or through
 * Java serialization.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class TitleTagPair(val title: String, val tags: String) : Parcelable, Serializable {
    class ParcelCreator : Parcelable.Creator<TitleTagPair> {
        override fun createFromParcel(inp: Parcel): TitleTagPair {
            // Reads the fields back in writeToParcel's order, title then tags; a null string fails
            // the non-null assertion.
            return TitleTagPair(
                inp.readString()!!,
                inp.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TitleTagPair?> {
            return arrayOfNulls<TitleTagPair>(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TitleTagPair> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, typeFlags: Int) {
        out.writeString(title)
        out.writeString(tags)
    }
}
