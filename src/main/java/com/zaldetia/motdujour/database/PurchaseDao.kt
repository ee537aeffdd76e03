/*
 * Room access to the Purchase table, keyed by orderId. The Flow queries re-emit whenever the table
 * changes, while the suspend ones run once.
 */
package com.zaldetia.motdujour.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaldetia.motdujour.model.Purchase
import kotlinx.coroutines.flow.Flow

@Dao
interface PurchaseDao {
	@Query("SELECT * FROM Purchase")
	fun all(): Flow<List<Purchase>>

	@Query("SELECT (count(*)) AS count FROM Purchase")
	suspend fun count(): Int

	@Query("SELECT * FROM Purchase WHERE orderId = :orderId LIMIT 1")
	fun load(orderId: String): Flow<Purchase>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun save(usage: Purchase): Long

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun saveAll(usages: List<Purchase>)

	/**
	 * Counts the rows that carry this token. Saving the same orderId again replaces its row, so a
	 * count above 1 means different orders share the token.
	 */
	@Query("SELECT (count(*)) AS count FROM Purchase WHERE token = :token")
	suspend fun timesTokenUsed(token: String): Int
}
