// Stand-in for jackandphantom's BlurImage: box-blurs a bitmap (on a scaled copy) into an ImageView
package com.jackandphantom.blurimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BlurImage {
    private Bitmap bitmap;
    private float intensity = 10;
    private boolean async;

    private BlurImage() {
    }

    /**
     * Ignores the context, which the library uses to create its RenderScript blur.
     */
    public static BlurImage with(Context context) {
        return new BlurImage();
    }

    public BlurImage load(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public BlurImage intensity(float intensity) {
        this.intensity = intensity;
        return this;
    }

    public BlurImage Async(boolean async) {
        this.async = async;
        return this;
    }

    public void into(ImageView imageView) {
        if (bitmap == null) return;
        if (!async) {
            imageView.setImageBitmap(blur());
            return;
        }
        new Thread(() -> {
            Bitmap blurred = blur();
            imageView.post(() -> imageView.setImageBitmap(blurred));
        }).start();
    }

    private Bitmap blur() {
        int w = Math.max(1, bitmap.getWidth() / 4), h = Math.max(1, bitmap.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int r = Math.max(1, Math.round(intensity / 4));
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        px = pass(pass(px, w, h, r, 1, w), h, w, r, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(out, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /** One box-blur pass along lines of length n (step apart), there being count lines (stride apart). */
    private static int[] pass(int[] in, int n, int count, int r, int step, int stride) {
        int[] out = new int[in.length];
        for (int line = 0; line < count; line++) {
            for (int i = 0; i < n; i++) {
                int a = 0, red = 0, g = 0, b = 0, k = 0;
                for (int j = Math.max(0, i - r); j <= Math.min(n - 1, i + r); j++, k++) {
                    int c = in[line * stride + j * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                out[line * stride + i * step] = (a / k) << 24 | (red / k) << 16 | (g / k) << 8 | b / k;
            }
        }
        return out;
    }
}
