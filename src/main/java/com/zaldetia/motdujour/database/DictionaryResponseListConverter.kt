package com.zaldetia.motdujour.database

import androidx.room.TypeConverter
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import com.zaldetia.motdujour.networking.RemoteDictionaryLookup
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class DictionaryResponseListConverter {
	@TypeConverter
	fun  fromString(json: String): List<RemoteDictionaryLookup> {
		val deserializer = ListSerializer(RemoteDictionaryLookup.serializer())
		// Decoding uses the default Json rather than NonStrictJsonSerializer, so stored JSON with
		// keys unknown to RemoteDictionaryLookup throws.
		return Json.decodeFromString(deserializer, json)
	}

	@TypeConverter
	fun toString(list: List<RemoteDictionaryLookup>): String {
		val serializer = ListSerializer(RemoteDictionaryLookup.serializer())
		return NonStrictJsonSerializer.serializer.encodeToString(serializer, list)
	}

}
