// Stand-in for the org.cnodejs helper library's SharedWrapper, which no registry serves: one
// named SharedPreferences file that keeps objects as Gson JSON and Strings as they are.
package org.cnodejs.android.md.storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.cnodejs.android.md.util.gson.GsonWrapper;

import java.lang.reflect.Type;

public final class SharedWrapper {

    private final SharedPreferences sp;

    private SharedWrapper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedWrapper with(Context context, String name) {
        return new SharedWrapper(context, name);
    }

    /**
     * The stored value read as type; null when the key is absent. A String type gives the stored
     * text unchanged.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Type type) {
        String value = sp.getString(key, null);
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            return (T) value;
        }
        return GsonWrapper.gson.fromJson(value, type);
    }

    /**
     * Stores value as Gson JSON, a String as it is (so getString reads it back unchanged); null
     * removes the key.
     */
    public void setObject(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, GsonWrapper.gson.toJson(value));
        }
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
