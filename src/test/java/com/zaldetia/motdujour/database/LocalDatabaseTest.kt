/*
 * Checks LocalDatabase against real SQLite under Robolectric in three ways. One test fills a fresh
 * database and calls each DAO query, asserting row counts and contents after saves and deletes. A
 * second reads a stored JSON lookup list through the list converter. A third writes a version 1
 * schema by hand, then opens it through Room so the migration chain runs, and checks the columns
 * and tables the migrations must leave behind.
 */
package com.zaldetia.motdujour.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.zaldetia.motdujour.model.Definition
import com.zaldetia.motdujour.model.Purchase
import com.zaldetia.motdujour.model.Translation
import com.zaldetia.motdujour.model.Usage
import com.zaldetia.motdujour.model.Word
import com.zaldetia.motdujour.model.WordOfTheDay
import com.zaldetia.motdujour.networking.DictionaryDefinition
import com.zaldetia.motdujour.networking.DictionaryLookup
import com.zaldetia.motdujour.networking.DictionaryMeaning
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseTest {
	/**
	 * Read on each access, since Robolectric builds a fresh application for each test.
	 */
	private val context get() = RuntimeEnvironment.getApplication()

	/**
	 * Each test passes its own file name; an existing file at an older version is upgraded by the
	 * migrations registered here.
	 */
	private fun open(name: String) = Room.databaseBuilder(context, LocalDatabase::class.java, name)
		.addMigrations(LocalDatabase.MIGRATION_1_2, LocalDatabase.MIGRATION_2_3, LocalDatabase.MIGRATION_3_4,
			LocalDatabase.MIGRATION_4_5, LocalDatabase.MIGRATION_5_6)
		.build()

	/**
	 * Builds a minimal lookup whose definition text is "a " plus the word; the asserts below
	 * compare a stored lookup with a freshly built one for the same word.
	 */
	private fun lookup(word: String) = DictionaryLookup(word, DictionaryMeaning("noun", DictionaryDefinition("a $word", "", setOf())))

	@Test
	fun freshInstallRunsEachDaoQuery() = runBlocking {
		val db = open("fresh")
		val words = db.wordDao()
		// Only the second word is marked untranslated, so the next query returns just that one.
		words.saveAll(listOf(Word(firstLetter = "ك", word = "كتاب"), Word(firstLetter = "ق", word = "قلم", translated = false)))
		assertEquals(2, words.count())
		val untranslated = words.wordsWithoutTranslations()
		assertEquals(listOf("قلم"), untranslated.map { it.word })
		assertEquals(listOf("كتاب", "قلم"), words.wordsWithoutSrcDefinitions().map { it.word })
		// Returns the number of rows removed, so 1 leaves only the first word, which is loaded by
		// id 1 below.
		assertEquals(1, words.deleteWords(untranslated))
		words.save(words.load(1).copy(precedence = 1))
		assertEquals(listOf("كتاب"), words.wordsWithPrecedence().map { it.word })

		val definitions = db.definitionDao()
		definitions.saveAll(listOf(Definition("كتاب", "ar", lookup("كتاب")), Definition("book", "en", lookup("book"))))
		// An empty word list is expected to delete nothing: the ar definition still loads on the
		// next line.
		definitions.deleteWhereWords(emptyList(), "ar")
		assertEquals(lookup("كتاب"), definitions.load("كتاب", "ar").definition)
		assertEquals(1, definitions.countTar("en"))
		// The remaining word now has its ar definition, so no word lacks one.
		assertTrue(words.wordsWithoutSrcDefinitions().isEmpty())
		assertEquals(listOf("كتاب"), definitions.orphanedDefinitionsForLang("ar").map { it.word })

		val translations = db.translationDao()
		translations.save(Translation("كتاب", "book"))
		assertTrue(translations.orphanedTranslations().isEmpty())
		assertEquals("book", translations.loadBySrc("كتاب").tarWord)
		// After this call the count is 0, so the one saved row, whose target word is book, is
		// gone.
		translations.deleteWhereWords(listOf("book"))
		assertEquals(0, translations.count())

		val days = db.wordOfTheDayDao()
		// Id 0 lets Room assign the key; save returns the new row id as a Long.
		val id = days.save(WordOfTheDay(0, 1, "كتاب", 1, 0, 2026, lookup("كتاب"), null)).toInt()
		// The same month and year with day 2 matches no row.
		assertNull(days.wordOfTheDay(2, 0, 2026))
		assertNull(days.wordOfTheDay(1, 0, 2026)!!.tarDefinition)
		assertTrue(days.favourites().first().isEmpty())
		// Saving under the same id replaces the row, so observe and favourites then see the
		// translation and the favourite flag.
		days.save(days.load(id)!!.copy(favourite = true, translation = WordOfTheDay.Companion.Translation("a book", listOf(), listOf())))
		assertEquals("a book", days.observe(id).first().translation?.definition)
		assertEquals(listOf(id), days.favourites().first().map { it.id })

		val usages = db.usageDao()
		usages.save(Usage("Book", listOf("a Book"), listOf()))
		assertEquals(listOf("a Book"), usages.loadNow("Book").srcUsage)
		// load returns a flow; first takes its current value, while loadNow returns the row
		// directly.
		assertEquals(listOf("a Book"), usages.load("Book").first().srcUsage)

		val purchases = db.purchaseDao()
		purchases.save(Purchase("order", "pack", "token", Purchase.STATE_PURCHASED, "app", 1L, "sig"))
		// The token appears in exactly one saved purchase.
		assertEquals(1, purchases.timesTokenUsed("token"))
		assertEquals("pack", purchases.load("order").first().sku)
		db.close()
	}

	@Test
	fun storedLookupListWithAKeyItDoesNotDeclareStillReads() {
		// The phonetic key is not declared by the model, and meaning is an empty object; the read
		// must still succeed.
		val json = """[{"word":"قلم","meaning":{},"phonetic":"qalam"}]"""
		assertEquals("قلم", DictionaryResponseListConverter().fromString(json).single().word)
	}

	@Test
	fun version1DatabaseMigratesThroughVersion5AndOpens() = runBlocking {
		val file = context.getDatabasePath("old")
		file.parentFile!!.mkdirs()
		// Raw SQLite, not Room: Word has no precedence column and there is no Purchase table, both
		// of which the migrations must add.
		SQLiteDatabase.openOrCreateDatabase(file, null).apply {
			execSQL("CREATE TABLE Definition (`word` TEXT NOT NULL, `lang` TEXT NOT NULL, `definition` TEXT NOT NULL, PRIMARY KEY(`word`, `lang`))")
			execSQL("CREATE TABLE Translation (`srcWord` TEXT NOT NULL, `tarWord` TEXT NOT NULL, PRIMARY KEY(`srcWord`, `tarWord`))")
			execSQL("CREATE TABLE Word (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstLetter` TEXT NOT NULL, `word` TEXT NOT NULL, `lang` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `translated` INTEGER NOT NULL)")
			execSQL("CREATE TABLE WordOfTheDay (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wordId` INTEGER NOT NULL, `word` TEXT NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `srcDefinition` TEXT NOT NULL, `tarDefinition` TEXT, `favourite` INTEGER NOT NULL)")
			execSQL("INSERT INTO Word (firstLetter, word, lang, deleted, translated) VALUES ('ك', 'كتاب', 'ar', 0, 1)")
			// The stored definition is written by the output converter, so the migrated row can be
			// read back and compared with a fresh lookup.
			execSQL("INSERT INTO WordOfTheDay (wordId, word, day, month, year, srcDefinition, tarDefinition, favourite) VALUES (1, 'كتاب', 1, 0, 2020, ?, '', 1)",
				arrayOf(OutputDictionaryResponseConverter().toString(lookup("كتاب"))))
			// Sets the SQLite user version that Room reads to choose which migrations to run.
			version = 1
			close()
		}
		val db = open("old")
		// The migrated column must give the existing word a precedence of 0.
		assertEquals(0, db.wordDao().load(1).precedence)
		assertEquals(lookup("كتاب"), db.wordOfTheDayDao().favourites().first().single().srcDefinition)
		// The purchase table must exist after migration and start empty.
		assertEquals(0, db.purchaseDao().count())
		db.close()
	}
}
