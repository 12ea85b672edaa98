// Stand-in for the org.cnodejs helper library's GsonWrapper, which no registry serves: the one
// shared Gson of the app, which also reads and writes Joda DateTime values.
package org.cnodejs.android.md.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;

import java.io.IOException;

public final class GsonWrapper {

    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new DateTimeAdapter())
            .create();

    private GsonWrapper() {
    }

    /**
     * Writes an ISO-8601 string; reads such a string or a number of epoch milliseconds.
     */
    private static final class DateTimeAdapter extends TypeAdapter<DateTime> {

        @Override
        public void write(JsonWriter out, DateTime value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.toString());
            }
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.NUMBER) {
                return new DateTime(in.nextLong());
            }
            String text = in.nextString();
            return text.isEmpty() ? null : new DateTime(text);
        }
    }
}
