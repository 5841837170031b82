package app.ui;

import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.fragment.SettingsFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;
import java.util.Objects;

public final class SettingsDocumentListener implements OnSuccessListener {
    public final SettingsFragment owner;

    public SettingsDocumentListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        j.i.e.a0.g_2 document = (j.i.e.a0.g_2) obj;
        // A null document only logs, and the fragment's views are left unchanged.
        if (document != null) {
            Map data = document.d();
            // Loads only when the map from d() has a non-null image entry. The map is fetched
            // again for each check.
            if ((data == null ? null : data.get("image")) != null) {
                j.e.a.i_2 requestManager = j.e.a.c.g(owner);
                Map imageData = document.d();
                Object image = imageData == null ? null : imageData.get("image");
                // Loads the stored image into the profile view
                j.e.a.h_2 request = requestManager.i();
                request.h = image;
                request.k = true;
                CircleImageView imageView = owner.ivProfile;
                // ivProfile must be set once an image entry exists, or requireNonNull throws.
                Objects.requireNonNull(imageView);
                request.e(imageView);
            }
            Map nameData = document.d();
            // When a name entry exists, only the name view's text size is set, to 18.
            if ((nameData != null ? nameData.get("name") : null) != null) {
                TextView nameView = owner.tvName;
                if (nameView != null) {
                    nameView.setTextSize(18.0F);
                }
            }
        } else {
            Log.d(owner.TAG, "No such document");
        }
    }
}
