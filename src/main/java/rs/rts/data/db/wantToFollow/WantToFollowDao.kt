/*
 * Room DAO for WantToFollow: Flow and LiveData views of the whole table, plus non-suspending
 * insert, delete and clear calls.
 */
package rs.rts.data.db.wantToFollow

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface WantToFollowDao {
    @Query("SELECT * FROM WantToFollow")
    fun observeAllItems(): Flow<List<WantToFollow>>

    @Query("SELECT * FROM WantToFollow")
    fun observeAllItemsLiveData(): LiveData<List<WantToFollow>>

    /**
     * REPLACE overwrites a row that has the same itemId, so inserting a duplicate never raises an
     * error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: WantToFollow)

    @Delete
    fun deleteItem(item: WantToFollow)

    @Query("DELETE FROM WantToFollow")
    fun deleteAll()

}
