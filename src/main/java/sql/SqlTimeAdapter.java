/*
 * Converts java.sql.Time to and from JSON strings in the 12-hour "hh:mm:ss a" pattern for Gson,
 * with JSON null mapped to null both ways. FACTORY returns an adapter only for the exact raw type
 * java.sql.Time and null for every other type, leaving those to other factories.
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
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlTimeAdapter extends TypeAdapter<Time> {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };

    /**
     * One shared SimpleDateFormat, which is not thread-safe, so read and write are synchronized;
     * the AM/PM marker follows the default locale.
     */
    private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public synchronized Time read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        try {
            java.util.Date date = format.parse(text);
            return new Time(date.getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override public synchronized void write(JsonWriter writer, Time value) throws IOException {
        String timeString = (value == null ? null : format.format(value));
        writer.value(timeString);
    }

    private SqlTimeAdapter() {}
}
