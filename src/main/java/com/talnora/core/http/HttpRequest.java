/*
 * Performs a blocking HTTP GET with each param added as a query parameter, and returns the whole
 * response body as one string.
 */
package com.talnora.core.http;

import android.net.Uri;

import java.net.URL;
import java.util.Map;
import java.util.Scanner;

public class HttpRequest {

    /** Returns the body of a GET of url with params, or "" when it fails. */
    public static String get(String url, Map<String, String> params) {
        try {
            Uri.Builder request = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value is sent as an empty parameter, not as the text null.
                request.appendQueryParameter(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            // The \A delimiter matches only at the start of input, so one next() call reads the
            // entire stream.
            try (Scanner body = new Scanner(new URL(request.toString()).openStream(), "UTF-8").useDelimiter("\\A")) {
                return body.hasNext() ? body.next() : "";
            }
        } catch (Exception e) {
            return "";
        }
    }
}
