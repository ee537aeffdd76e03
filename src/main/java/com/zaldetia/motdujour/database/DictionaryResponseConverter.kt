/*
 * Lets Room store a RemoteDictionaryLookup as a JSON text column by encoding and decoding it with
 * NonStrictJsonSerializer.serializer.
 */
package com.zaldetia.motdujour.database

import androidx.room.TypeConverter
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import com.zaldetia.motdujour.networking.RemoteDictionaryLookup

class DictionaryResponseConverter {
	/**
	 * There is no null handling here: text that does not decode to a RemoteDictionaryLookup makes
	 * decodeFromString throw.
	 */
	@TypeConverter
	fun fromString(json: String): RemoteDictionaryLookup {
		return NonStrictJsonSerializer.serializer.decodeFromString(RemoteDictionaryLookup.serializer(), json)
	}

	@TypeConverter
	fun toString(dict: RemoteDictionaryLookup): String {
		return NonStrictJsonSerializer.serializer.encodeToString(RemoteDictionaryLookup.serializer(), dict)
	}

}
