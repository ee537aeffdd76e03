/*
 * Persists Word entities through Room and reads them back as Word objects, each method handing its
 * work to CoroutinesRoom.execute as a Callable with the caller's continuation. The three writes
 * run inside an explicit transaction using two adapters built once in the constructor: an
 * insert-or-replace adapter keyed by id, and a delete adapter that binds only the id. Reads
 * acquire a RoomSQLiteQuery, bind any argument before execution, map rows through one shared
 * converter, and release the statement once the cursor is closed. The Word used flag lives in the
 * deleted column, so the deleted = 0 filters return words whose used flag is false.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldetia.motdujour.model.Word;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores Word rows under an autoincremented id; the flags are kept as 0 or 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordDao_Impl implements WordDao {
  // Shared by both adapters and by every query; all cursors and transactions are opened on it.
  private final RoomDatabase db;

  // Built once and reused by save and saveAll; because its statement is INSERT OR REPLACE, saving
  // a Word whose id already exists overwrites that row instead of failing.
  private final EntityInsertionAdapter<Word> __insertionAdapterOfWord;

  // Deletes by primary key only, so two Word objects with the same id delete the same row whatever
  // their other fields hold.
  private final EntityDeletionOrUpdateAdapter<Word> __deletionAdapterOfWord;

  public WordDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfWord = new EntityInsertionAdapter<Word>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL, so SQLite assigns the next autoincremented id.
        return "INSERT OR REPLACE INTO `Word` (`id`,`firstLetter`,`word`,`lang`,`deleted`,`translated`,`precedence`,`category`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 8 follow the column order of the INSERT above, so any change to that
      // column list must move these indexes with it. Null strings are bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Word value) {
        stmt.bindLong(1, value.getId());
        if (value.getFirstLetter() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstLetter());
        }
        if (value.getWord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWord());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
        // getUsed() is written into the deleted column, and the row converter below reads that
        // same column back into the used flag.
        final int _tmp = value.getUsed() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1 = value.getTranslated() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getPrecedence());
        if (value.getCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory());
        }
      }
    };
    this.__deletionAdapterOfWord = new EntityDeletionOrUpdateAdapter<Word>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Word` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Word value) {
        // Only the id is bound, so the row is matched by id alone.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Returns the row id from insertAndReturnId. Example: a Word with id 0 is inserted under a new
  // id such as 12 and 12 is returned, while a Word with id 7 replaces row 7 and 7 is returned.
  @Override
  public Object save(final Word word, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          long _result = __insertionAdapterOfWord.insertAndReturnId(word);
          // If insertAndReturnId throws, this call is skipped and endTransaction in the finally
          // block rolls the insert back.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every word goes through the adapter inside one transaction, so either all rows are written or,
  // if one insert throws, none are. An empty list commits nothing.
  @Override
  public Object saveAll(final List<Word> words, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfWord.insert(words);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWords(final List<Word> words, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per word and sums the rows affected; an id with no
          // row adds 0. Example: three words, one of them already gone, give a total of 2.
          _total +=__deletionAdapterOfWord.handleMultiple(words);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every word whose deleted column is 0. The order is not specified, since the query has
  // no ORDER BY.
  @Override
  public Object all(Continuation<? super List<Word>> continuation) {
    final String _sql = "SELECT * FROM Word WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<List<Word>>() {
      @Override
      public List<Word> call() throws Exception {
        return __readWords(_statement);
      }
    }, continuation);
  }

  @Override
  public Object load(final int wordId, Continuation<? super Word> continuation) {
    final String _sql = "SELECT * FROM Word WHERE id = ? LIMIT 1";
    // The one placeholder is bound right away, so the statement is complete before the callable
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordId);
    return CoroutinesRoom.execute(db, false, new Callable<Word>() {
      @Override
      public Word call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Word _result;
          // The result is null when no row matches.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_Word(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both steps happen even when
          // reading the row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns words of the given language with deleted = 0 whose text appears in no Definition row
  // of that same language, because the subquery compares against the outer Word.lang. Example: a
  // word chat with lang fr is returned unless some Definition row has word chat and lang fr.
  @Override
  public Object wordsWithoutSrcDefinitions(final String lang, Continuation<? super List<Word>> continuation) {
    final String _sql = "\n"
            + "\t\tSELECT * FROM Word \n"
            + "\t\tWHERE lang = ? \n"
            + "\t\tAND deleted = 0 \n"
            + "\t\tAND word NOT IN (SELECT DISTINCT word FROM Definition WHERE lang = Word.lang)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lang binds NULL, and lang = NULL is never true in SQL, so the result is an empty
    // list.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    return CoroutinesRoom.execute(db, false, new Callable<List<Word>>() {
      @Override
      public List<Word> call() throws Exception {
        return __readWords(_statement);
      }
    }, continuation);
  }

  // Applies the same filter as wordsWithoutSrcDefinitions with translated = 1 added. Word.lang in
  // the subquery equals the bound tarLang, so only definitions in that language exclude a word. A
  // null tarLang matches nothing.
  @Override
  public Object wordsWithoutTarDefinitions(final String tarLang, Continuation<? super List<Word>> continuation) {
    final String _sql = "\n"
            + "\t\tSELECT * FROM Word \n"
            + "\t\tWHERE lang = ? \n"
            + "\t\tAND deleted = 0 \n"
            + "\t\tAND translated = 1\n"
            + "\t\tAND word NOT IN (SELECT DISTINCT word FROM Definition WHERE lang = Word.lang)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tarLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tarLang);
    }
    return CoroutinesRoom.execute(db, false, new Callable<List<Word>>() {
      @Override
      public List<Word> call() throws Exception {
        return __readWords(_statement);
      }
    }, continuation);
  }

  // Selects words with translated = 0 that have no deleted flag set.
  @Override
  public Object wordsWithoutTranslations(Continuation<? super List<Word>> continuation) {
    final String _sql = "SELECT * FROM Word WHERE translated = 0 AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<List<Word>>() {
      @Override
      public List<Word> call() throws Exception {
        return __readWords(_statement);
      }
    }, continuation);
  }

  // precedence != 0 keeps negative as well as positive values; words with precedence 0 or with
  // deleted set are left out.
  @Override
  public Object wordsWithPrecedence(Continuation<? super List<Word>> continuation) {
    final String _sql = "SELECT * FROM Word WHERE precedence != 0 AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<List<Word>>() {
      @Override
      public List<Word> call() throws Exception {
        return __readWords(_statement);
      }
    }, continuation);
  }

  // Counts every row, including those with deleted set. Example: five stored words, two of them
  // flagged, give 5.
  @Override
  public Object count(Continuation<? super Integer> continuation) {
    final String _sql = "SELECT (count(*)) AS count FROM Word";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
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
    }, continuation);
  }

  // Returns the ids of rows whose deleted column is 0, in cursor order; these are the rows whose
  // used flag is false.
  @Override
  public Object unusedIds(Continuation<? super List<Integer>> continuation) {
    final String _sql = "\n"
            + "\t\tSELECT id FROM Word WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The list is sized to the row count up front, so it does not grow while it is being
          // filled.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL id is added as a null element rather than being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Shared by all the list queries. It runs the bound statement, converts each row in cursor
  // order, then closes the cursor and releases the statement, so each statement passed in serves
  // exactly one read. An empty result gives an empty list, not null.
  private List<Word> __readWords(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Word _item;
        _item = __entityCursorConverter_Word(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Called once per row. It looks up each column index by name, so it works with any SELECT *
  // column order, but it throws if a column is missing.
  private Word __entityCursorConverter_Word(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(cursor, "firstLetter");
    final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
    final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
    final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
    final int _cursorIndexOfTranslated = CursorUtil.getColumnIndexOrThrow(cursor, "translated");
    final int _cursorIndexOfPrecedence = CursorUtil.getColumnIndexOrThrow(cursor, "precedence");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
    final int _tmpId;
    _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpFirstLetter;
    _tmpFirstLetter = cursor.getString(_cursorIndexOfFirstLetter);
    final String _tmpWord;
    _tmpWord = cursor.getString(_cursorIndexOfWord);
    final String _tmpLang;
    _tmpLang = cursor.getString(_cursorIndexOfLang);
    final boolean _tmpUsed;
    // Any nonzero value reads as true, so a stored 2 would also count as used.
    _tmpUsed = cursor.getInt(_cursorIndexOfUsed) != 0;
    final boolean _tmpTranslated;
    _tmpTranslated = cursor.getInt(_cursorIndexOfTranslated) != 0;
    final int _tmpPrecedence;
    _tmpPrecedence = cursor.getInt(_cursorIndexOfPrecedence);
    final String _tmpCategory;
    // Only category is null-checked; the other string columns are taken straight from getString.
    if (cursor.isNull(_cursorIndexOfCategory)) {
      _tmpCategory = null;
    } else {
      _tmpCategory = cursor.getString(_cursorIndexOfCategory);
    }
    // The constructor arguments follow this order: id, first letter, word, language, used,
    // translated, precedence, category.
    return new Word(_tmpId,_tmpFirstLetter,_tmpWord,_tmpLang,_tmpUsed,_tmpTranslated,_tmpPrecedence,_tmpCategory);
  }

  // Returns an empty list because each Word column maps to a plain SQLite type without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
