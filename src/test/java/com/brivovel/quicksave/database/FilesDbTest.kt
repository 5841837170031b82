package com.brivovel.quicksave.database

import androidx.room.Room
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FilesDbTest {
    @Test
    fun storesAndReadsPostsAndAccounts() {
        val context: Context = RuntimeEnvironment.getApplication()
        val db = Room.databaseBuilder(context, FilesDb::class.java, "quicksave-files.db")
            .allowMainThreadQueries().build()
        db.postDao().insertPost(Post(postUrl = "https://www.instagram.com/p/abc/", userName = "ana",
            mediaUrls = arrayListOf("a.jpg", "b.jpg"), localPaths = arrayListOf("/x/a.jpg", "/x/b.jpg")))
        val posts = db.postDao().getAllPosts()
        assertEquals(1, posts.size)
        assertEquals("https://www.instagram.com/p/abc/", posts[0].postUrl)
        assertEquals(listOf("/x/a.jpg", "/x/b.jpg"), posts[0].localPaths)

        db.accountDao().insert(Account("1", "ana", "Ana", "", 1, 2, true, "sessionid=1", 0))
        db.accountDao().insert(Account("2", "bo", "Bo", "", 1, 2, true, "sessionid=2", 0))
        db.accountDao().setAllSelected(false)
        db.accountDao().setSelected("2", true)
        val cursor = db.openHelper.readableDatabase.query("SELECT userId FROM accounts WHERE isSelected = 1")
        cursor.moveToFirst()
        assertEquals("2", cursor.getString(0))
        cursor.close()
        db.close()
    }
}
