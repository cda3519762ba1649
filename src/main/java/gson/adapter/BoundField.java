/*
 * Base for one JSON field binding: the field's JSON name, whether it is written and read, and the
 * three operations a subclass supplies on a given object. Reflective access can throw
 * IllegalAccessException, so each operation declares it alongside IOException.
 */
package gson.adapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One field of a class that a reflective JSON adapter reads and writes.
 */
public abstract class BoundField {
    public final String name;
    public final boolean serialized;
    public final boolean deserialized;

    protected BoundField(String name, boolean serialized, boolean deserialized) {
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }

    public abstract void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

    public abstract void read(JsonReader reader, Object value) throws IOException, IllegalAccessException;

    public abstract boolean isSerialized(Object value) throws IOException, IllegalAccessException;
}
