/*
 * Room database with the single WantToFollow table; getDatabase builds it on the first call,
 * caches it in instance and returns the cached copy afterwards.
 */
package rs.rts.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import rs.rts.data.db.wantToFollow.WantToFollow
import rs.rts.data.db.wantToFollow.WantToFollowDao
import rs.rts.util.Constants

@Database(entities = [WantToFollow::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun wantToFollowDao(): WantToFollowDao

    companion object {
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                // The application context keeps the cached database from holding an Activity;
                // allowMainThreadQueries lets DAO calls run on the UI thread.
                Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    Constants.ROOM_DB_NAME
                ).allowMainThreadQueries().build().also { instance = it }
            }
        }

    }
}
