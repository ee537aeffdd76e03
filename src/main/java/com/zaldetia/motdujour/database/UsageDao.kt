/*
 * Room access to the Usage table. Its primary key is word, so each word has at most one row.
 */
package com.zaldetia.motdujour.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaldetia.motdujour.model.Usage
import kotlinx.coroutines.flow.Flow

@Dao
interface UsageDao {
	/**
	 * load returns a Flow that re-emits when the table changes, while loadNow reads once from a
	 * coroutine.
	 */
	@Query("SELECT * FROM Usage WHERE word = :word LIMIT 1")
	fun load(word: String): Flow<Usage>

	@Query("SELECT * FROM Usage WHERE word = :word LIMIT 1")
	suspend fun loadNow(word: String): Usage

	/**
	 * Saving a Usage for a word that is already stored replaces the old row.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun save(usage: Usage): Long

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun saveAll(usages: List<Usage>)

	@Query("SELECT (count(*)) AS count FROM Usage")
	suspend fun count(): Int
}
