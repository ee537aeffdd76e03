/*
 * Room queries over the Definition table, keyed by word and language code. The Src variants
 * default the language to "ar", while the Tar variants need it passed in.
 */
package com.zaldetia.motdujour.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaldetia.motdujour.model.Definition

@Dao
interface DefinitionDao {
	@Query("SELECT * FROM Definition WHERE lang = :lang")
	suspend fun allSrc(lang: String = "ar"): List<Definition>

	@Query("SELECT * FROM Definition WHERE lang = :lang")
	suspend fun allTar(lang: String): List<Definition>

	@Query("SELECT * FROM Definition WHERE word = :word AND lang = :lang LIMIT 1")
	suspend fun load(word: String, lang: String): Definition

	/**
	 * On a key conflict, REPLACE deletes the existing row and inserts this one. The returned Long
	 * is the new row id.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun save(definition: Definition): Long

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun saveAll(definitions: List<Definition>)

	@Query("SELECT (count(*)) AS count FROM Definition WHERE lang = :lang")
	suspend fun countSrc(lang: String = "ar"): Int

	@Query("SELECT (count(*)) AS count FROM Definition WHERE lang = :tarLang")
	suspend fun countTar(tarLang: String): Int

	@Query("SELECT (count(*)) AS count FROM Definition")
	suspend fun count(): Int

	/**
	 * Returns definitions in the given language whose word is not the srcWord of any Translation.
	 * The language filter applies only to the Definition side.
	 */
	@Query("""
		SELECT * FROM Definition WHERE lang = :lang AND word NOT IN 
		(SELECT DISTINCT srcWord FROM Translation)
"""
	)
	suspend fun orphanedDefinitionsForLang(lang: String): List<Definition>

	@Delete
	suspend fun deleteDefinitions(definitions: List<Definition>): Int

	@Query("DELETE FROM Definition WHERE word IN (:words) AND lang = :lang")
	suspend fun deleteWhereWords(words: List<String>, lang: String)

	/**
	 * The pattern is matched against the word column with SQL LIKE, so callers add % wildcards for
	 * a substring match, e.g. "%ab%". Returns the number of rows deleted.
	 */
	@Query("DELETE FROM Definition WHERE word LIKE :searchString AND lang = :lang")
	suspend fun deleteWhereDefinitionsContain(searchString: String, lang: String): Int

}
