/*
 * Base URL for every server request; the system property overrides the local default.
 */
package com.brirovo.dps.HttpConnection;

/**
 * The school server's base URL; every path is appended to it, so it ends in "/".
 * Taken from the setting "dps.server.url", which points at this machine.
 */
public class Cons {

    public static String COMMUNITY_URL_FEE = System.getProperty("dps.server.url", "http://127.0.0.1:8080/");
}
