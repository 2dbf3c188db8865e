/*
 * Pass-through over the DAO; both observable queries are created once at construction and shared
 * by every reader, and writes run on the calling thread.
 */
package rs.rts.data.db.wantToFollow

import kotlinx.coroutines.flow.Flow

class WantToFollowRepository(private val wantToFollowDao: WantToFollowDao) {
    val allItemsLiveData = wantToFollowDao.observeAllItemsLiveData()
    val allItems: Flow<List<WantToFollow>> = wantToFollowDao.observeAllItems()

    fun insertItem(item: WantToFollow) {
        wantToFollowDao.insertItem(item)
    }

    fun deleteItem(item: WantToFollow){
        wantToFollowDao.deleteItem(item)
    }

    fun deleteAll(){
        wantToFollowDao.deleteAll()
    }
}
