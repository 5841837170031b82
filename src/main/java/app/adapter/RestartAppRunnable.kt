/*
 * Closes every activity in the task and relaunches SplashActivity from the settings row's context,
 * which must be a SettingsFragment for the cast to succeed.
 */
package app.adapter

import android.content.Intent
import com.brivovel.quicksave.activity.SplashActivity
import com.brivovel.quicksave.fragment.SettingsFragment

class RestartAppRunnable(private val holder: SettingsAdapter.SettingsViewHolder) : Runnable {
    override fun run() {
        (holder.itemView.context as SettingsFragment).finishAffinity()
        holder.itemView.context.startActivity(
            Intent(
                holder.itemView.context,
                SplashActivity::class.java
            )
        )
    }
}
