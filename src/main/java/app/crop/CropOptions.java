package app.crop;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovel.quicksave.cropper.CropImageView;

/**
 * What the cropper is asked for: the crop window's aspect ratio, whether it is kept, and the lines
 * drawn over the window.
 */
public class CropOptions implements Parcelable {
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    /** OFF leaves the window's aspect ratio free, whatever fixAspectRatio says. */
    public CropImageView.CropMode cropMode = CropImageView.CropMode.ON;
    /** Null draws no lines over the window. */
    public CropImageView.Guidelines guidelines;
    /** The nine-grid tool's tiles; set, the cropper offers the grid's rows and returns the choice as "state". */
    public CropImageView.GridType gridType;

    public CropOptions() {
    }

    public void validate() {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    protected CropOptions(Parcel in) {
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        fixAspectRatio = in.readInt() == 1;
        cropMode = CropImageView.CropMode.values()[in.readInt()];
        int guidelinesIndex = in.readInt();
        guidelines = guidelinesIndex < 0 ? null : CropImageView.Guidelines.values()[guidelinesIndex];
        int gridIndex = in.readInt();
        gridType = gridIndex < 0 ? null : CropImageView.GridType.values()[gridIndex];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(cropMode.ordinal());
        dest.writeInt(guidelines == null ? -1 : guidelines.ordinal());
        dest.writeInt(gridType == null ? -1 : gridType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
