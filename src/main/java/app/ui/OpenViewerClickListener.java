package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.ViewImageActivity;
import com.brivovel.quicksave.activity.ViewVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenViewerClickListener implements View.OnClickListener {
    public final MediaPreviewFragment owner;

    public OpenViewerClickListener(MediaPreviewFragment mediaPreviewFragment) {
        this.owner = mediaPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        MediaPreviewFragment mediaPreviewFragment = this.owner;
        int i2 = MediaPreviewFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mediaPreviewFragment, "this$0");
        // The .mp4 check on filePath selects ViewVideoActivity, and any other result opens
        // ViewImageActivity.
        Intent intent = p.u.f_2.c(mediaPreviewFragment.filePath, ".mp4", false, 2) ? new Intent(mediaPreviewFragment.z0(), ViewVideoActivity.class) : new Intent(mediaPreviewFragment.z0(), ViewImageActivity.class);
        // The extras are fixed for every file: position 0, and isWhatsapp and isHidden both false.
        intent.putExtra("position", 0);
        intent.putExtra("isWhatsapp", false);
        intent.putExtra("isHidden", false);
        // Started directly on the z0() result, then M0() is called.
        mediaPreviewFragment.z0().startActivity(intent);
        mediaPreviewFragment.M0();
    }
}
