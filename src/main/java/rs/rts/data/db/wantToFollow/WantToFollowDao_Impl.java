/*
 * Room-backed access to the WantToFollow table, whose only column is itemId. Each write
 * (insert-or-replace, delete by itemId, delete everything) runs in its own transaction on the
 * calling thread. Reads are returned as a Flow or a LiveData that rerun the same SELECT whenever
 * the table is invalidated, turning each row into a WantToFollow. The three write statements are
 * built once in the constructor and reused on every call.
 */
package rs.rts.data.db.wantToFollow;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class WantToFollowDao_Impl implements WantToFollowDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WantToFollow> __insertionAdapterOfWantToFollow;

  private final EntityDeletionOrUpdateAdapter<WantToFollow> __deletionAdapterOfWantToFollow;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WantToFollowDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a key conflict replaces the existing row instead of failing, so calling
    // insertItem twice for the same item does not throw.
    this.__insertionAdapterOfWantToFollow = new EntityInsertionAdapter<WantToFollow>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `WantToFollow` (`itemId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WantToFollow value) {
        stmt.bindLong(1, value.getItemId());
      }
    };
    // Rows are matched only by itemId; deleting an item that is not stored affects zero rows and
    // raises no error.
    this.__deletionAdapterOfWantToFollow = new EntityDeletionOrUpdateAdapter<WantToFollow>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WantToFollow` WHERE `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WantToFollow value) {
        stmt.bindLong(1, value.getItemId());
      }
    };
    // SharedSQLiteStatement compiles the DELETE once and reuses it, so each acquire must be paired
    // with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WantToFollow";
        return _query;
      }
    };
  }

  @Override
  public void insertItem(final WantToFollow item) {
    // Throws if called inside a suspending transaction. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWantToFollow.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final WantToFollow item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this method discards.
      __deletionAdapterOfWantToFollow.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<WantToFollow>> observeAllItems() {
    final String _sql = "SELECT `WantToFollow`.`itemId` AS `itemId` FROM WantToFollow";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // call() runs again whenever `WantToFollow` is invalidated. A query that also reads another
    // table must list that table here, or the flow will not refresh when it changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WantToFollow"}, new Callable<List<WantToFollow>>() {
      @Override
      public List<WantToFollow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount pre-sizes the list; an empty table yields an empty list, never null.
          final List<WantToFollow> _result = new ArrayList<WantToFollow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WantToFollow _item;
            final long _tmpItemId;
            // Index 0 is itemId because it is the only selected column; changing the SELECT means
            // updating this index.
            _tmpItemId = _cursor.getLong(0);
            _item = new WantToFollow(_tmpItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is kept alive for the flow's lifetime and released with the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WantToFollow>> observeAllItemsLiveData() {
    final String _sql = "SELECT `WantToFollow`.`itemId` AS `itemId` FROM WantToFollow";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LiveData counterpart of observeAllItems: same query, same table list, and call() reruns
    // after each invalidation of WantToFollow.
    return __db.getInvalidationTracker().createLiveData(new String[] {"WantToFollow"}, false, new Callable<List<WantToFollow>>() {
      @Override
      public List<WantToFollow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WantToFollow> _result = new ArrayList<WantToFollow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WantToFollow _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(0);
            _item = new WantToFollow(_tmpItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because this DAO reads and writes only a long column and needs no type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
