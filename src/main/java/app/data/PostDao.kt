/*
 * Room access to the downloadedfiles table: getAllPosts reads every saved Post at once, and
 * insertPost adds one, replacing any row with the same key.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivovel.quicksave.database.Post

@Dao
interface PostDao {
    @Query("SELECT * from downloadedfiles")
    fun getAllPosts(): List<Post>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPost(post: Post)
}
