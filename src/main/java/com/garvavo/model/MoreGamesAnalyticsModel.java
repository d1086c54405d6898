/*
 * Gson fills both fields by name; a key missing from the reply leaves false or null.
 */
package com.garvavo.model;

/**
 * The server's answer to a more-apps click report.
 */
public class MoreGamesAnalyticsModel {

    public boolean status;
    public String message;
}
