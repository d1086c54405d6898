/*
 * Gson target for the more-apps list; field names must match the JSON keys exactly, so renaming
 * one stops it from being filled.
 */
package com.garvavo.model;

import java.util.ArrayList;

/**
 * The more-apps list: {"data":[{"name":…,"game_url":…,"thumbnail":…}]}.
 */
public class MoreAppsModel {

    public ArrayList<Data> data;

    public static class Data {
        public String name;
        public String game_url;
        public String thumbnail;
    }
}
