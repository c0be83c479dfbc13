package com.solsavan.byscote.model;

/**
 * One payment shop: its name, location and map link.
 */
public class EZList {
    String name;
    String location;
    String map;

    public EZList(String name, String location, String map) {
        this.name = name;
        this.location = location;
        this.map = map;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }
}
