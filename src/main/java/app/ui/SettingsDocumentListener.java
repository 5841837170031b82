package app.ui;

import android.util.Log;
import android.widget.TextView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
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
        DocumentSnapshot document = (DocumentSnapshot) obj;
        // A null document only logs, and the fragment's views are left unchanged.
        if (document != null) {
            Map data = document.getData();
            // Loads only when the map from getData() has a non-null image entry. The map is fetched
            // again for each check.
            if ((data == null ? null : data.get("image")) != null) {
                RequestManager requestManager = Glide.with(owner);
                Map imageData = document.getData();
                Object image = imageData == null ? null : imageData.get("image");
                // Loads the stored image into the profile view
                RequestBuilder<Drawable> request = requestManager.asDrawable().load(image);
                CircleImageView imageView = owner.getUserImage();
                // userImage must be set once an image entry exists, or requireNonNull throws.
                Objects.requireNonNull(imageView);
                request.into(imageView);
            }
            Map nameData = document.getData();
            // When a name entry exists, the name is shown in the name view and its text size is set to 18.
            if ((nameData != null ? nameData.get("name") : null) != null) {
                TextView nameView = owner.getUserNameText();
                if (nameView != null) {
                    nameView.setText(String.valueOf(nameData.get("name")));
                    nameView.setTextSize(18.0F);
                }
            }
        } else {
            Log.d(owner.getClassName(), "No such document");
        }
    }
}
