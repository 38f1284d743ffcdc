/*
 * Declares accessors for a location: a getter and setter pair each for latitude, longitude,
 * radius, inLocation and parentId, a name getter and setter, and an id with a getter only.
 */
package io.realm;

public interface LocationRealmProxyInterface {
    public int getLocationId();
    public void setLatitude(double latitude);
    public void setParentId(Long parentId);
    public void setLocationName(String name);
    public void setInLocation(boolean in);
    public String getLocationName();
    public void setLongitude(double longitude);
    public double getLatitude();
    public void setRadius(double radius);
    public double getLongitude();
    public double getRadius();
    public boolean isInLocation();
    public Long getParentId();
}
