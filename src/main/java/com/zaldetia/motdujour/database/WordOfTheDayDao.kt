/*
 * Room access to the stored word-of-the-day entries, looked up by date, word id or row id.
 * favourites, all and observe return Flows that re-emit when the table changes.
 */
package com.zaldetia.motdujour.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaldetia.motdujour.model.WordOfTheDay
import kotlinx.coroutines.flow.Flow

@Dao
interface WordOfTheDayDao {
	@Query("SELECT * FROM WordOfTheDay WHERE favourite = 1")
	fun favourites(): Flow<List<WordOfTheDay>>

	@Query("SELECT * FROM WordOfTheDay")
	fun all(): Flow<List<WordOfTheDay>>

	/**
	 * Returns null when no entry exists for that day, month and year, so callers can tell that a
	 * date has no word yet.
	 */
	@Query("SELECT * FROM WordOfTheDay WHERE day = :dayOfMonth AND month = :month And year = :year LIMIT 1")
	suspend fun wordOfTheDay(dayOfMonth: Int, month: Int, year: Int): WordOfTheDay?

	@Query("SELECT * FROM WordOfTheDay WHERE wordId = :wordId LIMIT 1")
	suspend fun loadByWordId(wordId: Int): WordOfTheDay

	/**
	 * REPLACE keeps one row per id, so saving an edited entry, such as one with favourite toggled,
	 * overwrites the stored row.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun save(word: WordOfTheDay): Long

	@Query("SELECT * FROM WordOfTheDay WHERE id = :id LIMIT 1")
	suspend fun load(id: Int): WordOfTheDay?

	@Query("SELECT * FROM WordOfTheDay WHERE id = :id LIMIT 1")
	fun observe(id: Int): Flow<WordOfTheDay>

}
