/*
 * Binds one Java field to a Gson type adapter for reflective serialization. The constructor picks
 * the adapter once; write, isSerialized and read then use it together with java.lang.reflect.Field
 * access on the owner object they are given. An adapter named by @JsonAdapter on the field takes
 * precedence; otherwise Gson's adapter for the field's type token is used.
 */
package gson.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.ConstructorConstructor;
import com.hjq.gson.factory.element.CollectionTypeAdapter;
import com.hjq.gson.factory.element.MapTypeAdapter;
import com.hjq.gson.factory.element.ReflectiveTypeAdapter;
import com.hjq.gson.factory.element.TypeAdapterRuntimeTypeWrapper;

import java.io.IOException;
import java.lang.reflect.Field;

public final class ReflectiveField extends BoundField {
    public final Gson gson;
    public final Field field;
    public final TypeAdapter<?> typeAdapter;
    /**
     * Declared type of the field, used to look up the adapter and to wrap it for writes.
     */
    public final TypeToken fieldType;
    /**
     * When true, a null read from JSON is not assigned, so the field keeps its current value.
     */
    public final boolean allowNull;

    public ReflectiveField(String fieldName, boolean serialized, boolean deserialized, Gson gson, ConstructorConstructor constructorConstructor, Field field, TypeToken fieldType, String extraCach, boolean allowNull) {
        super(fieldName, serialized, deserialized);
        this.gson = gson;
        this.field = field;
        this.fieldType = fieldType;
        this.allowNull = allowNull;
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter adapter = null;
        if (annotation != null) {
            Class<?> value = annotation.value();
            // A TypeAdapter class is instantiated through ConstructorConstructor. A
            // TypeAdapterFactory class is instantiated the same way and asked for an adapter for
            // fieldType. Any other class throws IllegalArgumentException.
            if (TypeAdapter.class.isAssignableFrom(value)) {
                adapter = (TypeAdapter<?>) constructorConstructor.get(TypeToken.get(value)).construct();
            } else {
                if (!TypeAdapterFactory.class.isAssignableFrom(value)) {
                    throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter or TypeAdapterFactory reference.");
                }
                TypeAdapterFactory factory = (TypeAdapterFactory) constructorConstructor.get(TypeToken.get(value)).construct();
                // A factory may return null; in that case the default lookup below is used.
                adapter = factory.create(gson, fieldType);
            }
            if (adapter != null) {
                // nullSafe makes the wrapper write and read JSON null itself, so the annotated
                // adapter only ever sees non-null values.
                adapter = adapter.nullSafe();
            }
        }
        //获取某个类型的TYpeAdapter
        if (adapter == null) {
            adapter = gson.getAdapter(fieldType);
        }

        if (adapter instanceof CollectionTypeAdapter) {
            CollectionTypeAdapter typeAdapter = (CollectionTypeAdapter) adapter;
            Class<?> type = field.getDeclaringClass();
            TypeToken<?> typeToken = TypeToken.get(type);
        }

        if(adapter instanceof ReflectiveTypeAdapter){
            ReflectiveTypeAdapter typeAdapter = (ReflectiveTypeAdapter) adapter;
            Class<?> type = field.getDeclaringClass();
            TypeToken<?> typeToken = TypeToken.get(type);
        }

        if(adapter instanceof MapTypeAdapter){
            MapTypeAdapter typeAdapter = (MapTypeAdapter) adapter;
            Class<?> type = field.getDeclaringClass();
            TypeToken<?> typeToken = TypeToken.get(type);
        }

        this.typeAdapter = adapter;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
        // Reads the value from the given owner object; an inaccessible field throws
        // IllegalAccessException.
        Object fieldObject = field.get(value);
        // Wrapped on each call with the declared type, so the value's runtime type can be taken
        // into account when writing.
        new TypeAdapterRuntimeTypeWrapper(gson, typeAdapter, fieldType.getType()).write(writer, fieldObject);
    }

	/**
	 * 字段值不是实例本身时才写出
	 */
	@Override
	public boolean isSerialized(Object value) throws IllegalAccessException {
		// A field marked as not serialized is skipped before its value is even read.
		if (!serialized) {
			return false;
		}
		Object fieldValue = field.get(value);
		// Compares by reference, so a field holding an equal but distinct object is still written.
		boolean bool = fieldValue != value;
		return bool;
	}

	@Override
	public void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
		// The adapter reads first, so the JSON value is consumed even when the result is then
		// thrown away.
		Object fieldValue = typeAdapter.read(reader);
		// With allowNull false, a null is assigned as well and overwrites the field's value.
		if (fieldValue != null || !allowNull) {
			field.set(value, fieldValue);
		}
	}
}
