package app.ui;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.MediaUrls;
import app.api.ApiClient;
import app.api.RequestParams;

public final class ImageUploadCompleteListener implements OnCompleteListener {

    public final HashtagFragment owner;

    public ImageUploadCompleteListener(HashtagFragment hashtagFragment) {
        this.owner = hashtagFragment;
    }

    @Override
    public final void onComplete(Task task) {
        HashtagFragment hashtagFragment = this.owner;
        int i = HashtagFragment.NO_FLAGS;
        hashtagFragment.recordHashtagUse();
        String valueOf = String.valueOf(((Uri) task.getResult()).getPath());
        RequestParams.Builder builder = new RequestParams.Builder();
        String imageUrl = "https://firebasestorage.googleapis.com" + valueOf + "?alt=media";
        builder.params.put("image", String.valueOf(imageUrl));
        Object clientId = p.m.c.d(MediaUrls.storedValues, p.q.c.b_3);
        builder.params.put("client_id", String.valueOf(clientId));
        ApiClient.createService().uploadImage(builder.build().params).enqueue(new HashtagsCallback2(hashtagFragment));
    }
}
