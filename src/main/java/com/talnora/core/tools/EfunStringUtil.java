/*
 * Appends a slash unless one is already there, so "a/b" becomes "a/b/".
 */
package com.talnora.core.tools;

public class EfunStringUtil {

    public static String checkUrl(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
