/*
 * Maps a nullable DictionaryLookup to a text column, storing null as an empty string rather than
 * SQL NULL.
 */
package com.zaldetia.motdujour.database

import androidx.room.TypeConverter
import com.zaldetia.motdujour.networking.DictionaryLookup
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer

class OutputDictionaryResponseConverter {
	@TypeConverter
	fun fromString(json: String): DictionaryLookup? {
		// Null is stored as "" and "" reads back as null. Any other text must be valid JSON, or
		// decoding throws.
		return if (json.isNotEmpty()) NonStrictJsonSerializer.serializer.decodeFromString(DictionaryLookup.serializer(), json) else null
	}

	@TypeConverter
	fun toString(dict: DictionaryLookup?): String {
		return if (dict != null) NonStrictJsonSerializer.serializer.encodeToString(DictionaryLookup.serializer(), dict) else ""
	}
}
