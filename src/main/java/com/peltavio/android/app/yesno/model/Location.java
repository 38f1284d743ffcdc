/*
 * A Realm-stored place keyed by locationId and mapped from JSON by Gson. It holds a name, a
 * latitude and longitude centre, a radius, an in_location flag and an optional parent id. The
 * accessors read and write the fields directly, and getId and getName are aliases for
 * getLocationId and getLocationName. Question keeps a Location reference alongside its own
 * separate locationId.
 */
package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;

import io.realm.LocationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Location extends RealmObject implements LocationRealmProxyInterface {

    /**
     * locationId has no setter in this class; apart from Gson, it is reached through the public
     * field.
     */
    @PrimaryKey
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

    /**
     * Taken as received from in_location; nothing in this class computes it from latitude,
     * longitude or radius.
     */
    @SerializedName("in_location")
    public boolean inLocation;

    /**
     * A boxed Long, so a missing parent_id stays null rather than becoming 0.
     */
    @SerializedName("parent_id")
    public Long parentId;

    @Override
    public int getLocationId() {
        return locationId;
    }

    @Override
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    @Override
    public void setLocationName(String name) {
        this.locationName = name;
    }

    @Override
    public void setInLocation(boolean in) {
        this.inLocation = in;
    }

    @Override
    public String getLocationName() {
        return locationName;
    }

    @Override
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public void setRadius(double radius) {
        this.radius = radius;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getRadius() {
        return radius;
    }

    @Override
    public boolean isInLocation() {
        return inLocation;
    }

    @Override
    public Long getParentId() {
        return parentId;
    }

    public int getId() {
        return getLocationId();
    }

    public String getName() {
        return getLocationName();
    }
}
