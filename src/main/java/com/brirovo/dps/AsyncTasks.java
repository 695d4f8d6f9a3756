/*
 * Empty abstract Runnable base; each subclass must supply its own run().
 */
package com.brirovo.dps;

public abstract class AsyncTasks implements Runnable {
}
