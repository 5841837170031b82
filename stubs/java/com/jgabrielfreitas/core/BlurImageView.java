// Stand-in for jgabrielfreitas' BlurImageView: an ImageView that blurs its image by a factor
package com.jgabrielfreitas.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BlurImageView extends ImageView {
    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Blurs the current image: scaled down by the factor, then back up with filtering. */
    public void setBlur(int factor) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || factor < 1) return;
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        if (source == null) return;
        Bitmap small = Bitmap.createScaledBitmap(source,
                Math.max(1, source.getWidth() / factor), Math.max(1, source.getHeight() / factor), true);
        setImageBitmap(Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true));
    }
}
