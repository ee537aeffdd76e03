/*
 * Converts WordOfTheDay's nested Translation to and from JSON text. SQL NULL becomes a null
 * Translation and back, which suits the nullable translation column added in the 3-to-4 migration.
 */
package com.zaldetia.motdujour.database

import androidx.room.TypeConverter
import com.zaldetia.motdujour.model.WordOfTheDay
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer

class TranslationConverter {
	/**
	 * Only null maps to null; any other text, even an empty string, goes to the decoder.
	 */
	@TypeConverter
	fun fromString(json: String?): WordOfTheDay.Companion.Translation? {
		return if (json == null) null else NonStrictJsonSerializer.serializer.decodeFromString(WordOfTheDay.Companion.Translation.serializer(), json)
	}

	@TypeConverter
	fun toString(translation: WordOfTheDay.Companion.Translation?): String? {
		return if (translation == null) null else NonStrictJsonSerializer.serializer.encodeToString(WordOfTheDay.Companion.Translation.serializer(), translation)
	}

}
