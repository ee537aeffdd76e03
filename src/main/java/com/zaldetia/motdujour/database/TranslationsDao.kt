/*
 * Room access to Translation rows, each pairing a srcWord with a tarWord. Besides loading and
 * saving, it finds and removes rows whose words have no definitions.
 */
package com.zaldetia.motdujour.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaldetia.motdujour.model.Translation

@Dao
interface TranslationsDao {
	@Query("SELECT * FROM Translation")
	suspend fun all(): List<Translation>

	@Query("SELECT * FROM Translation WHERE srcWord IN (:words)")
	suspend fun getWhereWords(words: List<String>): List<Translation>

	/**
	 * If several rows share the word, LIMIT 1 with no ORDER BY returns whichever row SQLite reads
	 * first.
	 */
	@Query("SELECT * FROM Translation WHERE srcWord = :srcWord LIMIT 1")
	suspend fun loadBySrc(srcWord: String): Translation

	@Query("SELECT * FROM Translation WHERE tarWord = :tarWord LIMIT 1")
	suspend fun loadByTar(tarWord: String): Translation

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun save(translation: Translation): Long

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun saveAll(translations: List<Translation>)

	@Query("SELECT (count(*)) AS count FROM Translation")
	suspend fun count(): Int

	/**
	 * Counts distinct target words, so two source words translated to the same tarWord count once.
	 */
	@Query("SELECT (count(DISTINCT tarWord)) AS count FROM Translation")
	suspend fun uniqueTranslations(): Int

	/**
	 * A row is orphaned when either of its words has no Definition in any language;
	 * Definition.lang is not checked.
	 */
	@Query("""
		SELECT * FROM Translation 
		WHERE srcWord NOT IN (SELECT DISTINCT word FROM Definition)
		OR tarWord NOT IN (SELECT DISTINCT word FROM Definition)
"""
	)
	suspend fun orphanedTranslations(): List<Translation>

	@Delete
	suspend fun deleteTranslations(translations: List<Translation>): Int

	/**
	 * The same list is tested against both columns, so a listed word removes rows where it is the
	 * source or the target.
	 */
	@Query("DELETE FROM Translation WHERE srcWord IN (:words) OR tarWord IN (:words)")
	suspend fun deleteWhereWords(words: List<String>)

}
