/*
 * Creates and opens the SQLite database behind AppDatabase, which holds WantToFollow rows keyed by
 * itemId. createOpenHelper hands RoomOpenHelper a delegate that creates, drops, validates and
 * opens the schema at version 1, together with the two hashes it checks against the stored one.
 * The invalidation tracker watches the same table, so observers hear of writes. The DAO is made
 * lazily, once per database instance.
 */
package rs.rts.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rs.rts.data.db.wantToFollow.WantToFollowDao;
import rs.rts.data.db.wantToFollow.WantToFollowDao_Impl;

/**
 * The database Room would generate for AppDatabase: one table, WantToFollow, the table that
 * WantToFollowDao_Impl's SQL reads and writes and the InvalidationTracker watches.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the unsynchronized first read in wantToFollowDao sees a DAO fully built by
   * another thread.
   */
  private volatile WantToFollowDao _wantToFollowDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // itemId is the whole primary key, so there is at most one row per item id. The master
        // table row stores the identity hash that RoomOpenHelper compares with the hash passed
        // below when the database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WantToFollow` (`itemId` INTEGER NOT NULL, PRIMARY KEY(`itemId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1c1f4e2a0d6e8f3c7a9b0d1e2f3a4b')");
      }

      // Called for a destructive rebuild: drops the table, then tells each registered callback.
      // The callback list may be null when none were added.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `WantToFollow`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so a
        // callback's queries and observers find the database ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The expected shape is one INTEGER column, itemId: not null, first in the primary key,
        // with no default, foreign keys or indices. TableInfo.read builds the same description
        // from the file, and any difference returns an invalid result whose message shows both.
        final HashMap<String, TableInfo.Column> _columnsWantToFollow = new HashMap<String, TableInfo.Column>(1);
        _columnsWantToFollow.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWantToFollow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWantToFollow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWantToFollow = new TableInfo("WantToFollow", _columnsWantToFollow, _foreignKeysWantToFollow, _indicesWantToFollow);
        final TableInfo _existingWantToFollow = TableInfo.read(db, "WantToFollow");
        if (!_infoWantToFollow.equals(_existingWantToFollow)) {
          return new RoomOpenHelper.ValidationResult(false, "WantToFollow(rs.rts.data.db.wantToFollow.WantToFollow).\n"
                  + " Expected:\n" + _infoWantToFollow + "\n"
                  + " Found:\n" + _existingWantToFollow);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1c1f4e2a0d6e8f3c7a9b0d1e2f3a4b", "0c8d7e6f5a4b3c2d1e0f9a8b7c6d5e4f");
    // Builds the helper through the configured factory. The helper names the file as configured
    // and routes open, create and upgrade events to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker maps only WantToFollow.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WantToFollow");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. The delete runs inside a transaction and is committed only if it
    // completes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WantToFollow`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs. VACUUM follows only when no
      // enclosing transaction is still open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, per DAO class, the converter classes it needs. Room checks these against the
    // converters supplied when building the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WantToFollowDao.class, WantToFollowDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public WantToFollowDao wantToFollowDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second check
    // under the lock stops two threads from each creating one.
    if (_wantToFollowDao != null) {
      return _wantToFollowDao;
    } else {
      synchronized (this) {
        if (_wantToFollowDao == null) {
          _wantToFollowDao = new WantToFollowDao_Impl(this);
        }
        return _wantToFollowDao;
      }
    }
  }
}
