/*
 * Stores a whole List<RemoteDictionaryLookup> in one text column as a JSON array. Each call builds
 * the list serializer from the element serializer.
 */
package com.zaldetia.motdujour.database

import androidx.room.TypeConverter
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import com.zaldetia.motdujour.networking.RemoteDictionaryLookup
import kotlinx.serialization.builtins.ListSerializer

class DictionaryResponseListConverter {
	/**
	 * An empty list round-trips as "[]". Malformed JSON makes decodeFromString throw rather than
	 * yield an empty list.
	 */
	@TypeConverter
	fun  fromString(json: String): List<RemoteDictionaryLookup> {
		val deserializer = ListSerializer(RemoteDictionaryLookup.serializer())
		return NonStrictJsonSerializer.serializer.decodeFromString(deserializer, json)
	}

	@TypeConverter
	fun toString(list: List<RemoteDictionaryLookup>): String {
		val serializer = ListSerializer(RemoteDictionaryLookup.serializer())
		return NonStrictJsonSerializer.serializer.encodeToString(serializer, list)
	}

}
