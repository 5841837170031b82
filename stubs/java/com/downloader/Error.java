// Stand-in for PRDownloader's Error
package com.downloader;

public class Error {
    private final boolean serverError;
    /**
     * Unread in this stub; PRDownloader also exposes it through isConnectionError.
     */
    private final boolean connectionError;

    public Error(boolean serverError, boolean connectionError) {
        this.serverError = serverError;
        this.connectionError = connectionError;
    }

    public boolean isServerError() {
        return serverError;
    }

    @Override
    public String toString() {
        return "Error{serverError=" + serverError + ", connectionError=" + connectionError + "}";
    }
}
