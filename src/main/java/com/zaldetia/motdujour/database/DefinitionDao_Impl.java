/*
 * Runs the SQL behind DefinitionDao. Every public method takes a Continuation and hands a Callable
 * to CoroutinesRoom.execute. Writes pass true and open their own transaction inside, while reads
 * pass false. Each read binds its RoomSQLiteQuery on the calling thread. It then leaves the cursor
 * work and the statement release to __readDefinitions, __readCount or load's own finally block.
 * The one converter instance is used both ways: toString when binding an insert and fromString in
 * __entityOfDefinition when reading a row.
 */
package com.zaldetia.motdujour.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldetia.motdujour.model.Definition;
import com.zaldetia.motdujour.networking.DictionaryLookup;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores Definition rows, keyed by word and lang, with the lookup kept as JSON text in one column
 * through OutputDictionaryResponseConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DefinitionDao_Impl implements DefinitionDao {
  // The database that every statement, query and transaction below runs against.
  private final RoomDatabase db;

  // Because the statement is INSERT OR REPLACE, saving a Definition whose (word, lang) already
  // exists replaces that row instead of failing.
  private final EntityInsertionAdapter<Definition> __insertionAdapterOfDefinition;

  // A single instance shared by insert binding and row reading, so stored text and parsed text
  // always go through the same converter.
  private final OutputDictionaryResponseConverter __outputDictionaryResponseConverter = new OutputDictionaryResponseConverter();

  // Used only by deleteDefinitions. It reports how many rows each delete removed.
  private final EntityDeletionOrUpdateAdapter<Definition> __deletionAdapterOfDefinition;

  // Compiled once and reused. Each acquire must be paired with a release, as
  // deleteWhereDefinitionsContain does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWhereDefinitionsContain;

  // Builds the adapters and statements only; no SQL runs until one of the methods below is called.
  public DefinitionDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDefinition = new EntityInsertionAdapter<Definition>(__db) {
      @Override
      public String createQuery() {
        // The column order word, lang, definition fixes bind indexes 1, 2 and 3 in bind below.
        return "INSERT OR REPLACE INTO `Definition` (`word`,`lang`,`definition`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Definition value) {
        // Each value that may be null goes through bindNull, because bindString takes a non-null
        // string.
        if (value.getWord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWord());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        final String _tmp;
        // The DictionaryLookup becomes text for column 3. A null result is bound as SQL NULL.
        _tmp = __outputDictionaryResponseConverter.toString(value.getDefinition());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    // Rows are deleted by their primary key, word and lang.
    this.__deletionAdapterOfDefinition = new EntityDeletionOrUpdateAdapter<Definition>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Definition` WHERE `word` = ? AND `lang` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Definition value) {
        if (value.getWord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWord());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
      }
    };
    // Only deleteWhereDefinitionsContain uses this statement.
    this.__preparedStmtOfDeleteWhereDefinitionsContain = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The LIKE pattern comes from the caller as given, so any % or _ wildcards are the
        // caller's to add. For example, "ab%" removes every word in that lang starting with "ab".
        // SQLite's LIKE ignores case for ASCII letters.
        final String _query = "DELETE FROM Definition WHERE word LIKE ? AND lang = ?";
        return _query;
      }
    };
  }

  @Override
  public Object save(final Definition definition, Continuation<? super Long> continuation) {
    // The Callable's result reaches the caller through the continuation. true marks this as a
    // write for Room.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If anything throws before setTransactionSuccessful, endTransaction in the finally block
        // rolls the insert back.
        db.beginTransaction();
        try {
          // Returns the SQLite rowid of the new row. With REPLACE, the old row is removed and the
          // new one gets a new rowid.
          long _result = __insertionAdapterOfDefinition.insertAndReturnId(definition);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveAll(final List<Definition> definitions, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The whole list is inserted in one transaction, so a failure on any row rolls back
          // every row in the list.
          __insertionAdapterOfDefinition.insert(definitions);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteDefinitions(final List<Definition> definitions, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handleMultiple returns the number of rows deleted. For example, three definitions of
        // which one is not stored give 2.
        int _total = 0;
        db.beginTransaction();
        try {
          _total +=__deletionAdapterOfDefinition.handleMultiple(definitions);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWhereDefinitionsContain(final String searchString, final String lang, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Binding and execution happen on the shared statement, which is returned to the pool in
        // the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWhereDefinitionsContain.acquire();
        int _argIndex = 1;
        if (searchString == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, searchString);
        }
        _argIndex = 2;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lang);
        }
        db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, and that count becomes the
          // method's result.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          // Released after the transaction ends, so the next call can reuse the compiled
          // statement.
          __preparedStmtOfDeleteWhereDefinitionsContain.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWhereWords(final List<String> words, final String lang, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One placeholder per word, so the statement is built for this call's list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For example, the words ["a","b","c"] build "DELETE FROM Definition WHERE word IN (?,?,?)
        // AND lang = ?".
        _stringBuilder.append("DELETE FROM Definition WHERE word IN (");
        final int _inputSize = words.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND lang = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, because the placeholder count changes with the list size.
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
        // lang always takes the placeholder after the last word. With 3 words, lang binds at index
        // 4.
        _argIndex = 1 + _inputSize;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lang);
        }
        db.beginTransaction();
        try {
          // The count of deleted rows is discarded; callers get Unit.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object allSrc(final String lang, Continuation<? super List<Definition>> continuation) {
    // allTar runs the same SQL, so only the lang argument decides which rows come back.
    final String _sql = "SELECT * FROM Definition WHERE lang = ?";
    // acquire takes a query from Room's pool, sized for one argument. It is bound here and
    // released in __readDefinitions once the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    return CoroutinesRoom.execute(db, false, new Callable<List<Definition>>() {
      @Override
      public List<Definition> call() throws Exception {
        return __readDefinitions(_statement);
      }
    }, continuation);
  }

  @Override
  public Object allTar(final String lang, Continuation<? super List<Definition>> continuation) {
    final String _sql = "SELECT * FROM Definition WHERE lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    return CoroutinesRoom.execute(db, false, new Callable<List<Definition>>() {
      @Override
      public List<Definition> call() throws Exception {
        return __readDefinitions(_statement);
      }
    }, continuation);
  }

  @Override
  public Object orphanedDefinitionsForLang(final String lang, Continuation<? super List<Definition>> continuation) {
    // Returns the rows in lang whose word is not the srcWord of any Translation row. For example,
    // with Translation ("chat","cat"), Definition ("chat","fr") is left out and ("chien","fr") is
    // returned. srcWord is NOT NULL in the schema, so the subquery never yields a NULL that would
    // make NOT IN match nothing.
    final String _sql = "\n"
            + "\t\tSELECT * FROM Definition WHERE lang = ? AND word NOT IN \n"
            + "\t\t(SELECT DISTINCT srcWord FROM Translation)\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    return CoroutinesRoom.execute(db, false, new Callable<List<Definition>>() {
      @Override
      public List<Definition> call() throws Exception {
        return __readDefinitions(_statement);
      }
    }, continuation);
  }

  @Override
  public Object load(final String word, final String lang, Continuation<? super Definition> continuation) {
    // (word, lang) is the primary key, so at most one row can match anyway.
    final String _sql = "SELECT * FROM Definition WHERE word = ? AND lang = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    return CoroutinesRoom.execute(db, false, new Callable<Definition>() {
      @Override
      public Definition call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Throws if the table lacks one of these columns, instead of reading a wrong index.
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
          final Definition _result;
          // The result is null when no row matches.
          if(_cursor.moveToFirst()) {
            _result = __entityOfDefinition(_cursor, _cursorIndexOfWord, _cursorIndexOfLang, _cursorIndexOfDefinition);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both steps sit in the finally block, so the cursor and the pooled query are freed even
          // when the converter throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object countSrc(final String lang, Continuation<? super Integer> continuation) {
    // countTar uses the same SQL; only the lang argument differs.
    final String _sql = "SELECT (count(*)) AS count FROM Definition WHERE lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __readCount(_statement);
      }
    }, continuation);
  }

  @Override
  public Object countTar(final String tarLang, Continuation<? super Integer> continuation) {
    final String _sql = "SELECT (count(*)) AS count FROM Definition WHERE lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tarLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tarLang);
    }
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __readCount(_statement);
      }
    }, continuation);
  }

  @Override
  public Object count(Continuation<? super Integer> continuation) {
    final String _sql = "SELECT (count(*)) AS count FROM Definition";
    // There are no arguments, so the query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __readCount(_statement);
      }
    }, continuation);
  }

  // Reads the integer in the first column of the first row. count(*) always yields one row, so for
  // example 3 matching definitions give 3 and none give 0. null comes back only if the cursor has
  // no row at all.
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

  // Sizes the list from the cursor count and adds each row in order. A query matching nothing
  // gives an empty list, not null.
  private List<Definition> __readDefinitions(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
      final List<Definition> _result = new ArrayList<Definition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Definition _item;
        _item = __entityOfDefinition(_cursor, _cursorIndexOfWord, _cursorIndexOfLang, _cursorIndexOfDefinition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the cursor's current row. The caller must have moved the cursor onto a row first, and the
  // definition text is parsed back into a DictionaryLookup by the converter.
  private Definition __entityOfDefinition(final Cursor _cursor, final int _cursorIndexOfWord,
      final int _cursorIndexOfLang, final int _cursorIndexOfDefinition) {
    final String _tmpWord;
    _tmpWord = _cursor.getString(_cursorIndexOfWord);
    final String _tmpLang;
    _tmpLang = _cursor.getString(_cursorIndexOfLang);
    final DictionaryLookup _tmpDefinition;
    final String _tmp;
    _tmp = _cursor.getString(_cursorIndexOfDefinition);
    _tmpDefinition = __outputDictionaryResponseConverter.fromString(_tmp);
    return new Definition(_tmpWord,_tmpLang,_tmpDefinition);
  }

  // Empty because this DAO creates its own converter instead of taking one supplied to the
  // database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
