/*
 * Handles the download-URL lookup started by HashTagSuccessListener. On success it counts a
 * hashtag use and rebuilds a public Firebase Storage media URL from the returned URI's path. It
 * then picks a random client id from MediaUrls.ritekitClientIds and sends both to
 * getHashtagSuggestionImages; the response goes to EmptyStateHashTagCallback.
 */
package app.listeners;

import android.net.Uri;

import app.MediaUrls;
import app.api.ApiClient;
import app.api.RequestParams;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class HashTagUploadListener implements OnCompleteListener {
    public final HashTagActivity activity;

    public HashTagUploadListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override
    public final void onComplete(Task task) {
        HashTagActivity hashTagActivity = this.activity;
        Intrinsics.checkNotNullParameter(hashTagActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // A failed lookup ends here silently: no use is counted and no request is sent.
        if (!task.isSuccessful()) {
            return;
        }
        // One use is counted before the request is sent.
        hashTagActivity.useHashtag();
        // Only the path is kept and the host and query are rebuilt around it. For a path "/a.jpg"
        // the URL is the fixed host followed by "/a.jpg?alt=media". A null path becomes the text
        // "null".
        String path = String.valueOf(((Uri) task.getResult()).getPath());
        RequestParams.Builder builder = new RequestParams.Builder();
        String imageUrl = "https://firebasestorage.googleapis.com" + path + "?alt=media";
        builder.params.put("image", String.valueOf(imageUrl));
        // Picks one of the client ids at random
        Object clientId = CollectionsKt.random(MediaUrls.ritekitClientIds, Random.Default);
        builder.params.put("client_id", String.valueOf(clientId));
        // enqueue sends the request asynchronously, and the callback is given this activity.
        ApiClient.createService().getHashtagSuggestionImages(builder.build().params).enqueue(new EmptyStateHashTagCallback(hashTagActivity));
    }
}
