package io.realm;

/**
 * copy, update, insert and toString read Location fields only through these methods. There is no
 * setId, because id is given once when the row is created.
 */
public interface LocationRealmProxyInterface {
    public int getId();
    public void setLatitude(double value);
    public void setParentId(Long value);
    public void setName(String s);
    public void setInLocation(boolean value);
    public String getName();
    public void setLongitude(double value);
    public double getLatitude();
    public void setRadius(double value);
    public double getLongitude();
    public double getRadius();
    public boolean isInLocation();
    public Long getParentId();
}
