/*
 * Runs the invite or notice config request off the main thread, trying a CDN URL first and then a
 * server URL. It parses the status of the JSON answer and passes the raw text and the status to a
 * callback. oldGameNoticeCfg is the same request with no inviteType parameter.
 */
package com.talnora.work;

import android.content.Context;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunRequestAsyncTask;
import com.talnora.core.task.command.impl.EfunInviteConfigCmd;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class SwitchHelper {

    static boolean parseInviteResult(String result) {
        try {
            // Only the string "1" counts as success. A missing status gives "" and so false, and
            // {"status":"0"} is also false.
            return "1".equals(new JSONObject(result).optString("status"));
        } catch (JSONException e) {
            // Non-JSON text, such as an HTML error page, counts as failure instead of throwing.
            return false;
        }
    }

    /** Hands the raw answer and its parsed status to callBack, if there is one. */
    static void deliver(EfunCommandCallBack callBack, String result) {
        if (callBack != null) {
            EfunInviteConfigCmd cmd = new EfunInviteConfigCmd();
            cmd.setRespone(result);
            cmd.setResult(parseInviteResult(result));
            callBack.cmdCallBack(cmd);
        }
    }

    static void oldGameNoticeCfg(EfunCommandCallBack callBack, Context context, String gameCode, String cdnUrl,
            String serverUrl) {
        oldInviteConfig(callBack, context, gameCode, cdnUrl, serverUrl, null);
    }

    /** GETs cdnUrl, or serverUrl when that gives nothing, and hands a non-empty answer on. */
    static void oldInviteConfig(final EfunCommandCallBack callBack, Context context, String gameCode,
            final String cdnUrl, final String serverUrl, String inviteType) {
        final Map<String, String> params = new HashMap<>();
        params.put("gameCode", gameCode);
        // inviteType is sent only when one is given, so notice requests leave it out.
        if (inviteType != null) {
            params.put("inviteType", inviteType);
        }
        new EfunRequestAsyncTask() {
            @Override
            protected String doInBackground(String... args) {
                String result = HttpRequest.get(cdnUrl, params);
                // HttpRequest.get returns "" on any error, so a failed or empty CDN answer leads
                // to the server request.
                return result.isEmpty() ? HttpRequest.get(serverUrl, params) : result;
            }

            @Override
            protected void onPostExecute(String result) {
                // When both URLs give nothing, the callback is never called.
                if (!result.isEmpty()) {
                    deliver(callBack, result);
                }
            }
        }.execute();
    }
}
