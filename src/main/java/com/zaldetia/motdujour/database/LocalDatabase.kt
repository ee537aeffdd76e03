/*
 * Declares the Room database: six entity tables at schema version 6, the converters that turn
 * JSON-backed fields into text columns, and one DAO accessor for each area. getDatabase lazily
 * builds a single process-wide instance. It registers migrations for every step from version 1 to
 * 6, so Room can upgrade an installed database from any of those versions by running the steps in
 * order.
 */
package com.zaldetia.motdujour.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zaldetia.motdujour.model.Definition
import com.zaldetia.motdujour.model.Purchase
import com.zaldetia.motdujour.model.Translation
import com.zaldetia.motdujour.model.Usage
import com.zaldetia.motdujour.model.Word
import com.zaldetia.motdujour.model.WordOfTheDay

/**
 * Raising this version needs a new Migration from the old number, registered in getDatabase. Room
 * checks the resulting schema against these entities when it opens the database.
 */
@Database(entities = [Definition::class, Translation::class, WordOfTheDay::class, Word::class, Usage::class, Purchase::class], version = 6)
@TypeConverters(StringListConverter::class, DictionaryResponseConverter::class, OutputDictionaryResponseConverter::class, DictionaryResponseListConverter::class, TranslationConverter::class)
abstract class LocalDatabase : RoomDatabase() {
	abstract fun definitionDao(): DefinitionDao
	abstract fun translationDao(): TranslationsDao
	abstract fun wordOfTheDayDao(): WordOfTheDayDao
	abstract fun usageDao(): UsageDao
	abstract fun purchaseDao(): PurchaseDao
	abstract fun wordDao(): WordDao

	companion object {
		/**
		 * Volatile makes a fully built instance visible to threads that read it outside the lock.
		 */
		@Volatile
		private var INSTANCE: LocalDatabase? = null

		/**
		 * Rebuilds WordOfTheDay by create, copy, drop and rename. This is how SQLite changes a
		 * table's constraints, such as the foreign key to Word, which its ALTER TABLE cannot add.
		 */
		val MIGRATION_1_2 = object : Migration(1, 2) {
			override fun migrate(database: SupportSQLiteDatabase) {
				val create = "CREATE TABLE IF NOT EXISTS WordOfTheDayTemp (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wordId` INTEGER NOT NULL, `word` TEXT NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `srcDefinition` TEXT NOT NULL, `tarDefinition` TEXT, `favourite` INTEGER NOT NULL, FOREIGN KEY(`wordId`) REFERENCES `Word`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
				database.execSQL(create)

				val copy = "INSERT INTO WordOfTheDayTemp (id, wordId, word ,day, month, year, srcDefinition, tarDefinition, favourite)" +
						" SELECT id, wordId, word ,day, month, year, srcDefinition, tarDefinition, favourite FROM WordOfTheDay"
				// The copy must run before the drop, or every existing row is lost.
				database.execSQL(copy)

				val drop = "DROP TABLE WordOfTheDay"
				database.execSQL(drop)

				val rename = "ALTER TABLE WordOfTheDayTemp RENAME TO WordOfTheDay"
				database.execSQL(rename)

				// Dropping the old table also removed its indexes, so the wordId index is
				// recreated under the name Room expects.
				val index = "CREATE INDEX IF NOT EXISTS `index_WordOfTheDay_wordId` ON `WordOfTheDay` (`wordId`)"
				database.execSQL(index)

			}
		}

		val MIGRATION_2_3 = object : Migration(2, 3) {
			override fun migrate(database: SupportSQLiteDatabase) {
				val create = "CREATE TABLE IF NOT EXISTS Usage (`word` TEXT NOT NULL, `srcUsage` TEXT NOT NULL, `tarUsage` TEXT NOT NULL, PRIMARY KEY(`word`))"
				database.execSQL(create)
			}
		}

		val MIGRATION_3_4 = object : Migration(3, 4) {
			override fun migrate(database: SupportSQLiteDatabase) {
				// The new column is nullable, so existing rows read back as null, which
				// TranslationConverter maps to a null Translation.
				val addColumn = """ALTER TABLE WordOfTheDay ADD `translation` TEXT DEFAULT NULL"""
				database.execSQL(addColumn)
			}
		}

		val MIGRATION_4_5 = object : Migration(4, 5) {
			override fun migrate(database: SupportSQLiteDatabase) {
				val create = "CREATE TABLE IF NOT EXISTS Purchase (`orderId` TEXT NOT NULL, `sku` TEXT NOT NULL, `token` TEXT NOT NULL, `state` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `time` INTEGER NOT NULL, `signature` TEXT NOT NULL, `acknowledged` INTEGER NOT NULL, `autoRenewing` INTEGER NOT NULL, `processed` INTEGER NOT NULL, PRIMARY KEY(`orderId`))"
				database.execSQL(create)
			}
		}

		val MIGRATION_5_6 = object : Migration(5, 6) {
			override fun migrate(database: SupportSQLiteDatabase) {
				// SQLite only accepts adding a NOT NULL column if it has a non-null default. Every
				// existing word gets precedence 0 and so stays out of wordsWithPrecedence.
				var addColumn = """ALTER TABLE Word ADD `precedence` INTEGER NOT NULL DEFAULT 0"""
				database.execSQL(addColumn)
				addColumn = """ALTER TABLE Word ADD `category` TEXT DEFAULT NULL"""
				database.execSQL(addColumn)
			}
		}

		fun getDatabase(context: Context): LocalDatabase {
			// This is the fast path, with no lock. The second check inside synchronized stops two
			// threads that both saw null from building two instances.
			val tempInstance = INSTANCE
			if (tempInstance != null) {
				return tempInstance
			}
			synchronized(this) {
				INSTANCE?.let { return it }
				// Using applicationContext keeps the singleton from holding on to a short-lived
				// context.
				val instance = Room.databaseBuilder(
					context.applicationContext,
					LocalDatabase::class.java,
					"local_database"
				)
					.addMigrations(MIGRATION_1_2)
					.addMigrations(MIGRATION_2_3)
					.addMigrations(MIGRATION_3_4)
					.addMigrations(MIGRATION_4_5)
					.addMigrations(MIGRATION_5_6)
					.build()
				INSTANCE = instance
				return instance
			}
		}
	}
}
