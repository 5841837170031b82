/*
 * Copies profile figures from a DiscoverRootResponse into ProfileActivity's TextViews: followers,
 * followings, post count, and a bio line built from the biography and external URL. Every value is
 * reached through the chain response, graphql, user and its sub-object, and any null link makes
 * that value null. Null counts are shown as the text "null", while the bio view is filled only
 * when a biography or URL is present. It touches views, so it has to run on the UI thread.
 */
package app.listeners;

import android.widget.TextView;

import app.discover.graphql.DiscoverRootResponse;
import app.discover.graphql.EdgeFollow;
import app.discover.graphql.EdgeFollowedBy;
import app.discover.graphql.EdgeOwnerToTimelineMedia;
import app.discover.graphql.Graphql;
import app.discover.graphql.User;

import com.brivovel.quicksave.activity.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileStatsUpdater implements Runnable {
    public final ProfileActivity activity;

    /**
     * May be null; every read below checks it first.
     */
    public final DiscoverRootResponse response;

    public ProfileStatsUpdater(ProfileActivity profileActivity, DiscoverRootResponse discoverRootResponse) {
        this.activity = profileActivity;
        this.response = discoverRootResponse;
    }

    @Override
    public final void run() {
        // Reused for all three counts; each block sets it before use.
        Integer count;
        String biography;
        ProfileActivity profileActivity = this.activity;
        DiscoverRootResponse discoverRootResponse = this.response;
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        TextView textView = profileActivity.followersText;
        Object externalUrl = null;
        // Each stat view is optional; a null view is skipped and the rest still update.
        if (textView != null) {
            Graphql graphql;
            User user;
            EdgeFollowedBy edgeFollowedBy;
            if (discoverRootResponse != null && (graphql = discoverRootResponse.getGraphql()) != null && (user = graphql.getUser()) != null && (edgeFollowedBy = user.getEdgeFollowedBy()) != null) {
                count = edgeFollowedBy.getCount();
            } else {
                count = null;
            }
            // A count of 1200 shows as "1200"; a break anywhere in the chain shows "null".
            textView.setText(String.valueOf(count));
        }
        TextView textView2 = profileActivity.followingsText;
        if (textView2 != null) {
            Graphql graphql;
            User user;
            EdgeFollow edgeFollow;
            // Same chain as the follower count with the test inverted; the outcome is the same.
            if (discoverRootResponse == null || (graphql = discoverRootResponse.getGraphql()) == null || (user = graphql.getUser()) == null || (edgeFollow = user.getEdgeFollow()) == null) {
                count = null;
            } else {
                count = edgeFollow.getCount();
            }
            textView2.setText(String.valueOf(count));
        }
        TextView textView3 = profileActivity.postCountText;
        if (textView3 != null) {
            Graphql graphql;
            User user;
            EdgeOwnerToTimelineMedia edgeOwnerToTimelineMedia;
            if (discoverRootResponse == null || (graphql = discoverRootResponse.getGraphql()) == null || (user = graphql.getUser()) == null || (edgeOwnerToTimelineMedia = user.getEdgeOwnerToTimelineMedia()) == null) {
                count = null;
            } else {
                count = edgeOwnerToTimelineMedia.getCount();
            }
            textView3.setText(String.valueOf(count));
        }
        Graphql graphql;
        User user;
        // The biography gets the same null-safe walk, while externalUrl below uses nested ifs and
        // starts from the null set at the top.
        if (discoverRootResponse == null || (graphql = discoverRootResponse.getGraphql()) == null || (user = graphql.getUser()) == null) {
            biography = null;
        } else {
            biography = user.getBiography();
        }
        if (discoverRootResponse != null) {
            Graphql graphqlData = discoverRootResponse.getGraphql();
            if (graphqlData != null) {
                User userData = graphqlData.getUser();
                if (userData != null) {
                    externalUrl = userData.getExternalUrl();
                }
            }
        }
        // The URL becomes text first, so a missing URL reads as "null", which is the value the
        // checks below compare against. The biography becomes text the same way.
        String url = String.valueOf(externalUrl);
        biography = String.valueOf(biography);
        boolean urlMissing = true;
        // Four cases follow. Both present gives "bio\nurl", only the URL gives the URL alone, and
        // only the biography gives the biography alone. With neither, bioText keeps its earlier
        // text. A biography that is literally "null" counts as missing, while an empty one counts
        // as present, so "" with a URL gives a line break followed by the URL.
        if (!Intrinsics.areEqual(biography, "null") & (!Intrinsics.areEqual(url, "null"))) {
            TextView textView4 = profileActivity.bioText;
            if (textView4 != null) {
                textView4.setText(biography + "\n" + url);
            }
        } else {
            if (Intrinsics.areEqual(biography, "null") & (true ^ Intrinsics.areEqual(url, "null"))) {
                TextView textView5 = profileActivity.bioText;
                if (textView5 != null) {
                    textView5.setText(url);
                }
            } else {
                // On this path a present biography means the URL is "null", so urlMissing always
                // ends up true here.
                if (Intrinsics.areEqual(biography, "null") ^ true) {
                    if (!Intrinsics.areEqual(url, "null")) {
                        urlMissing = false;
                    }
                    if (urlMissing) {
                        TextView textView6 = profileActivity.bioText;
                        if (textView6 != null) {
                            textView6.setText(biography);
                        }
                    }
                }
            }
        }
    }
}
