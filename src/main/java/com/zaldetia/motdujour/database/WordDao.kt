/*
 * Room access to the Word table, where rows with deleted set count as removed. The listing queries
 * skip them, but count and load by id still include them.
 */
package com.zaldetia.motdujour.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaldetia.motdujour.model.Word

@Dao
interface WordDao {
	@Query("SELECT * FROM Word WHERE deleted = 0")
	suspend fun all(): List<Word>

	@Query("SELECT * FROM Word WHERE id = :wordId LIMIT 1")
	suspend fun load(wordId: Int): Word

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun save(word: Word): Long

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun saveAll(words: List<Word>)

	/**
	 * This is a correlated subquery: a word lacks a definition only when no Definition has the
	 * same word in the word's own language.
	 */
	@Query("""
		SELECT * FROM Word 
		WHERE lang = :lang 
		AND deleted = 0 
		AND word NOT IN (SELECT DISTINCT word FROM Definition WHERE lang = Word.lang)"""
	)
	suspend fun wordsWithoutSrcDefinitions(lang: String = "ar"): List<Word>

	/**
	 * Applies the same check as wordsWithoutSrcDefinitions, but only to words already marked
	 * translated.
	 */
	@Query("""
		SELECT * FROM Word 
		WHERE lang = :tarLang 
		AND deleted = 0 
		AND translated = 1
		AND word NOT IN (SELECT DISTINCT word FROM Definition WHERE lang = Word.lang)"""
	)
	suspend fun wordsWithoutTarDefinitions(tarLang: String): List<Word>

	@Query("""SELECT * FROM Word WHERE translated = 0 AND deleted = 0""")
	suspend fun wordsWithoutTranslations(): List<Word>

	@Query("SELECT (count(*)) AS count FROM Word")
	suspend fun count(): Int

	/**
	 * Deletes rows outright by primary key and returns how many were removed. The deleted flag
	 * that the queries filter on is not involved.
	 */
	@Delete
	suspend fun deleteWords(words: List<Word>): Int

	@Query("""
		SELECT id FROM Word WHERE deleted = 0"""
	)
	suspend fun unusedIds(): List<Int>

	/**
	 * Words added before the 5-to-6 migration have precedence 0, so they are left out here.
	 */
	@Query("""SELECT * FROM Word WHERE precedence != 0 AND deleted = 0""")
	suspend fun wordsWithPrecedence(): List<Word>
}
