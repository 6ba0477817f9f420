/*
 * Node of a region tree: a display name, a region code and a list of child regions, nested as deep
 * as the data goes.
 */
package android.daqsoft.com.fourareas.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区：名称、行政区划代码及下级地区
 */
public class Address {
    private String name;
    private String region;
    /**
     * Starts as an empty list, so a fresh leaf's getList() is non-null; only setList(null) can
     * make it null.
     */
    private List<Address> list = new ArrayList<>();

    public Address(String name, String region) {
        this.name = name;
        this.region = region;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Returns the field itself, so adding to the result changes this node's children.
     */
    public List<Address> getList() {
        return list;
    }

    public void setList(List<Address> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "Address{name='" + name + "', region='" + region + "', list=" + list + "}";
    }
}
