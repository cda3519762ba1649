// Stand-in for GsonFactory (com.hjq.gson.factory), which no registry serves: writes a value with the
// adapter of its runtime type when that type is more specific than the declared one.
package com.hjq.gson.factory.element;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class TypeAdapterRuntimeTypeWrapper<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type type;

    public TypeAdapterRuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter adapter = delegate;
        // Unlike Gson's wrapper, this skips type variables and lets a reflective runtime adapter
        // override a custom declared one.
        if (value != null && (type == Object.class || type instanceof Class) && value.getClass() != type) {
            adapter = gson.getAdapter(TypeToken.get(value.getClass()));
        }
        adapter.write(out, value);
    }
}
