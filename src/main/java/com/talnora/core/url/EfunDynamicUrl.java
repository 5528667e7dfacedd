/*
 * Loads the stored dynamic-URL JSON and wraps it in a JSONObject subclass whose getter reads the
 * preferred Facebook URL.
 */
package com.talnora.core.url;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** URLs delivered at run time: a JSON answer under EFUN_DYNAMIC_URL in Efun.db. */
public class EfunDynamicUrl {

    public static UrlBean getUrlBean(Context context) {
        String json = context.getSharedPreferences("Efun.db", Context.MODE_PRIVATE).getString("EFUN_DYNAMIC_URL", null);
        try {
            // A missing key and malformed JSON both give null, so callers must check the result
            // before use.
            return json == null ? null : new UrlBean(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static class UrlBean extends JSONObject {

        UrlBean(String json) throws JSONException {
            super(json);
        }

        public String getEfunFbPreferredUrl() {
            // optString gives "" when the key is absent, so a non-null bean can still yield an
            // empty URL.
            return optString("efunFbPreferredUrl");
        }
    }
}
