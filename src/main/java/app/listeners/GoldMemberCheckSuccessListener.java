/*
 * Handles a successful document read for StartupActivity by turning the snapshot's is_gold_member
 * field into the string "true" or "false". That string is stored in the static
 * MediaUrls.currentDir, which other code can read after this runs. The owner's checkGoldExpiry is
 * then called when the stored value is "true".
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Map;
import java.util.Objects;

import app.MediaUrls;

public final class GoldMemberCheckSuccessListener implements OnSuccessListener {
    public final StartupActivity owner;

    @Override
    public final void onSuccess(Object o) {
        StartupActivity owner = this.owner;
        DocumentSnapshot snapshot = (DocumentSnapshot) o;
        String goldMember;
        if (snapshot != null && snapshot.getData() != null) {
            Map<String, Object> data = snapshot.getData();
            // Only a stored Boolean true counts, so for example a string "true", a missing field
            // or a missing document all yield "false".
            if (Objects.equals(data.get("is_gold_member"), Boolean.TRUE)) {
                goldMember = "true";
            } else {
                goldMember = "false";
            }
        } else {
            goldMember = "false";
        }
        MediaUrls.currentDir = goldMember;
        // checkGoldExpiry gets the snapshot only when the status read back is "true".
        if (Objects.equals(MediaUrls.currentDir, "true")) {
            owner.checkGoldExpiry(snapshot);
        }
    }

    public GoldMemberCheckSuccessListener(StartupActivity owner) {
        this.owner = owner;
    }
}
