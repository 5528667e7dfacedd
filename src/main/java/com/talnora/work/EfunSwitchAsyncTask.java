/*
 * Fetches a configuration for a "notice" or "fb" type with an HTTP GET off the main thread, then
 * caches the raw response and passes it to the callback. Callers set the fields through the
 * setters before execution. Empty gameCode, language and appPlatform are filled from
 * EfunResConfiguration, and activityCode is derived from gameCode and typeName. When the request
 * yields an empty string, onPostExecute switches to SwitchHelper's old config paths, which use
 * gameCode, cdnUrl, serverUrl and inviteType.
 */
package com.talnora.work;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunRequestAsyncTask;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;

import java.util.HashMap;
import java.util.Map;

public class EfunSwitchAsyncTask extends EfunRequestAsyncTask {

    private String activityCode = "";
    private String gameCode = "";
    private String language = "";// 多国语言，默认为空
    /**
     * Only "notice" and "fb" choose a default activityCode, a cache key and a fallback; any other
     * value still sends the request and delivers a non-empty result, but does nothing on an empty
     * one.
     */
    private String typeName = "";// 活动的类型
    private String appPlatform = "";// 游戏平台code
    /**
     * Overwritten during doInBackground with "find" appended, so after a run the getter returns
     * the full request URL rather than the base URL that was set.
     */
    private String preRequestUrl;
    private EfunCommandCallBack callBack;

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    /**
     * These three values are read only by the fallback branch of onPostExecute when the request
     * returns nothing.
     */
    private String cdnUrl;
    private String serverUrl;
    private String inviteType;

    public static final String EFUN_SWITCH_NOTICE_KEY = "EFUN_SWITCH_NOTICE_KEY";

    public static final String EFUN_SWITCH_FB_KEY = "EFUN_SWITCH_FB_KEY";

    private Context context;

    public EfunSwitchAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        Map<String, String> requestParams = new HashMap<String, String>();
        if (TextUtils.isEmpty(gameCode)) {
            gameCode = EfunResConfiguration.getGameCode(context);
        }
        if (TextUtils.isEmpty(language)) {
            language = EfunResConfiguration.getSDKLanguage(context);
        }
        if (TextUtils.isEmpty(appPlatform)) {
            appPlatform = EfunResConfiguration.getAppPlatform(context);
        }
        // An explicitly set activityCode is kept; otherwise, for example, gameCode "abc" gives
        // "abcNotice" for notice and "abcFbInvite" for fb.
        if (typeName.equals("notice")) {
            if (TextUtils.isEmpty(activityCode)) {
                activityCode = gameCode + "Notice";
            }
        } else if (typeName.equals("fb")) {
            if (TextUtils.isEmpty(activityCode)) {
                activityCode = gameCode + "FbInvite";
            }
        }

        requestParams.put("gameCode", gameCode);

        requestParams.put("activityCode", activityCode);
        requestParams.put("language", language);
        requestParams.put("gameVersion", EfunLocalUtil.getVersionName(context));
        requestParams.put("versionCode", EfunLocalUtil.getVersionCode(context));
        requestParams.put("packageName", context.getPackageName());
        requestParams.put("typeName", typeName);
        requestParams.put("appPlatform", appPlatform);

        String requestUrl = "";
        // A non-empty dynamic URL replaces any caller-set preRequestUrl; the configured preferred
        // URL is used only when both are empty.
        if (EfunDynamicUrl.getUrlBean(context) != null) {
            requestUrl = EfunDynamicUrl.getUrlBean(context).getEfunFbPreferredUrl();
        }
        if (TextUtils.isEmpty(requestUrl)) {
            if (TextUtils.isEmpty(preRequestUrl)) {
                preRequestUrl = EfunResConfiguration.getFBPreferredUrl(context);
            }
        } else {
            preRequestUrl = requestUrl;
        }

        // Returning an empty string rather than requesting makes onPostExecute take the fallback
        // branch.
        if (TextUtils.isEmpty(preRequestUrl))
            return "";

        // The request goes to the "find" path appended to the base URL returned by checkUrl.
        preRequestUrl = EfunStringUtil.checkUrl(preRequestUrl) + "find";

        return HttpRequest.get(preRequestUrl, requestParams);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A non-empty response is stored in Efun.db under the key for its type before delivery,
        // and the early return keeps the fallback from also running.
        if (!TextUtils.isEmpty(result)) {
            // 保存原始数据
            if (typeName.equals("notice")) {
                EfunDatabase.saveSimpleInfo(context, "Efun.db", EFUN_SWITCH_NOTICE_KEY, result);
            } else if (typeName.equals("fb")) {
                EfunDatabase.saveSimpleInfo(context, "Efun.db", EFUN_SWITCH_FB_KEY, result);
            }
            SwitchHelper.deliver(callBack, result);
            return;
        }

        // An empty result means no URL or an empty response, so the callback is served through the
        // old config lookup for the same type.
        if (typeName.equals("notice")) {
            SwitchHelper.oldGameNoticeCfg(callBack, context, gameCode, cdnUrl, serverUrl);
        } else if (typeName.equals("fb")) {
            SwitchHelper.oldInviteConfig(callBack, context, gameCode, cdnUrl, serverUrl, inviteType);
        }
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public String getPreRequestUrl() {
        return preRequestUrl;
    }

    public void setPreRequestUrl(String preRequestUrl) {
        this.preRequestUrl = preRequestUrl;
    }

    public EfunCommandCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(EfunCommandCallBack callBack) {
        this.callBack = callBack;
    }
}
