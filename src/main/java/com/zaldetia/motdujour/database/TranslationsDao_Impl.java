/*
 * Persists word-pair translations through Room and answers lookups and counts over them. Inserts
 * go through a shared INSERT OR REPLACE adapter, and deletes of whole entities go through a shared
 * delete adapter that matches on both words. deleteWhereWords instead builds its SQL at call time
 * to drop every pair that touches any given word. Reads acquire a RoomSQLiteQuery, bind arguments
 * and hand it to one of three private helpers, which run the query once, map the rows and release
 * the statement, so each acquired statement serves a single call. Writes run as transactional work
 * and roll back if any step throws.
 */
package com.zaldetia.motdujour.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldetia.motdujour.model.Translation;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores Translation rows, keyed by the pair of srcWord and tarWord.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationsDao_Impl implements TranslationsDao {
  // Database handle shared by every adapter, query and transaction in this class.
  private final RoomDatabase db;

  // Reused by save and saveAll so both write with the same SQL and binding order.
  private final EntityInsertionAdapter<Translation> __insertionAdapterOfTranslation;

  // Matches rows on both srcWord and tarWord, so deleting a Translation removes only that exact
  // pair, not other pairs sharing one of its words.
  private final EntityDeletionOrUpdateAdapter<Translation> __deletionAdapterOfTranslation;

  public TranslationsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfTranslation = new EntityInsertionAdapter<Translation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: inserting a pair that is already stored replaces that row instead of raising
        // a constraint error.
        return "INSERT OR REPLACE INTO `Translation` (`srcWord`,`tarWord`) VALUES (?,?)";
      }

      // Both words are bound in the column order of createQuery; a null word becomes SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Translation value) {
        if (value.getSrcWord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSrcWord());
        }
        if (value.getTarWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTarWord());
        }
      }
    };
    this.__deletionAdapterOfTranslation = new EntityDeletionOrUpdateAdapter<Translation>(__db) {
      @Override
      public String createQuery() {
        // Both conditions use =, so a Translation with a null word matches no row and deletes
        // nothing.
        return "DELETE FROM `Translation` WHERE `srcWord` = ? AND `tarWord` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Translation value) {
        if (value.getSrcWord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSrcWord());
        }
        if (value.getTarWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTarWord());
        }
      }
    };
  }

  // Returns the inserted row's rowid; if the insert throws, the transaction rolls back and the
  // table is unchanged.
  @Override
  public Object save(final Translation translation, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          long _result = __insertionAdapterOfTranslation.insertAndReturnId(translation);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the list in one transaction, so a failure on any element undoes the inserts made before
  // it.
  @Override
  public Object saveAll(final List<Translation> translations, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfTranslation.insert(translations);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns how many rows were deleted, summed by handleMultiple over the list; a pair that is not
  // stored, or the second copy of a duplicate, adds 0.
  @Override
  public Object deleteTranslations(final List<Translation> translations, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        db.beginTransaction();
        try {
          _total +=__deletionAdapterOfTranslation.handleMultiple(translations);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every pair in which any listed word appears as either the source or the target word.
  @Override
  public Object deleteWhereWords(final List<String> words, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Each of the two IN lists gets its own placeholders, bound to the same words.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Translation WHERE srcWord IN (");
        final int _inputSize = words.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") OR tarWord IN (");
        final int _inputSize_1 = words.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call because the number of placeholders, and so the SQL text, changes
        // with the list size.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : words) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The second loop starts after the first list's slots: for words chat and chien the SQL is
        // srcWord IN (?,?) OR tarWord IN (?,?), with the two words bound at 1 and 2 and again at 3
        // and 4.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : words) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item_1);
          }
          _argIndex ++;
        }
        // Only the execution runs inside the transaction; building, compiling and binding before
        // it change no rows.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every stored pair, read once; unlike a Flow, the result does not update after later changes.
  @Override
  public Object all(Continuation<? super List<Translation>> continuation) {
    final String _sql = "SELECT * FROM Translation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<List<Translation>>() {
      @Override
      public List<Translation> call() throws Exception {
        return __readTranslations(_statement);
      }
    }, continuation);
  }

  // Matches only the source word. Each word gets one placeholder, so three words give srcWord IN
  // (?,?,?), with the words bound at positions 1 to 3 in list order.
  @Override
  public Object getWhereWords(final List<String> words, Continuation<? super List<Translation>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Translation WHERE srcWord IN (");
    final int _inputSize = words.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above so that every bound
    // index exists in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : words) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return CoroutinesRoom.execute(db, false, new Callable<List<Translation>>() {
      @Override
      public List<Translation> call() throws Exception {
        return __readTranslations(_statement);
      }
    }, continuation);
  }

  // Returns pairs where either word has no row in the Definition table; the newlines and tabs in
  // the SQL text do not change the query.
  @Override
  public Object orphanedTranslations(Continuation<? super List<Translation>> continuation) {
    final String _sql = "\n"
            + "\t\tSELECT * FROM Translation \n"
            + "\t\tWHERE srcWord NOT IN (SELECT DISTINCT word FROM Definition)\n"
            + "\t\tOR tarWord NOT IN (SELECT DISTINCT word FROM Definition)\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<List<Translation>>() {
      @Override
      public List<Translation> call() throws Exception {
        return __readTranslations(_statement);
      }
    }, continuation);
  }

  // LIMIT 1 with no ORDER BY returns a single matching pair chosen by SQLite even when the source
  // word has several; the result is null when none match.
  @Override
  public Object loadBySrc(final String srcWord, Continuation<? super Translation> continuation) {
    final String _sql = "SELECT * FROM Translation WHERE srcWord = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (srcWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, srcWord);
    }
    return CoroutinesRoom.execute(db, false, new Callable<Translation>() {
      @Override
      public Translation call() throws Exception {
        return __readTranslation(_statement);
      }
    }, continuation);
  }

  // Same lookup as loadBySrc, keyed on the target word instead.
  @Override
  public Object loadByTar(final String tarWord, Continuation<? super Translation> continuation) {
    final String _sql = "SELECT * FROM Translation WHERE tarWord = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tarWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tarWord);
    }
    return CoroutinesRoom.execute(db, false, new Callable<Translation>() {
      @Override
      public Translation call() throws Exception {
        return __readTranslation(_statement);
      }
    }, continuation);
  }

  // Number of stored pairs, read once through __readCount.
  @Override
  public Object count(Continuation<? super Integer> continuation) {
    final String _sql = "SELECT (count(*)) AS count FROM Translation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __readCount(_statement);
      }
    }, continuation);
  }

  // Counts distinct target words: two pairs sharing a tarWord count once, and count(DISTINCT)
  // skips NULL values.
  @Override
  public Object uniqueTranslations(Continuation<? super Integer> continuation) {
    final String _sql = "SELECT (count(DISTINCT tarWord)) AS count FROM Translation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __readCount(_statement);
      }
    }, continuation);
  }

  // Reads column 0 of the first row, or null when there is no row or the value is NULL; it
  // releases the statement in finally, so the caller must not reuse it.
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

  // Maps the first row to a Translation by column name, then closes the cursor and releases the
  // statement whether or not the read succeeds.
  private Translation __readTranslation(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSrcWord = CursorUtil.getColumnIndexOrThrow(_cursor, "srcWord");
      final int _cursorIndexOfTarWord = CursorUtil.getColumnIndexOrThrow(_cursor, "tarWord");
      final Translation _result;
      // The result is null when no row matches.
      if(_cursor.moveToFirst()) {
        final String _tmpSrcWord;
        _tmpSrcWord = _cursor.getString(_cursorIndexOfSrcWord);
        final String _tmpTarWord;
        _tmpTarWord = _cursor.getString(_cursorIndexOfTarWord);
        _result = new Translation(_tmpSrcWord,_tmpTarWord);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps every row to a Translation; with no matching rows it returns an empty list, not null.
  // Like the other helpers, it releases the statement, so each acquired statement serves one call.
  private List<Translation> __readTranslations(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSrcWord = CursorUtil.getColumnIndexOrThrow(_cursor, "srcWord");
      final int _cursorIndexOfTarWord = CursorUtil.getColumnIndexOrThrow(_cursor, "tarWord");
      final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Translation _item;
        final String _tmpSrcWord;
        _tmpSrcWord = _cursor.getString(_cursorIndexOfSrcWord);
        final String _tmpTarWord;
        _tmpTarWord = _cursor.getString(_cursorIndexOfTarWord);
        _item = new Translation(_tmpSrcWord,_tmpTarWord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because both columns are plain strings that need no conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
