/*
 * Converts java.sql.Date to and from JSON strings in the "MMM d, yyyy" pattern for Gson, with JSON
 * null mapped to null both ways. FACTORY hands out a new adapter only when the requested raw type
 * is exactly java.sql.Date and returns null otherwise, so Gson moves on to other factories.
 */
package sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlDateAdapter extends TypeAdapter<Date> {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, hence the synchronized read and write; month names
     * follow the default locale.
     */
    private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override public synchronized Date read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        try {
            return new Date(format.parse(text).getTime());
        } catch (ParseException e) {
            // A string that doesn't fit the pattern becomes a JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override public synchronized void write(JsonWriter writer, Date value) throws IOException {
        writer.value(value == null ? null : format.format(value));
    }

    private SqlDateAdapter() {}
}
