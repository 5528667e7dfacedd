/*
 * Runs EfunSwitchAsyncTask under Robolectric against a local SwitchServer. The tests check which
 * URL each switch type uses, what is stored in Efun.db, and how answers are parsed. Each test sets
 * its URLs, then run() executes the task and pumps the main looper until the callback fires.
 */
package com.talnora.work;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.command.impl.EfunInviteConfigCmd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.SwitchServer;

@RunWith(RobolectricTestRunner.class)
public class EfunSwitchAsyncTaskTest {

    /**
     * Port 1 on localhost normally refuses connections, so a request there fails and the fallback
     * path runs.
     */
    private static final String CLOSED = "http://localhost:1/";

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences db = context.getSharedPreferences("Efun.db", Context.MODE_PRIVATE);
    private final EfunSwitchAsyncTask task = new EfunSwitchAsyncTask(context);
    /**
     * Port 0 lets the OS choose a free port, and each test instance starts its own server.
     */
    private final String url = "http://localhost:" + SwitchServer.start(0).getAddress().getPort();

    public EfunSwitchAsyncTaskTest() throws Exception {
    }

    private EfunInviteConfigCmd run(String typeName) throws Exception {
        final EfunInviteConfigCmd[] got = new EfunInviteConfigCmd[1];
        task.setTypeName(typeName);
        task.setCallBack(cmd -> got[0] = cmd);
        task.execute();
        // Polls up to 500 times with 10 ms waits, about five seconds in all. Idling the main
        // looper lets onPostExecute run and set got[0]. A null return means the wait ran out.
        for (int i = 0; i < 500 && got[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return got[0];
    }

    @Test
    public void noticeSwitch() throws Exception {
        task.setPreRequestUrl(url);
        EfunInviteConfigCmd cmd = run("notice");
        // The server echoes the raw query back, so this checks which parameters the task sent.
        assertTrue(cmd.getResult() && cmd.getRespone().contains("activityCode=demoNotice"));
        assertEquals(cmd.getRespone(), db.getString(EfunSwitchAsyncTask.EFUN_SWITCH_NOTICE_KEY, null));
    }

    @Test
    public void fbSwitchPrefersDynamicUrl() throws Exception {
        // The local server is stored as the dynamic preferred URL while preRequestUrl points at
        // the closed port, so a "spring" answer proves the dynamic URL was used.
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "EFUN_DYNAMIC_URL", "{\"efunFbPreferredUrl\":\"" + url + "\"}");
        task.setActivityCode("spring");
        task.setPreRequestUrl(CLOSED);
        String answer = run("fb").getRespone();
        assertTrue(answer.contains("activityCode=spring"));
        assertEquals(answer, db.getString(EfunSwitchAsyncTask.EFUN_SWITCH_FB_KEY, null));
    }

    @Test
    public void oldNoticeConfigTriesServerAfterCdn() throws Exception {
        task.setCdnUrl(CLOSED);
        task.setServerUrl(url);
        assertEquals("{\"status\":\"1\",\"query\":\"gameCode=demo\"}", run("notice").getRespone());
        assertTrue(task.getPreRequestUrl().endsWith("localhost:8080/find"));
        // Unlike noticeSwitch, the old config path leaves the notice key unwritten.
        assertFalse(db.contains(EfunSwitchAsyncTask.EFUN_SWITCH_NOTICE_KEY));
    }

    @Test
    public void oldInviteConfigAndResultParsing() throws Exception {
        task.setPreRequestUrl(CLOSED);
        task.setCdnUrl(url);
        task.setInviteType("friends");
        assertTrue(run("fb").getRespone().contains("inviteType=friends"));
        // Both a status of "0" and text that is not JSON parse as false.
        assertFalse(SwitchHelper.parseInviteResult("{\"status\":\"0\"}") || SwitchHelper.parseInviteResult("<"));
    }
}
