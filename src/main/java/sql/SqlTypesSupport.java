/*
 * Probes once, at class load, for java.sql.Date, then publishes either the java.sql date bridges
 * and the three adapter factories, or nulls. When HAS_SQL_TYPES is false every other field is
 * null.
 */
package sql;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Holds the bridges and adapter factories for the java.sql date types; they are only set when
 * those types are available at runtime.
 */
public final class SqlTypesSupport {

    /**
     * True when Class.forName loads java.sql.Date; a ClassNotFoundException makes it false.
     */
    public static final boolean HAS_SQL_TYPES;

    /**
     * Public and non-final, but assigned only in the static block below.
     */
    public static DateType<? extends Date> dateBridge;
    public static DateType<? extends Date> timestampBridge;
    public static TypeAdapterFactory dateFactory;
    public static TypeAdapterFactory timeFactory;
    public static TypeAdapterFactory timestampFactory;

    static {
        boolean sqlTypesSupport;
        try {
            Class.forName("java.sql.Date");
            sqlTypesSupport = true;
        } catch (ClassNotFoundException e) {
            sqlTypesSupport = false;
        }
        HAS_SQL_TYPES = sqlTypesSupport;

        if (HAS_SQL_TYPES) {
            // Each bridge turns a parsed java.util.Date into its java.sql type with the same
            // millisecond value.
            dateBridge = new DateType<java.sql.Date>(java.sql.Date.class) {
                @Override protected java.sql.Date deserialize(Date value) {
                    return new java.sql.Date(value.getTime());
                }
            };
            timestampBridge = new DateType<Timestamp>(Timestamp.class) {
                @Override protected Timestamp deserialize(Date value) {
                    return new Timestamp(value.getTime());
                }
            };
            // The adapter classes are referenced only inside this branch, after java.sql.Date was
            // found.
            dateFactory = SqlDateAdapter.FACTORY;
            timeFactory = SqlTimeAdapter.FACTORY;
            timestampFactory = SqlTimestampAdapter.FACTORY;
        } else {
            dateBridge = null;
            timestampBridge = null;
            dateFactory = null;
            timeFactory = null;
            timestampFactory = null;
        }
    }
}
