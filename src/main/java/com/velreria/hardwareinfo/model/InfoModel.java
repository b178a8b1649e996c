/*
 * Holds one key and value pair of strings as public mutable fields.
 */
package com.velreria.hardwareinfo.model;

public class InfoModel {
    public String key;
    public String value;
    /**
     * The info argument is stored in value.
     */
    public InfoModel(String key, String info) {
        this.key = key;
        this.value = info;
    }
}
