/*
 * Runnable that sizes a DownloadFragment2 progress bar for its score against the hosting
 * HomeActivity's targetScore and fills in the profile header. It reads the measured size of
 * scoreContainer and gives scoreBar new layout params. The width is proportional to the score, or
 * the full container width once the target is reached, and the height is the container's height.
 * It then writes the score, name and username text and ends with the ivProfile lines. Because it
 * relies on measured sizes, it needs scoreContainer to be laid out, since both sizes read 0 before
 * layout.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivovel.quicksave.activity.HomeActivity;

import instagram.photo.video.downloader.R;

import java.util.Objects;

public final class ScoreLayoutUpdater implements Runnable {
    public final DownloadFragment2 owner;

    public ScoreLayoutUpdater(DownloadFragment2 downloadFragment2) {
        this.owner = downloadFragment2;
    }

    @Override
    public final void run() {
        // containerWidth stays null when there is no container, and the later requireNonNull then
        // throws.
        FrameLayout container = owner.scoreContainer;
        Integer height = null;
        Integer containerWidth;
        if (container == null) {
            containerWidth = null;
        } else {
            containerWidth = container.getWidth();
        }
        // The bar covers the share of the target score reached, or the full width once it is met
        if (owner.score < ((HomeActivity) owner.requireActivity()).targetScore) {
            // The percentage is taken first and then scaled. If both values are ints, score 7 with
            // targetScore 30 gives 700 / 30, which truncates to 23, so the fraction is 0.23. A 400
            // px container then yields a 92 px bar.
            float fraction = owner.score * 100 / ((HomeActivity) owner.requireActivity()).targetScore / 100.0F;
            Float barWidth;
            if (containerWidth == null) {
                barWidth = null;
            } else {
                barWidth = containerWidth.intValue() * fraction;
            }
            Objects.requireNonNull(barWidth);
            // The float width is truncated to whole pixels, so 92.7 becomes 92.
            int width = (int) barWidth.floatValue();
            FrameLayout heightSource = owner.scoreContainer;
            if (heightSource != null) {
                height = heightSource.getHeight();
            }
            // height is null only when scoreContainer is null, and in that case this check throws.
            Objects.requireNonNull(height);
            int heightValue = height;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, heightValue);
            LinearLayout scoreBar = owner.scoreBar;
            if (scoreBar != null) {
                scoreBar.setLayoutParams(params);
            }
        } else {
            // This full-width branch is taken once score is equal to or greater than targetScore.
            FrameLayout widthSource = owner.scoreContainer;
            Integer fullWidth;
            if (widthSource == null) {
                fullWidth = null;
            } else {
                fullWidth = widthSource.getWidth();
            }
            Objects.requireNonNull(fullWidth);
            int widthValue = fullWidth;
            FrameLayout heightSource = owner.scoreContainer;
            if (heightSource != null) {
                height = heightSource.getHeight();
            }
            Objects.requireNonNull(height);
            int heightValue = height;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthValue, heightValue);
            LinearLayout scoreBar = owner.scoreBar;
            if (scoreBar != null) {
                scoreBar.setLayoutParams(params);
            }
        }
        TextView tvScore = owner.tvScore;
        if (tvScore != null) {
            // The text reads, for example, "Score: 7/30". targetScore is read from the activity
            // again here, so the fragment must still be attached.
            tvScore.setText(new StringBuilder("Score: ").append(owner.score).append('/').append(((HomeActivity) owner.requireActivity()).targetScore)
                    .toString());
        }
        TextView tvName = owner.tvName;
        if (tvName != null) {
            tvName.setText(owner.fullName);
        }
        TextView tvUsername = owner.tvUsername;
        if (tvUsername != null) {
            tvUsername.setText("@" + owner.username);
        }
        j.e.a.h_2<Drawable> request = j.e.a.c.g(owner.requireActivity()).k(owner.profilePicUrl);
        j.e.a.q.d options = new j.e.a.q.d().k(R.drawable.ic_user);
        request.a(options.x(j.e.a.m.p.b.k_2.c, new j.e.a.m.p.b.i_2()));
        AppCompatImageView ivProfile = owner.ivProfile;
        // ivProfile must be set, or requireNonNull throws before the request reaches it.
        Objects.requireNonNull(ivProfile);
        request.e(ivProfile);
    }
}
