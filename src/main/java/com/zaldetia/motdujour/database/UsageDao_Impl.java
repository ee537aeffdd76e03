/*
 * Implements UsageDao on top of Room. Usage rows are written through one shared insertion adapter
 * and read back with SQL queries, and the two string-list columns are turned to and from single
 * strings by one shared StringListConverter. Writes and one-shot reads run as suspending calls
 * through CoroutinesRoom.execute. load instead returns a Flow that runs its query again whenever
 * the usage table changes. Each read turns only the first matching row into a Usage, or gives null
 * when no row matches.
 */
package com.zaldetia.motdujour.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldetia.motdujour.model.Usage;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsageDao_Impl implements UsageDao {
  // The database that every query and transaction in this class runs against.
  private final RoomDatabase db;

  // Built once in the constructor and used by both saveAll and save, so both write through the
  // same statement and binding logic.
  private final EntityInsertionAdapter<Usage> __insertionAdapterOfUsage;

  // One converter instance both encodes lists on write and decodes them on read, so the two
  // directions stay symmetric.
  private final StringListConverter __stringListConverter = new StringListConverter();

  public UsageDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUsage = new EntityInsertionAdapter<Usage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing one on a unique constraint
        // replaces it instead of raising an error.
        return "INSERT OR REPLACE INTO `Usage` (`word`,`srcUsage`,`tarUsage`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Usage value) {
        // Placeholders are numbered from 1 in column order: word, srcUsage, then tarUsage. A null
        // value is bound as SQL NULL rather than passed to bindString.
        if (value.getWord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWord());
        }
        final String _tmp;
        // The converter flattens the list into one string. If it returns null, the column is
        // stored as NULL.
        _tmp = __stringListConverter.toString(value.getSrcUsage());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __stringListConverter.toString(value.getTarUsage());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
  }

  @Override
  public Object saveAll(final List<Usage> usages, Continuation<? super Unit> continuation) {
    // The explicit begin, setTransactionSuccessful and end wrap every insert in one transaction.
    // If any insert throws, endTransaction runs without the success mark, and none of the list is
    // kept.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfUsage.insert(usages);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object save(final Usage usage, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Gives back the rowid of the row written, including when it replaced an older one.
          long _result = __insertionAdapterOfUsage.insertAndReturnId(usage);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object count(Continuation<? super Integer> continuation) {
    // COUNT(*) returns one row, so moveToFirst succeeds and the result is the row count, for
    // example 0 for an empty table.
    final String _sql = "SELECT COUNT(*) FROM usage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released right after its single run, because execute calls this
          // callable once.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object loadNow(final String word, Continuation<? super Usage> continuation) {
    // The column and the argument are both lowered, so the match ignores case.
    final String _sql = "SELECT * FROM usage WHERE lower(word) = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Locale.ROOT keeps the lowering independent of the device language, so "Bonjour" is bound
      // as "bonjour" on every device.
      _statement.bindString(_argIndex, word.toLowerCase(Locale.ROOT));
    }
    return CoroutinesRoom.execute(db, false, new Callable<Usage>() {
      @Override
      public Usage call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are found by name, so the read does not depend on the table's column order. A
          // missing column throws.
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfSrcUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "srcUsage");
          final int _cursorIndexOfTarUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "tarUsage");
          final Usage _result;
          // Only the first matching row is turned into a Usage, and any further matches are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final List<String> _tmpSrcUsage;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSrcUsage);
            // Decodes the stored string back into a list with the same converter that encoded it
            // in bind.
            _tmpSrcUsage = __stringListConverter.fromString(_tmp);
            final List<String> _tmpTarUsage;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTarUsage);
            _tmpTarUsage = __stringListConverter.fromString(_tmp_1);
            _result = new Usage(_tmpWord,_tmpSrcUsage,_tmpTarUsage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Usage> load(final String word) {
    // The column and the argument are both lowered, so the match ignores case.
    final String _sql = "SELECT * FROM usage WHERE lower(word) = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word.toLowerCase(Locale.ROOT));
    }
    // The table list tells Room which invalidations trigger a new query. After each change to
    // usage, the flow runs this callable again and emits a fresh Usage or null.
    return CoroutinesRoom.createFlow(db, false, new String[] {"usage"}, new Callable<Usage>() {
      @Override
      public Usage call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfSrcUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "srcUsage");
          final int _cursorIndexOfTarUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "tarUsage");
          final Usage _result;
          if(_cursor.moveToFirst()) {
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final List<String> _tmpSrcUsage;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSrcUsage);
            _tmpSrcUsage = __stringListConverter.fromString(_tmp);
            final List<String> _tmpTarUsage;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTarUsage);
            _tmpTarUsage = __stringListConverter.fromString(_tmp_1);
            _result = new Usage(_tmpWord,_tmpSrcUsage,_tmpTarUsage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Unlike loadNow, the statement is not released here, because the callable reruns on
          // every invalidation and reuses the same bound statement.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is released only when this callable object is finalized, which is
        // after the flow no longer holds it.
        _statement.release();
      }
    });
  }
}
