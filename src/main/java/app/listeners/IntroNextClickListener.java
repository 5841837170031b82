/*
 * Advances the intro pager one page per click and, from the last page, closes the intro and opens
 * LoginActivity. The pages are treated as items 0 to 2: on item 0 or 1 it moves to the next item,
 * and on item 2 or any higher index it leaves.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.brivovel.quicksave.activity.IntroActivity;
import com.brivovel.quicksave.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class IntroNextClickListener implements View.OnClickListener {
	public final ViewPager2 pager;
	public final IntroActivity activity;
	public IntroNextClickListener(ViewPager2 pager, IntroActivity activity) {
		this.pager = pager;
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		int initialPosition = IntroActivity.INITIAL_POSITION;
		Intrinsics.checkNotNullParameter(pager, "$viewpager");
		Intrinsics.checkNotNullParameter(activity, "this$0");
		if (pager.getCurrentItem() < 2) {
			pager.setCurrentItem(pager.getCurrentItem() + 1);
		} else {
			activity.finish();
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}
}
