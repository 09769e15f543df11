/*
 * Checks the Gson adapter factories for java.sql Date, Time and Timestamp, each written and read
 * as text. A fixed US locale pins the text form. Unreadable text raises a syntax error, and a
 * bridge builds a factory for a given date pattern.
 */
package sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Locale;

public class SqlTypesSupportTest {

    @Test
    public void factoriesWriteAndReadSqlTypesAndRejectBadText() throws Exception {
        Locale saved = Locale.getDefault();
        // The default text form depends on the locale, so US is set for "Mar 4, 2021" and
        // "01:05:09 PM" to hold, and the finally block restores the old locale for other tests.
        Locale.setDefault(Locale.US);
        try {
            Gson gson = new Gson();
            TypeAdapter<Date> dates = SqlTypesSupport.dateFactory.create(gson, TypeToken.get(Date.class));
            TypeAdapter<Time> times = SqlTypesSupport.timeFactory.create(gson, TypeToken.get(Time.class));
            TypeAdapter<Timestamp> stamps = SqlTypesSupport.timestampFactory.create(gson, TypeToken.get(Timestamp.class));
            // A factory answers only for its own SQL type; asking for java.util.Date gives null.
            assertNull(SqlTypesSupport.dateFactory.create(gson, TypeToken.get(java.util.Date.class)));

            Date date = Date.valueOf("2021-03-04");
            assertEquals("\"Mar 4, 2021\"", dates.toJson(date));
            assertEquals(date, dates.fromJson("\"Mar 4, 2021\""));
            Time time = Time.valueOf("13:05:09");
            // 13:05:09 is written on the 12-hour clock as 01:05:09 PM.
            assertEquals("\"01:05:09 PM\"", times.toJson(time));
            assertEquals(time, times.fromJson("\"01:05:09 PM\""));
            Timestamp stamp = Timestamp.valueOf("2021-03-04 13:05:09");
            assertEquals(stamp, stamps.fromJson(stamps.toJson(stamp)));
            // A JSON null reads back as a null value, not as an error.
            assertNull(dates.fromJson("null"));

            assertThrows(JsonSyntaxException.class, () -> dates.fromJson("\"the 4th of March\""));
            assertThrows(JsonSyntaxException.class, () -> times.fromJson("\"noon\""));

            // A factory made from the pattern "yyyy-MM-dd" reads ISO-style text such as
            // "2021-03-04" in place of the locale form.
            Gson iso = new GsonBuilder()
                    .registerTypeAdapterFactory(SqlTypesSupport.dateBridge.createAdapterFactory("yyyy-MM-dd"))
                    .create();
            assertEquals(date, iso.fromJson("\"2021-03-04\"", Date.class));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
