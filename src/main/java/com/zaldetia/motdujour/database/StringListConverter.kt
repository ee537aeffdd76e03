/*
 * Stores a List<String> in one text column as a JSON array, e.g. listOf("a","b") becomes
 * ["a","b"], and decodes it back the same way.
 */
package com.zaldetia.motdujour.database

import androidx.room.TypeConverter
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class StringListConverter {
	/**
	 * The column must hold a JSON array, and null is accepted in neither direction.
	 */
	@TypeConverter
	fun fromString(json: String): List<String> {
		return NonStrictJsonSerializer.serializer.decodeFromString(ListSerializer(String.serializer()), json)
	}

	@TypeConverter
	fun toString(list: List<String>): String {
		return NonStrictJsonSerializer.serializer.encodeToString(ListSerializer(String.serializer()), list)
	}
}
