/*
 * Holds one saved post's URLs, text, media lists and local file paths, and converts it to and from
 * a Parcel so it can be passed between Android components. A Parcel is read by position, so
 * writeToParcel and PostCreator must keep the same field order and pair each write with the
 * matching read.
 */
package com.brivovel.quicksave.database

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class Post (
    var postId: Int = 0,
    var postUrl: String = "",
    var userName: String = "",
    var postThumbnail: String = "",
    var mediaUrls: ArrayList<String> = ArrayList(),
    var description: String = "",
    var postType: String = "",
    var userProfileImage: String = "",
    var localPaths: ArrayList<String> = ArrayList(),
    var hashTags: ArrayList<String> = ArrayList()
) : Parcelable {
    private class PostCreator : Parcelable.Creator<Post> {
        /**
         * Reads fields in writeToParcel's order. The !! assertions rely on each String and list
         * having been written from a non-null property by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            Post(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )

        override fun newArray(i: Int): Array<Post?> {
            return arrayOfNulls(i)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(postId)
        out.writeString(postUrl)
        out.writeString(userName)
        out.writeString(postThumbnail)
        // Lists are written with writeStringList so that createStringArrayList can rebuild them as
        // the ArrayList type the constructor expects.
        out.writeStringList(mediaUrls)
        out.writeString(description)
        out.writeString(postType)
        out.writeString(userProfileImage)
        out.writeStringList(localPaths)
        out.writeStringList(hashTags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = PostCreator()
    }

}
