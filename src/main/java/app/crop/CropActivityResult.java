/*
 * Lets the cropper's outcome travel in an Intent as a Parcelable. The public constructor fills it,
 * writeToParcel flattens it, and CREATOR rebuilds it through the Parcel constructor. Both fields
 * are final and are only read through the getters.
 */
package app.crop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cropper's answer: the cropped image's uri, or the error that stopped it (result code 204).
 */
public class CropActivityResult implements Parcelable {
    private final Uri uri;
    private final Exception error;

    public CropActivityResult(Uri uri, Exception error) {
        this.uri = uri;
        this.error = error;
    }

    protected CropActivityResult(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        error = (Exception) in.readSerializable();
    }

    public Uri getUri() {
        return uri;
    }

    public Exception getError() {
        return error;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written uri first and then error, the same order the Parcel constructor reads them;
        // changing only one side scrambles the fields.
        dest.writeParcelable(uri, flags);
        dest.writeSerializable(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropActivityResult> CREATOR = new Creator<CropActivityResult>() {
        @Override
        public CropActivityResult createFromParcel(Parcel in) {
            return new CropActivityResult(in);
        }

        @Override
        public CropActivityResult[] newArray(int size) {
            return new CropActivityResult[size];
        }
    };
}
