/*
 * Plain mutable holder for one country entry, an id and a display name, set through setters and
 * read back through getters.
 */
package com.gs.garbhsanskarguru.model;

public class CountryItem {
    String id, countryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
