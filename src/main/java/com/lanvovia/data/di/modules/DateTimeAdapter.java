/*
 * Converts Date values to and from JSON strings, writing GMT timestamps shaped
 * yyyy-MM-dd'T'HH:mm:ss'Z' and reading either that shape or a bare yyyy-MM-dd date. Both
 * directions create a GMT formatter per call, so the only state shared between calls is the two
 * pattern strings.
 */
package com.lanvovia.data.di.modules;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    private final String DATE_TIME_JSON_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private final String DATE_TIME_JSON_FORMAT_SHORT = "yyyy-MM-dd";

    public DateTimeAdapter() {
        new SimpleDateFormat(DATE_TIME_JSON_FORMAT, Locale.getDefault()).setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        // A new formatter per call is needed because SimpleDateFormat keeps mutable state; the
        // output uses Locale.US, as parsing does.
        DateFormat dateFormat = new SimpleDateFormat(DATE_TIME_JSON_FORMAT, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return new JsonPrimitive(dateFormat.format(date));
    }

    @Override
    public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        try {
            String format = DATE_TIME_JSON_FORMAT;
            // A string without a T uses the short pattern and yields midnight GMT of that day;
            // otherwise the long pattern applies, its quoted 'Z' is matched as a plain letter, and
            // so times are read as GMT.
            if (!jsonElement.getAsString().contains("T")) format = DATE_TIME_JSON_FORMAT_SHORT;
            DateFormat dateFormat = new SimpleDateFormat(format,  Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // parse may stop before the end of the string, so trailing text is ignored; a mismatch
            // becomes a JsonParseException.
            return dateFormat.parse(jsonElement.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
