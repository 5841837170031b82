/*
 * Holds one account's profile data, selection flag, cookie and type, and passes it between Android
 * components as a Parcel. A Parcel is read by position with no field names, so writeToParcel and
 * the private creator must handle the fields in exactly the same order.
 */
package com.brivovel.quicksave.database

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Account(
    var userId: String,
    var username: String? = "",
    var name: String? = "",
    var image: String? = "",
    var following: Int? = 0,
    var followers: Int? = 0,
    var isSelected: Boolean = false,
    var cookie: String? = "",
    var type: Int = 0
) : Parcelable {
    private class AccountCreator : Parcelable.Creator<Account> {
        /**
         * Rebuilds an Account in writeToParcel's order. For following and followers, the first
         * readInt is a presence flag, and the second readInt is made only when that flag is
         * nonzero.
         */
        override fun createFromParcel(parcel: Parcel) =
            Account(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
            )

        override fun newArray(i: Int): Array<Account?> {
            return arrayOfNulls(i)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(userId)
        out.writeString(username)
        out.writeString(name)
        out.writeString(image)
        // Each nullable count is written as a flag and then the value, so following = 5 writes 1
        // then 5, while null writes only 0.
        if (following == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(following!!)
        }
        if (followers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(followers!!)
        }
        out.writeInt(if (isSelected) 1 else 0)
        out.writeString(cookie)
        out.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = AccountCreator()
    }

}
