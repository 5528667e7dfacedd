/*
 * Holds one server answer: the raw response text, and whether its JSON status equals "1", as set
 * by SwitchHelper.
 */
package com.talnora.core.task.command.impl;

public class EfunInviteConfigCmd {

    private String respone;
    private boolean result;

    public String getRespone() {
        return respone;
    }

    public void setRespone(String respone) {
        this.respone = respone;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
