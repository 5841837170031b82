/*
 * Runs when an image upload task finishes. On success it records a hashtag use, builds a media URL
 * from the path of the returned Uri, and requests hashtag suggestions for that image. The response
 * is handled by HashtagsCallback2.
 */
package app.ui;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.MediaUrls;
import app.api.ApiClient;
import app.api.RequestParams;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class ImageUploadCompleteListener implements OnCompleteListener {

    public final CloudSyncFragment owner;

    public ImageUploadCompleteListener(CloudSyncFragment hashtagFragment) {
        this.owner = hashtagFragment;
    }

    @Override
    public final void onComplete(Task task) {
        CloudSyncFragment hashtagFragment = this.owner;
        // A failed task returns early, so no use is recorded and no request is sent.
        if (!task.isSuccessful()) {
            return;
        }
        // The use is counted before the suggestion request is enqueued, so it is recorded even if
        // the later network call fails.
        hashtagFragment.recordHashtagUse();
        String valueOf = String.valueOf(((Uri) task.getResult()).getPath());
        RequestParams.Builder builder = new RequestParams.Builder();
        String imageUrl = "https://firebasestorage.googleapis.com" + valueOf + "?alt=media";
        builder.params.put("image", String.valueOf(imageUrl));
        // Picks one client ID at random on each call. Kotlin's random() throws
        // NoSuchElementException if ritekitClientIds is empty.
        Object clientId = CollectionsKt.random(MediaUrls.ritekitClientIds, Random.Default);
        builder.params.put("client_id", String.valueOf(clientId));
        ApiClient.createService().getHashtagSuggestionImages(builder.build().params).enqueue(new HashtagsCallback2(hashtagFragment));
    }
}
