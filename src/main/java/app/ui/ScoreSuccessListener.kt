package app.ui

import com.google.android.gms.tasks.OnSuccessListener
import j.i.e.a0.g_2

internal class ScoreSuccessListener(private val owner: ProfileFragment) : OnSuccessListener<g_2> {
    override fun onSuccess(documentSnapshot: g_2) {
        if (documentSnapshot.d() != null) {
            try {
                // A missing score, or one that is not a Long, throws on the cast. The error is
                // only logged and the text stays unchanged.
                owner.myScore?.text = (documentSnapshot.d()?.get("score") as Long).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
