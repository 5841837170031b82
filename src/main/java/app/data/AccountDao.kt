/*
 * Room writes on the accounts table: insert replaces a row whose key clashes, setAllSelected sets
 * the flag on every row, and setSelected sets it on one userId's row.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivovel.quicksave.database.Account

@Dao
interface AccountDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: Account)

    @Query("UPDATE accounts SET isSelected =? WHERE 1")
    fun setAllSelected(isSelected: Boolean)

    @Query("UPDATE accounts SET isSelected = :isSelected WHERE userId = :userId")
    fun setSelected(userId: String, isSelected: Boolean)
}
