/*
 * Gson adapter that builds a java.sql.Timestamp from a JSON number or numeric string.
 */
package com.nornelio.volly;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.sql.Timestamp;

public class TimestampDeserializer implements JsonDeserializer<Timestamp> {

	@Override
	public Timestamp deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {

		// Value is given in seconds; Timestamp expects milliseconds
		long jsonData = Long.parseLong(json.getAsString());
		// For example, 1700000000 becomes 1700000000000 ms. A non-integer text such as "1.5" makes
		// parseLong throw NumberFormatException.
		Timestamp timeStamp = new Timestamp(jsonData * 1000l);
		return timeStamp;

	}

}
