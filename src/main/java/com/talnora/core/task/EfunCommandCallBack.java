/*
 * Receives a filled EfunInviteConfigCmd; SwitchHelper calls it from onPostExecute, on the main
 * thread.
 */
package com.talnora.core.task;

import com.talnora.core.task.command.impl.EfunInviteConfigCmd;

public interface EfunCommandCallBack {
    void cmdCallBack(EfunInviteConfigCmd cmd);
}
