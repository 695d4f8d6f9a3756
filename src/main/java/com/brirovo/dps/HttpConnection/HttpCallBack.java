/*
 * Callback pair: preExecute before a request, postExecute with its answer.
 */
package com.brirovo.dps.HttpConnection;

public interface HttpCallBack {

    void preExecute();

    void postExecute(String output);
}
