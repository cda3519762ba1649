// Stand-in for GsonFactory (com.hjq.gson.factory), which no registry serves: the adapter type its callers test for.
package com.hjq.gson.factory.element;

import com.google.gson.TypeAdapter;

public abstract class CollectionTypeAdapter<T> extends TypeAdapter<T> {
}
