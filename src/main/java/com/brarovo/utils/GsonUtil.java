/*
 * Gathers Gson customisations for lenient reading of JSON, plus a helper that extracts an error
 * message from a JSON body. CheckedObjectDeserializer and CheckedArrayTypeAdapterFactory turn a
 * value of the wrong shape into null instead of failing. The first handles an array where an
 * object is expected; the second handles a non-array where a Java array type is expected.
 * SkipBooleanStringTypeAdapter does the same for booleans in string fields.
 * ProductCustomFieldsMapTypeAdapter stores a map keyed by ProductCustomField objects by using each
 * key's JSON text as a string key, and parses those keys back when reading.
 */
package com.brarovo.utils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {

    private static final String TAG = GsonUtil.class.getSimpleName();
    private static final String PRODUCTS_ERRORS = "products_errors";
    private static final String ERROR = "error";
    private static final String MESSAGE = "message";

    /**
     * Looks for {products_errors: {<first key>: {error: {message: ...}}}} and returns a new
     * Exception carrying that message. defaultException comes back unchanged when products_errors
     * is absent or empty, or when the first entry has no error object.
     */
    public static @NonNull Exception parseJsonForError(@NonNull JSONObject json, @NonNull JsonSyntaxException defaultException) {
        Exception exception = defaultException;
        try {
            if (json.has(PRODUCTS_ERRORS)) {
                JSONObject errorsObject = (JSONObject) json.get(PRODUCTS_ERRORS);
                if (errorsObject.length() > 0) {
                    Iterator<String> it = errorsObject.keys();
                    // Only the first key in iteration order is examined; any other product errors
                    // are ignored.
                    String key = it.next();
                    JSONObject subObject = (JSONObject) errorsObject.get(key);
                    if (subObject.has(ERROR)) {
                        JSONObject errorObject = (JSONObject) subObject.get(ERROR);
                        String message = (String) errorObject.get(MESSAGE);
                        exception = new Exception(message);
                    }
                }
            }
        }
        catch (JSONException e) {
            exception = e;
        } catch (Exception e) {
            Log.e(TAG, "error!", e);
        }

        return exception;
    }

    /**
     * Returns null when an array arrives where T is expected. Any other element is handed back to
     * the context for normal deserialization as the same type.
     */
    public static class CheckedObjectDeserializer<T> implements JsonDeserializer<T> {
        @Override
        public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            if (jsonElement.isJsonArray()) {
                return null;
            }
            return jsonDeserializationContext.deserialize(jsonElement, type);
        }
    }

    public static class CheckedArrayTypeAdapterFactory implements TypeAdapterFactory {

        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // ArrayTypeAdapter.FACTORY returns null for types that are not arrays, so this factory
            // declines them as well and Gson falls back to its other factories. Only array types
            // get wrapped.
            TypeAdapter<Object> arrayTypeAdapter = (TypeAdapter<Object>) ArrayTypeAdapter.FACTORY.create(gson, type);
            return arrayTypeAdapter == null ? null : (TypeAdapter<T>) new CheckedArrayTypeAdapter(arrayTypeAdapter);
        }

        /**
         * Writing is delegated unchanged; only reading is made tolerant.
         */
        private static class CheckedArrayTypeAdapter extends TypeAdapter<Object> {

            private final TypeAdapter<Object> wrapped;

            public CheckedArrayTypeAdapter(TypeAdapter<Object> wrapped) {
                this.wrapped = wrapped;
            }

            @Override
            public void write(JsonWriter out, Object array) throws IOException {
                wrapped.write(out, array);
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                // Any non-array token, including null, an object or a string, is consumed with
                // skipValue so the reader moves on to the next value. The field then reads as
                // null.
                if (in.peek() != JsonToken.BEGIN_ARRAY) {
                    in.skipValue();
                    return null;
                }
                return wrapped.read(in);
            }
        }
    }

    /**
     * Reads a JSON string, or a number through nextString, as a String. Null and boolean tokens
     * both read as null, and the boolean is consumed so parsing continues. Writing emits the
     * string, or a JSON null for null.
     */
    public static class SkipBooleanStringTypeAdapter extends TypeAdapter<String> {
        @Override
        public String read(com.google.gson.stream.JsonReader reader) throws IOException {
            String readValue = null;
            if(reader.peek() == JsonToken.NULL) {
                reader.nextNull();
            } else if(reader.peek() == JsonToken.BOOLEAN) {
                reader.skipValue();
            } else {
                readValue = reader.nextString();
            }
            return readValue;
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter writer, String object) throws IOException {
            writer.value(object);
        }
    }

    /**
     * Custom Gson Serializer
     *
     * This serializer tries to represent data from a Map<ProductCustomField, ProductCustomFieldSelectedValue> in JSON format
     */
    public static class ProductCustomFieldsMapTypeAdapter implements JsonDeserializer<Map<ProductCustomField, ProductCustomFieldSelectedValue>>, JsonSerializer<Map<ProductCustomField, ProductCustomFieldSelectedValue>> {


        /**
         * Reads the map with plain string keys first. Each key string is then parsed as JSON and
         * deserialized into a ProductCustomField. Keys whose objects are equal end up as a single
         * entry in the HashMap.
         */
        @Override
        public Map<ProductCustomField, ProductCustomFieldSelectedValue> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            Type type = new TypeToken<Map<String, ProductCustomFieldSelectedValue>>(){}.getType();
            Map<String, ProductCustomFieldSelectedValue> map = context.deserialize(json, type);
            JsonParser parser = new JsonParser();
            Map<ProductCustomField, ProductCustomFieldSelectedValue> result = new HashMap<>();
            for (Map.Entry<String, ProductCustomFieldSelectedValue> entry : map.entrySet()) {
                // JsonParser.parse turns the key text back into a JsonElement, which the context
                // then deserializes.
                JsonElement elem = parser.parse(entry.getKey());
                ProductCustomField productCustomField = context.deserialize(elem, ProductCustomField.class);
                result.put(productCustomField, entry.getValue());
            }
            return result;
        }

        /**
         * Each key is serialized to a JsonElement, and its JSON text becomes the string key,
         * because JSON object keys must be strings. The values are left for the context to
         * serialize along with the rest of the map.
         */
        @Override
        public JsonElement serialize(Map<ProductCustomField, ProductCustomFieldSelectedValue> src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            Map<String, ProductCustomFieldSelectedValue> result = new HashMap<>();
            for (Map.Entry<ProductCustomField, ProductCustomFieldSelectedValue> entry : src.entrySet()) {
                String key = context.serialize(entry.getKey()).toString();
                result.put(key, entry.getValue());
            }
            return context.serialize(result);
        }
    }

}
