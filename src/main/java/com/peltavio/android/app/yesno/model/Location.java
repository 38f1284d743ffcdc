package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;

import io.realm.LocationRealmProxyInterface;
import io.realm.RealmObject;

public class Location extends RealmObject implements LocationRealmProxyInterface {

    @SerializedName("location_id")
    public int locationId;

    @SerializedName("location_name")
    public String locationName;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("radius")
    public double radius;

    @SerializedName("in_location")
    public boolean inLocation;

    /**
     * Boxed so a missing parent_id stays null instead of becoming 0.
     */
    @SerializedName("parent_id")
    public Long parentId;

    @Override
    public int a() {
        return locationId;
    }

    @Override
    public void a(double latitude) {
        this.latitude = latitude;
    }

    /**
     * A primitive long argument picks a(double) by widening before boxing and so sets latitude;
     * pass a Long object to reach this setter.
     */
    @Override
    public void a(Long parentId) {
        this.parentId = parentId;
    }

    @Override
    public void a(String name) {
        this.locationName = name;
    }

    @Override
    public void a(boolean in) {
        this.inLocation = in;
    }

    @Override
    public String b() {
        return locationName;
    }

    @Override
    public void b(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public double c() {
        return latitude;
    }

    @Override
    public void c(double radius) {
        this.radius = radius;
    }

    @Override
    public double d() {
        return longitude;
    }

    @Override
    public double e() {
        return radius;
    }

    @Override
    public boolean f() {
        return inLocation;
    }

    @Override
    public Long g() {
        return parentId;
    }
}
