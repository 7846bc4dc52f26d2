/*
 * Signals that a download stopped because its cancelled flag was set, always with the same
 * message.
 */
package com.sysalio.driversguide.service;

/**
 * Thrown by a download when its state subject in the DownloadManager says it was cancelled.
 */
public class CancelledException extends Exception {

    public CancelledException() {
        super("Download cancelled");
    }
}
