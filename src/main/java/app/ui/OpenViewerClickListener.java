/*
 * Opens a viewer activity for the MediaDialog's media, then closes the dialog. The extension check
 * is case-sensitive, so a URL ending in ".MP4" opens ViewImageActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.ViewImageActivity;
import com.brivovel.quicksave.activity.ViewVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenViewerClickListener implements View.OnClickListener {
    public final MediaDialog owner;

    public OpenViewerClickListener(MediaDialog mediaPreviewFragment) {
        this.owner = mediaPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        MediaDialog mediaPreviewFragment = this.owner;
        Intrinsics.checkNotNullParameter(mediaPreviewFragment, "this$0");
        // The .mp4 check on mediaUrl selects ViewVideoActivity, and any other result opens
        // ViewImageActivity.
        Intent intent = mediaPreviewFragment.mediaUrl.endsWith(".mp4") ? new Intent(mediaPreviewFragment.requireActivity(), ViewVideoActivity.class) : new Intent(mediaPreviewFragment.requireActivity(), ViewImageActivity.class);
        // These extras are the same on every click: position 0, and isWhatsapp and isHidden both
        // false, whichever viewer is chosen.
        intent.putExtra("position", 0);
        intent.putExtra("isWhatsapp", false);
        intent.putExtra("isHidden", false);
        // Started on the hosting activity, then the sheet is dismissed.
        mediaPreviewFragment.requireActivity().startActivity(intent);
        mediaPreviewFragment.dismiss();
    }
}
