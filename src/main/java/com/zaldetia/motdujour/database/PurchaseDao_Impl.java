/*
 * Persists purchase records in a SQLite table through Room and reads them back. save and saveAll
 * bind each Purchase field into one shared INSERT OR REPLACE statement and run it inside a
 * transaction. count and timesTokenUsed run a one-shot query through the common __readCount
 * helper, which releases the statement once it has read the result. all and load instead return
 * Flows that rerun their query whenever the Purchase table changes, so their statements stay
 * acquired until the callable is finalized. Every row read back becomes a Purchase through the
 * single cursor converter, which turns the stored integers back into booleans.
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

import com.zaldetia.motdujour.model.Purchase;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Stores Purchase rows, keyed by orderId; the three flags are kept as 0 or 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  // Database handle shared by every query and transaction in this class; all work reaches it
  // through CoroutinesRoom.
  private final RoomDatabase db;

  // Built once in the constructor and reused by save and saveAll, so both write with the same SQL
  // and the same binding order.
  private final EntityInsertionAdapter<Purchase> __insertionAdapterOfPurchase;

  public PurchaseDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPurchase = new EntityInsertionAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key or unique constraint is deleted and the
        // new values are inserted, so saving the same purchase twice updates it instead of
        // failing.
        return "INSERT OR REPLACE INTO `Purchase` (`orderId`,`sku`,`token`,`state`,`packageName`,`time`,`signature`,`acknowledged`,`autoRenewing`,`processed`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind positions 1 to 10 follow the column list in createQuery; changing one order without
      // the other writes values into the wrong columns. Nullable strings are bound as SQL NULL
      // rather than passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Purchase value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getSku() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSku());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        stmt.bindLong(4, value.getState());
        if (value.getPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageName());
        }
        stmt.bindLong(6, value.getTime());
        if (value.getSignature() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSignature());
        }
        // A purchase with acknowledged true, autoRenewing false and processed true binds 1, 0 and
        // 1 at positions 8, 9 and 10; the cursor converter reads any nonzero value back as true.
        final int _tmp = value.getAcknowledged() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.getAutoRenewing() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.getProcessed() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
  }

  // Returns the rowid of the inserted row through the continuation; the Object return and
  // Continuation parameter are the Kotlin suspend-function calling convention.
  @Override
  public Object save(final Purchase usage, Continuation<? super Long> continuation) {
    // The true flag runs the callable as transactional work on Room's transaction dispatcher.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
          // finally rolls the write back.
          long _result = __insertionAdapterOfPurchase.insertAndReturnId(usage);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction, so any failure undoes every row written before it;
  // an empty list writes nothing.
  @Override
  public Object saveAll(final List<Purchase> usages, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfPurchase.insert(usages);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Total number of purchase rows, read once; the false flag runs it as a plain query outside a
  // transaction.
  @Override
  public Object count(Continuation<? super Integer> continuation) {
    final String _sql = "SELECT (count(*)) AS count FROM Purchase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __readCount(_statement);
      }
    }, continuation);
  }

  // Counts rows whose token equals the argument; a null token binds SQL NULL, and because = never
  // matches NULL the count is then 0.
  @Override
  public Object timesTokenUsed(final String token, Continuation<? super Integer> continuation) {
    final String _sql = "SELECT (count(*)) AS count FROM Purchase WHERE token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __readCount(_statement);
      }
    }, continuation);
  }

  // The Flow reruns the query each time Room reports a change to the Purchase table, emitting a
  // fresh list of every row.
  @Override
  public Flow<List<Purchase>> all() {
    final String _sql = "SELECT * FROM Purchase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[] {"Purchase"}, new Callable<List<Purchase>>() {
      @Override
      public List<Purchase> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Presizing with getCount avoids regrowth; an empty table yields an empty list, not
          // null.
          final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Purchase _item;
            _item = __entityCursorConverter_Purchase(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is finalized, not after each query,
      // because the Flow reruns this same bound statement on every table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the purchase with this orderId, or null when none exists, and emits again after every
  // change to the table.
  @Override
  public Flow<Purchase> load(final String orderId) {
    final String _sql = "SELECT * FROM Purchase WHERE orderId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    return CoroutinesRoom.createFlow(db, false, new String[] {"Purchase"}, new Callable<Purchase>() {
      @Override
      public Purchase call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Purchase _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_Purchase(_cursor);
          } else {
            _result = null;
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

  // Shared by both count queries: reads column 0 of the first row as an Integer, or null when
  // there is no row or the value is NULL. It closes the cursor and releases the statement, so each
  // statement passed in serves exactly one query.
  private Integer __readCount(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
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
      _statement.release();
    }
  }

  // Looks columns up by name, so it works with SELECT * whatever the column order;
  // getColumnIndexOrThrow fails if a column is absent. Callers must have moved the cursor onto a
  // row first.
  private Purchase __entityCursorConverter_Purchase(Cursor cursor) {
    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(cursor, "token");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
    final int _cursorIndexOfAcknowledged = CursorUtil.getColumnIndexOrThrow(cursor, "acknowledged");
    final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(cursor, "autoRenewing");
    final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(cursor, "processed");
    final String _tmpOrderId;
    _tmpOrderId = cursor.getString(_cursorIndexOfOrderId);
    final String _tmpSku;
    _tmpSku = cursor.getString(_cursorIndexOfSku);
    final String _tmpToken;
    _tmpToken = cursor.getString(_cursorIndexOfToken);
    final int _tmpState;
    _tmpState = cursor.getInt(_cursorIndexOfState);
    final String _tmpPackageName;
    _tmpPackageName = cursor.getString(_cursorIndexOfPackageName);
    final long _tmpTime;
    _tmpTime = cursor.getLong(_cursorIndexOfTime);
    final String _tmpSignature;
    _tmpSignature = cursor.getString(_cursorIndexOfSignature);
    final boolean _tmpAcknowledged;
    _tmpAcknowledged = cursor.getInt(_cursorIndexOfAcknowledged) != 0;
    final boolean _tmpAutoRenewing;
    _tmpAutoRenewing = cursor.getInt(_cursorIndexOfAutoRenewing) != 0;
    final boolean _tmpProcessed;
    _tmpProcessed = cursor.getInt(_cursorIndexOfProcessed) != 0;
    return new Purchase(_tmpOrderId,_tmpSku,_tmpToken,_tmpState,_tmpPackageName,_tmpTime,_tmpSignature,_tmpAcknowledged,_tmpAutoRenewing,_tmpProcessed);
  }

  // No type converters are needed because every column maps directly to a string, int, long or
  // boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
