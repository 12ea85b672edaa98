// Stand-in for the org.cnodejs helper library's GsonWrapper, which no registry serves: the one
// shared Gson of the app.
package org.cnodejs.android.md.util.gson;

import com.google.gson.Gson;

public final class GsonWrapper {

    public static final Gson gson = new Gson();

    private GsonWrapper() {
    }
}
