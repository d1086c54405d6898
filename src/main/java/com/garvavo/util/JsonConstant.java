/*
 * Holds the base address that more-apps requests are built on; the property is read once, when the
 * class loads.
 */
package com.garvavo.util;

public class JsonConstant {
    // The maker's more-apps server; the system property moreapps.url points it elsewhere.
    public static final String BASE_URL = System.getProperty("moreapps.url", "https://api.example/api/");
}
