/*
 * Click handler for MainActivity's download action. When the link field holds non-blank text, it
 * shows the download view and spinner, and opens the shared Room database of saved posts if
 * needed. It then compares the typed link with every stored post URL. A link saved before hides
 * the progress views again and shows a toast. Any other link goes to the activity's
 * fetchPostDetails with a null response and post.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.brivovel.quicksave.activity.MainActivity;
import com.brivovel.quicksave.database.FilesDb;
import com.brivovel.quicksave.database.Post;

import app.data.PostDao2;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class MainDownloadClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDownloadClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity this$0 = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppCompatEditText appCompatEditText = this$0.linkInput;
        Editable editable = appCompatEditText == null ? null : appCompatEditText.getText();
        // Only proceed when a non-blank link was entered.
        if (editable != null && !StringsKt.isBlank(editable)) {
            View view2 = this$0.downloadView;
            if (view2 != null) {
                // 0 is View.VISIBLE. The panel and spinner stay shown during the duplicate check
                // and the fetch.
                view2.setVisibility(0);
            }
            ProgressBar progressBar = this$0.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(0);
            }
            Intrinsics.checkNotNullParameter(this$0, "context");
            // Lazily creates the process-wide FilesDb singleton, holding the lock on the FilesDb
            // Kotlin class while building it.
            if (FilesDb.instance == null) {
                synchronized (Reflection.getOrCreateKotlinClass(FilesDb.class)) {
                    // The application context keeps the database from holding this activity.
                    // allowMainThreadQueries lets the getAllPosts query below run here on the UI
                    // thread.
                    RoomDatabase.Builder<FilesDb> builder = Room.databaseBuilder(this$0.getApplicationContext(), FilesDb.class, "quicksave-files.db");
                    builder.allowMainThreadQueries();
                    FilesDb.instance = (FilesDb) builder.build();
                }
            }
            FilesDb filesDb = FilesDb.instance;
            Intrinsics.checkNotNull(filesDb);
            // The DAO result is cast to ArrayList, so getAllPosts must return an ArrayList or this
            // throws ClassCastException.
            ArrayList<Post> posts = (ArrayList) ((PostDao2) filesDb.postDao()).getAllPosts();
            ArrayList arrayList = new ArrayList();
            Iterator<Post> it = posts.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getPostUrl());
            }
            AppCompatEditText appCompatEditText2 = this$0.linkInput;
            Editable text = appCompatEditText2 != null ? appCompatEditText2.getText() : null;
            String url = text != null ? text.toString() : null;
            Intrinsics.checkNotNullParameter(arrayList, "$this$contains");
            // This is an exact string match. A link that differs only by a trailing slash or a
            // query string counts as new and is fetched.
            if (arrayList.contains(url)) {
                View view3 = this$0.downloadView;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                ProgressBar progressBar2 = this$0.progressBar;
                if (progressBar2 != null) {
                    progressBar2.setVisibility(8);
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this$0, "This post has been downloaded before", 0).show();
                return;
            }
            AppCompatEditText appCompatEditText3 = this$0.linkInput;
            Editable text3 = appCompatEditText3 == null ? null : appCompatEditText3.getText();
            // The link is read from the field again rather than reused from the checks above.
            this$0.fetchPostDetails(text3 == null ? null : text3.toString(), null, null);
        }
    }
}
