package com.peltavio.android.app.yesno.model;

/**
 * A country of the phone number picker. LocationUtils.getCountries reads one from each
 * R.array.country_cities_arrays entry "code,dial code,name", for example "US,1,United States".
 */
public class Country {

    private final String name;
    /**
     * Calling code without the plus, such as "1".
     */
    private final String dialCode;
    /**
     * ISO 3166 region code, such as "US".
     */
    private final String countryCode;

    public Country(String name, String countryCode, String dialCode) {
        this.name = name;
        this.countryCode = countryCode;
        this.dialCode = dialCode;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDialCode() {
        return dialCode;
    }
}
