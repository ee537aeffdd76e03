/*
 * Opens the SQLite file through RoomOpenHelper, which calls back into the delegate. It creates the
 * tables on a fresh install, runs onValidateSchema after migrations, and enables foreign keys plus
 * the invalidation tracker on each open. The identity hash written into room_master_table is also
 * passed to RoomOpenHelper, which compares the two when an existing file opens. clearAllTables
 * empties all six tables in one transaction. Each DAO getter creates its DAO on first request
 * under the instance lock and then keeps returning that same object.
 */
package com.zaldetia.motdujour.database;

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

import java.lang.Class;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Version 6 of the schema: the tables a fresh install creates, and the shape an older database
 * must have after the migrations in LocalDatabase before it opens.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Volatile, so a thread reading it without the lock sees either null or a fully built DAO. The
  // same holds for the five fields below.
  private volatile DefinitionDao _definitionDao;

  private volatile TranslationsDao _translationsDao;

  private volatile WordOfTheDayDao _wordOfTheDayDao;

  private volatile UsageDao _usageDao;

  private volatile PurchaseDao _purchaseDao;

  private volatile WordDao _wordDao;

  // Wraps the delegate in RoomOpenHelper and asks the factory from the configuration for the
  // actual helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the version stored in the file. A file at a lower version goes through the migrations
    // in the configuration before validation runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite primary key. In onValidateSchema, word has key position 1 and lang has
        // position 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Definition` (`word` TEXT NOT NULL, `lang` TEXT NOT NULL, `definition` TEXT NOT NULL, PRIMARY KEY(`word`, `lang`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Translation` (`srcWord` TEXT NOT NULL, `tarWord` TEXT NOT NULL, PRIMARY KEY(`srcWord`, `tarWord`))");
        // Same DDL as MIGRATION_1_2 and MIGRATION_3_4 leave behind, including the foreign key and
        // its index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WordOfTheDay` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wordId` INTEGER NOT NULL, `word` TEXT NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `srcDefinition` TEXT NOT NULL, `tarDefinition` TEXT, `favourite` INTEGER NOT NULL, `translation` TEXT, FOREIGN KEY(`wordId`) REFERENCES `Word`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WordOfTheDay_wordId` ON `WordOfTheDay` (`wordId`)");
        // Word is created after WordOfTheDay, which references it. SQLite checks a foreign key's
        // parent table only when rows change, not at CREATE time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Word` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstLetter` TEXT NOT NULL, `word` TEXT NOT NULL, `lang` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `translated` INTEGER NOT NULL, `precedence` INTEGER NOT NULL, `category` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Usage` (`word` TEXT NOT NULL, `srcUsage` TEXT NOT NULL, `tarUsage` TEXT NOT NULL, PRIMARY KEY(`word`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Purchase` (`orderId` TEXT NOT NULL, `sku` TEXT NOT NULL, `token` TEXT NOT NULL, `state` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `time` INTEGER NOT NULL, `signature` TEXT NOT NULL, `acknowledged` INTEGER NOT NULL, `autoRenewing` INTEGER NOT NULL, `processed` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
        // Holds a single row, with id 42, containing the identity hash. It must equal the string
        // passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e3bcd20583994d02647addff3375d48')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same six tables that createAllTables makes, then tells each callback about the
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `Definition`");
        _db.execSQL("DROP TABLE IF EXISTS `Translation`");
        _db.execSQL("DROP TABLE IF EXISTS `WordOfTheDay`");
        _db.execSQL("DROP TABLE IF EXISTS `Word`");
        _db.execSQL("DROP TABLE IF EXISTS `Usage`");
        _db.execSQL("DROP TABLE IF EXISTS `Purchase`");
        // Copied to a local before the null check. It is null when no callback was registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker and the callbacks run, so they can reach the database through
        // this instance.
        mDatabase = _db;
        // WordOfTheDay.wordId references Word.id, so foreign keys are enforced on every open.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Repeated on every open so that observed queries learn of changes to the six tables.
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before the migrations.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Compares each table with what the database holds after the migrations ran. Default
       * values are left out, so the DEFAULT clauses that the migrations add do not matter.
       */
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary key position (0 for none), default
        // value and origin. Here the default is left null, as the comment above explains.
        final HashMap<String, TableInfo.Column> _columnsDefinition = new HashMap<String, TableInfo.Column>(3);
        _columnsDefinition.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinition.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinition.put("definition", new TableInfo.Column("definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefinition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefinition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefinition = new TableInfo("Definition", _columnsDefinition, _foreignKeysDefinition, _indicesDefinition);
        final TableInfo _existingDefinition = TableInfo.read(_db, "Definition");
        // The check stops at the first mismatching table, and the message shows the expected and
        // found structure side by side.
        if (! _infoDefinition.equals(_existingDefinition)) {
          return new RoomOpenHelper.ValidationResult(false, "Definition(com.zaldetia.motdujour.model.Definition).\n"
                  + " Expected:\n" + _infoDefinition + "\n"
                  + " Found:\n" + _existingDefinition);
        }
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(2);
        _columnsTranslation.put("srcWord", new TableInfo.Column("srcWord", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("tarWord", new TableInfo.Column("tarWord", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslation = new TableInfo("Translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(_db, "Translation");
        if (! _infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "Translation(com.zaldetia.motdujour.model.Translation).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
        final HashMap<String, TableInfo.Column> _columnsWordOfTheDay = new HashMap<String, TableInfo.Column>(10);
        _columnsWordOfTheDay.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordOfTheDay.put("wordId", new TableInfo.Column("wordId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordOfTheDay.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordOfTheDay.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordOfTheDay.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordOfTheDay.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordOfTheDay.put("srcDefinition", new TableInfo.Column("srcDefinition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false for tarDefinition and translation, because their DDL has no NOT NULL.
        _columnsWordOfTheDay.put("tarDefinition", new TableInfo.Column("tarDefinition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordOfTheDay.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordOfTheDay.put("translation", new TableInfo.Column("translation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordOfTheDay = new HashSet<TableInfo.ForeignKey>(1);
        // Must match the DDL exactly, including NO ACTION for both update and delete.
        _foreignKeysWordOfTheDay.add(new TableInfo.ForeignKey("Word", "NO ACTION", "NO ACTION", Arrays.asList("wordId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWordOfTheDay = new HashSet<TableInfo.Index>(1);
        // Non-unique index on wordId in ascending order, the same as the CREATE INDEX in
        // createAllTables.
        _indicesWordOfTheDay.add(new TableInfo.Index("index_WordOfTheDay_wordId", false, Arrays.asList("wordId"), Arrays.asList("ASC")));
        final TableInfo _infoWordOfTheDay = new TableInfo("WordOfTheDay", _columnsWordOfTheDay, _foreignKeysWordOfTheDay, _indicesWordOfTheDay);
        final TableInfo _existingWordOfTheDay = TableInfo.read(_db, "WordOfTheDay");
        if (! _infoWordOfTheDay.equals(_existingWordOfTheDay)) {
          return new RoomOpenHelper.ValidationResult(false, "WordOfTheDay(com.zaldetia.motdujour.model.WordOfTheDay).\n"
                  + " Expected:\n" + _infoWordOfTheDay + "\n"
                  + " Found:\n" + _existingWordOfTheDay);
        }
        final HashMap<String, TableInfo.Column> _columnsWord = new HashMap<String, TableInfo.Column>(9);
        _columnsWord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("firstLetter", new TableInfo.Column("firstLetter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("translated", new TableInfo.Column("translated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("precedence", new TableInfo.Column("precedence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWord = new TableInfo("Word", _columnsWord, _foreignKeysWord, _indicesWord);
        final TableInfo _existingWord = TableInfo.read(_db, "Word");
        if (! _infoWord.equals(_existingWord)) {
          return new RoomOpenHelper.ValidationResult(false, "Word(com.zaldetia.motdujour.model.Word).\n"
                  + " Expected:\n" + _infoWord + "\n"
                  + " Found:\n" + _existingWord);
        }
        final HashMap<String, TableInfo.Column> _columnsUsage = new HashMap<String, TableInfo.Column>(3);
        _columnsUsage.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsage.put("srcUsage", new TableInfo.Column("srcUsage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsage.put("tarUsage", new TableInfo.Column("tarUsage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsage = new TableInfo("Usage", _columnsUsage, _foreignKeysUsage, _indicesUsage);
        final TableInfo _existingUsage = TableInfo.read(_db, "Usage");
        if (! _infoUsage.equals(_existingUsage)) {
          return new RoomOpenHelper.ValidationResult(false, "Usage(com.zaldetia.motdujour.model.Usage).\n"
                  + " Expected:\n" + _infoUsage + "\n"
                  + " Found:\n" + _existingUsage);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(10);
        _columnsPurchase.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("autoRenewing", new TableInfo.Column("autoRenewing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("processed", new TableInfo.Column("processed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchase = new TableInfo("Purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(_db, "Purchase");
        if (! _infoPurchase.equals(_existingPurchase)) {
          return new RoomOpenHelper.ValidationResult(false, "Purchase(com.zaldetia.motdujour.model.Purchase).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e3bcd20583994d02647addff3375d48");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can watch only the tables listed here, so any new entity table must be added.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Definition","Translation","WordOfTheDay","Word","Usage","Purchase");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign keys are checked at commit, so the order of the deletes does not matter.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Definition`");
      _db.execSQL("DELETE FROM `Translation`");
      _db.execSQL("DELETE FROM `WordOfTheDay`");
      _db.execSQL("DELETE FROM `Word`");
      _db.execSQL("DELETE FROM `Usage`");
      _db.execSQL("DELETE FROM `Purchase`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction. The checkpoint folds the WAL into the file, and VACUUM runs
      // only when no outer transaction is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No converter is a provided one; each DAO creates its own converters.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // UsageDao gets an empty list directly; each of the other DAOs reports its own list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DefinitionDao.class, DefinitionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslationsDao.class, TranslationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordOfTheDayDao.class, WordOfTheDayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PurchaseDao.class, PurchaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordDao.class, WordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto migrations, so this set and the list below are empty, and migrations come
    // only from the configuration.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public DefinitionDao definitionDao() {
    // If two threads both see null, the first to take the lock creates the DAO. The second then
    // finds it set and returns the same instance.
    if (_definitionDao != null) {
      return _definitionDao;
    } else {
      synchronized(this) {
        if(_definitionDao == null) {
          _definitionDao = new DefinitionDao_Impl(this);
        }
        return _definitionDao;
      }
    }
  }

  @Override
  public TranslationsDao translationDao() {
    // Same lazy pattern: one TranslationsDao_Impl for each database instance.
    if (_translationsDao != null) {
      return _translationsDao;
    } else {
      synchronized(this) {
        if(_translationsDao == null) {
          _translationsDao = new TranslationsDao_Impl(this);
        }
        return _translationsDao;
      }
    }
  }

  @Override
  public WordOfTheDayDao wordOfTheDayDao() {
    // Same lazy pattern: one WordOfTheDayDao_Impl for each database instance.
    if (_wordOfTheDayDao != null) {
      return _wordOfTheDayDao;
    } else {
      synchronized(this) {
        if(_wordOfTheDayDao == null) {
          _wordOfTheDayDao = new WordOfTheDayDao_Impl(this);
        }
        return _wordOfTheDayDao;
      }
    }
  }

  @Override
  public UsageDao usageDao() {
    // Same lazy pattern: one UsageDao_Impl for each database instance.
    if (_usageDao != null) {
      return _usageDao;
    } else {
      synchronized(this) {
        if(_usageDao == null) {
          _usageDao = new UsageDao_Impl(this);
        }
        return _usageDao;
      }
    }
  }

  @Override
  public PurchaseDao purchaseDao() {
    // Same lazy pattern: one PurchaseDao_Impl for each database instance.
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  @Override
  public WordDao wordDao() {
    // Same lazy pattern: one WordDao_Impl for each database instance.
    if (_wordDao != null) {
      return _wordDao;
    } else {
      synchronized(this) {
        if(_wordDao == null) {
          _wordDao = new WordDao_Impl(this);
        }
        return _wordDao;
      }
    }
  }
}
