/*
 * Persists WordOfTheDay entries through Room, turning the two definition objects and the
 * translation into text columns with the converter fields on the way in, and back again on the way
 * out. Writes go through an insert-or-replace adapter inside an explicit transaction. Reads come
 * in two kinds: favourites, all and observe return a Flow that reruns its query whenever the
 * WordOfTheDay table changes, while wordOfTheDay, loadByWordId and load run once through a
 * continuation. Both kinds share __readFirst and __readList, which close the cursor but leave
 * releasing the statement to the caller: a finalize hook for flows and a finally block for
 * one-shot loads.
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

import com.zaldetia.motdujour.model.WordOfTheDay;
import com.zaldetia.motdujour.networking.DictionaryLookup;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Stores WordOfTheDay rows; both definitions are kept as JSON text through
 * OutputDictionaryResponseConverter and the translation through TranslationConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordOfTheDayDao_Impl implements WordOfTheDayDao {
  private final RoomDatabase db;

  // Built once. Because its statement is INSERT OR REPLACE, saving an entry with an existing id
  // overwrites the whole row, including favourite and both definitions.
  private final EntityInsertionAdapter<WordOfTheDay> __insertionAdapterOfWordOfTheDay;

  // One instance serves both the srcDefinition and tarDefinition columns, for writing and for
  // reading.
  private final OutputDictionaryResponseConverter __outputDictionaryResponseConverter = new OutputDictionaryResponseConverter();

  private final TranslationConverter __translationConverter = new TranslationConverter();

  public WordOfTheDayDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfWordOfTheDay = new EntityInsertionAdapter<WordOfTheDay>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL, so SQLite assigns the next autoincremented id.
        return "INSERT OR REPLACE INTO `WordOfTheDay` (`id`,`wordId`,`word`,`day`,`month`,`year`,`srcDefinition`,`tarDefinition`,`favourite`,`translation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 10 follow the column order of the INSERT. Converter results that are
      // null are bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, WordOfTheDay value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWordId());
        if (value.getWord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWord());
        }
        stmt.bindLong(4, value.getDay());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getYear());
        final String _tmp;
        _tmp = __outputDictionaryResponseConverter.toString(value.getSrcDefinition());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __outputDictionaryResponseConverter.toString(value.getTarDefinition());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // favourite is stored as 1 or 0, which is the value the favourites query matches with
        // favourite = 1.
        final int _tmp_2 = value.getFavourite() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __translationConverter.toString(value.getTranslation());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
      }
    };
  }

  // Returns the row id from the insert: an id of 0 gets a new id, and any other id replaces that
  // row. If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
  // insert back.
  @Override
  public Object save(final WordOfTheDay word, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          long _result = __insertionAdapterOfWordOfTheDay.insertAndReturnId(word);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<WordOfTheDay>> favourites() {
    final String _sql = "SELECT * FROM WordOfTheDay WHERE favourite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name list makes the flow rerun the callable and emit a fresh list each time
    // WordOfTheDay is written, so the same statement is executed many times.
    return CoroutinesRoom.createFlow(db, false, new String[] {"WordOfTheDay"}, new Callable<List<WordOfTheDay>>() {
      @Override
      public List<WordOfTheDay> call() throws Exception {
        return __readList(_statement);
      }

      // Because the callable can run repeatedly, the statement is released only when the callable
      // itself is garbage collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every entry, favourite or not. There is no ORDER BY, so the order is whatever SQLite
  // returns.
  @Override
  public Flow<List<WordOfTheDay>> all() {
    final String _sql = "SELECT * FROM WordOfTheDay";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[] {"WordOfTheDay"}, new Callable<List<WordOfTheDay>>() {
      @Override
      public List<WordOfTheDay> call() throws Exception {
        return __readList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the matching entry after each change to the table, or null when no row has that id.
  @Override
  public Flow<WordOfTheDay> observe(final int id) {
    final String _sql = "SELECT * FROM WordOfTheDay WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so every rerun of the flow uses the same id.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(db, false, new String[] {"WordOfTheDay"}, new Callable<WordOfTheDay>() {
      @Override
      public WordOfTheDay call() throws Exception {
        return __readFirst(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Finds the entry stored for one calendar date, passed as three separate numbers, and returns
  // null when there is none. LIMIT 1 without ORDER BY means that if several rows share the date,
  // which one comes back is not specified.
  @Override
  public Object wordOfTheDay(final int dayOfMonth, final int month, final int year, Continuation<? super WordOfTheDay> continuation) {
    final String _sql = "SELECT * FROM WordOfTheDay WHERE day = ? AND month = ? And year = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayOfMonth);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    return CoroutinesRoom.execute(db, false, new Callable<WordOfTheDay>() {
      @Override
      public WordOfTheDay call() throws Exception {
        // Released here because a one-shot call runs the statement only once, and __readFirst does
        // not release it.
        try {
          return __readFirst(_statement);
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns one entry that points at the given Word id, or null. If several entries point at it,
  // which one is chosen is not specified.
  @Override
  public Object loadByWordId(final int wordId, Continuation<? super WordOfTheDay> continuation) {
    final String _sql = "SELECT * FROM WordOfTheDay WHERE wordId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordId);
    return CoroutinesRoom.execute(db, false, new Callable<WordOfTheDay>() {
      @Override
      public WordOfTheDay call() throws Exception {
        try {
          return __readFirst(_statement);
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up an entry by its own id; it is the one-shot counterpart of observe.
  @Override
  public Object load(final int id, Continuation<? super WordOfTheDay> continuation) {
    final String _sql = "SELECT * FROM WordOfTheDay WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(db, false, new Callable<WordOfTheDay>() {
      @Override
      public WordOfTheDay call() throws Exception {
        try {
          return __readFirst(_statement);
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads the first row only; the result is null when nothing matches. The caller releases the
   * statement.
   */
  private WordOfTheDay __readFirst(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final WordOfTheDay _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_WordOfTheDay(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Converts every row, in cursor order, into a list that is empty when nothing matches. It closes
  // only the cursor, so a flow can run it again with the same statement.
  private List<WordOfTheDay> __readList(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<WordOfTheDay> _result = new ArrayList<WordOfTheDay>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordOfTheDay _item;
        _item = __entityCursorConverter_WordOfTheDay(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Finds each column by name for every row, throws if one is missing, and hands the three text
  // columns to the converters.
  private WordOfTheDay __entityCursorConverter_WordOfTheDay(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(cursor, "wordId");
    final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "day");
    final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(cursor, "month");
    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "year");
    final int _cursorIndexOfSrcDefinition = CursorUtil.getColumnIndexOrThrow(cursor, "srcDefinition");
    final int _cursorIndexOfTarDefinition = CursorUtil.getColumnIndexOrThrow(cursor, "tarDefinition");
    final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "favourite");
    final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(cursor, "translation");
    final int _tmpId;
    _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _tmpWordId;
    _tmpWordId = cursor.getInt(_cursorIndexOfWordId);
    final String _tmpWord;
    _tmpWord = cursor.getString(_cursorIndexOfWord);
    final int _tmpDay;
    _tmpDay = cursor.getInt(_cursorIndexOfDay);
    final int _tmpMonth;
    _tmpMonth = cursor.getInt(_cursorIndexOfMonth);
    final int _tmpYear;
    _tmpYear = cursor.getInt(_cursorIndexOfYear);
    final DictionaryLookup _tmpSrcDefinition;
    final String _tmp;
    _tmp = cursor.getString(_cursorIndexOfSrcDefinition);
    // srcDefinition is passed to the converter as whatever getString returns, with no null check
    // of its own, unlike tarDefinition below.
    _tmpSrcDefinition = __outputDictionaryResponseConverter.fromString(_tmp);
    // A NULL column stays null; the converter itself reads an empty string as null.
    final DictionaryLookup _tmpTarDefinition;
    if (cursor.isNull(_cursorIndexOfTarDefinition)) {
      _tmpTarDefinition = null;
    } else {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfTarDefinition);
      _tmpTarDefinition = __outputDictionaryResponseConverter.fromString(_tmp_1);
    }
    final boolean _tmpFavourite;
    final int _tmp_2;
    _tmp_2 = cursor.getInt(_cursorIndexOfFavourite);
    _tmpFavourite = _tmp_2 != 0;
    final WordOfTheDay.Companion.Translation _tmpTranslation;
    final String _tmp_3;
    // translation is null-checked, but the converter is still called with null, so the converter
    // decides what a missing translation becomes.
    if (cursor.isNull(_cursorIndexOfTranslation)) {
      _tmp_3 = null;
    } else {
      _tmp_3 = cursor.getString(_cursorIndexOfTranslation);
    }
    _tmpTranslation = __translationConverter.fromString(_tmp_3);
    return new WordOfTheDay(_tmpId,_tmpWordId,_tmpWord,_tmpDay,_tmpMonth,_tmpYear,_tmpSrcDefinition,_tmpTarDefinition,_tmpFavourite,_tmpTranslation);
  }

  // Returns an empty list; the two converters used here are created directly as fields rather than
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
