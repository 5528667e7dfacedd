/*
 * AsyncTask base that takes String arguments, reports Integer progress and returns a String
 * result.
 */
package com.talnora.core.task;

import android.os.AsyncTask;

public abstract class EfunRequestAsyncTask extends AsyncTask<String, Integer, String> {
}
