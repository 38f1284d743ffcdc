/*
 * Supplies country and location helpers for sign-up and location selection. getCountries builds a
 * sorted list from a string-array resource, and indexOfCurrentCountry finds the device's country
 * in that list using getSimCountryCode. The location menu builds a PopupMenu from locations, and a
 * click can save the choice through AccountUtils and OneSignalUtils before passing it to the
 * caller's listener. Phone validation and nearest-location lookup are standalone helpers.
 */
package com.peltavio.android.app.yesno.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.Country;
import com.peltavio.android.app.yesno.model.Location;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LocationUtils {

    @NonNull
    public static List<Country> getCountries() {
        final List<Country> countries = new ArrayList<>();
        final String[] countryCities = Utils.getStringArray(R.array.country_cities_arrays);

        for (String countryCity : countryCities) {
            // Each entry is comma-separated. Field 2 becomes the first constructor argument,
            // followed by fields 0 and 1, and extra fields are ignored. For example, "a,b,c"
            // becomes new Country("c", "a", "b"). Entries with fewer than three fields are
            // dropped.
            final String[] elements = countryCity.split(",");

            if (elements.length >= 3) {
                countries.add(new Country(elements[2], elements[0], elements[1]));
            }
        }

        sortCountries(countries);

        return countries;
    }

    private static void sortCountries(final List<Country> countries) {
        // Sorts by getName using String.compareTo, which is case-sensitive, so uppercase initials
        // sort before lowercase ones.
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country country, Country t1) {
                return compareByName(country, t1);
            }

            public int compareByName(Country a, Country b) {
                return a.getName().compareTo(b.getName());
            }
        });
    }

    /**
     * Attempts to find the user's country and returns the index of that country
     * inside the List<Country> passed as parameter. If the user's country was not found
     * it returns -1, otherwise greater or equal to 0
     */

    public static int indexOfCurrentCountry(Context context, List<Country> countries) {
        final String simCountryCode = getSimCountryCode(context);

        for (int i = 0; i < countries.size(); i++) {
            // The comparison ignores case, because the SIM and network ISO codes and the locale
            // country may differ in case from the stored codes.
            if (countries.get(i).getCountryCode().equalsIgnoreCase(simCountryCode)) {
                return i;
            }
        }

        return -1;
    }

    @NonNull
    public static String getSimCountryCode(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // On GSM the SIM's ISO code is used only if it has exactly two characters. On CDMA the
        // code goes through reflection on the hidden SystemProperties class. Any other phone type
        // goes straight to the locale fallback.
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            final String sim = telephonyManager.getSimCountryIso();

            if (sim != null && sim.length() == 2) {
                return sim; // should be a country code
            }
        } else if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            try {
                final Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                final Method method = SystemProperties.getMethod("get", new Class[]{String.class});
                // Keeps the first three digits of the home operator. A shorter or null value
                // throws inside the try block and ends up at the locale fallback.
                final String mcc = ((String) method.invoke(SystemProperties, "ro.cdma.home.operator.numeric")).substring(0, 3);
                // The digits map to a two-letter code through the network's country when the
                // network operator shares the same mobile country code.
                final String networkOperator = telephonyManager.getNetworkOperator();
                final String networkIso = telephonyManager.getNetworkCountryIso();

                if (networkOperator != null && networkOperator.startsWith(mcc)
                        && networkIso != null && networkIso.length() == 2) {
                    return networkIso;
                }
            } catch (Exception e) {
                // falls back to the locale's country below
            }
        }

        // Reached when no SIM or network code qualified. The locale's country may be empty, and an
        // empty value matches nothing in indexOfCurrentCountry unless a code is empty too.
        return Locale.getDefault().getCountry();
    }

    /**
     * Checks a phone number for the given region.
     *
     * @param phoneNumber phone number to check
     * @param country     region code
     * @return <b>false</b> if the number could not be parsed
     */
    public static boolean isValidPhoneNumber(String phoneNumber, String country) {
        boolean result = false;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            final PhoneNumber number = phoneUtil.parse(phoneNumber, country);
            // Parse failures are swallowed, so unparsable input and invalid numbers both give
            // false.
            result = phoneUtil.isValidNumber(number);
        } catch (NumberParseException ignored) {
        }

        return result;
    }

    public static PopupMenu showLocationMenu(Context context, View anchorView, int currentLocationId,
                                             List<Location> locations, PopupMenu.OnMenuItemClickListener listener) {
        // Always saves the selection to the account and push tags.
        return showLocationMenuWithFlag(context, anchorView, currentLocationId, locations, true, listener);
    }

    public static PopupMenu showLocationMenuWithFlag(Context context, View anchorView, int currentLocationId,
                                                     List<Location> locations, boolean updateAccountLocationFlag, PopupMenu.OnMenuItemClickListener listener) {

        final PopupMenu popupMenu = new PopupMenu(context, anchorView);

        for (Location location : locations) {
            // only add the menu item if it is different from the current location
            if (location.getLocationId() != currentLocationId) {
                // The location id doubles as the menu item id, so the click handler can read it
                // back with getItemId. The current location is left out of the menu.
                popupMenu.getMenu().add(Menu.NONE, location.getLocationId(), Menu.NONE, location.getLocationName());
            }
        }

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // When the flag is set, the title and id are stored as the last location, and the push
            // tag is updated. OneSignalUtils skips the update if the id is unchanged.
            if (updateAccountLocationFlag) {
                // update location preference
                AccountUtils.setLastLocationName(menuItem.getTitle().toString());
                AccountUtils.setLastLocationId(menuItem.getItemId());
                // update server location id
                OneSignalUtils.updateLocationId(menuItem.getItemId());
            }

            // With no listener, the click counts as handled (true). Otherwise the listener's
            // result is returned.
            return listener == null || listener.onMenuItemClick(menuItem);
        });

        // The menu is returned without being shown; the caller must call show().
        return popupMenu;
    }

    public static Location getNearestLocation(List<Location> locations) {
        // Returns null for an empty list. Otherwise it returns the entry with the smallest radius,
        // and on a tie the first one wins. For example, radii [5, 2, 2] select index 1.
        if (locations.isEmpty()) {
            return null;
        } else {
            int nearestIndex = 0;
            double currentRadius = Double.MAX_VALUE;

            for (int i = 0, size = locations.size(); i < size; i++) {
                Location location = locations.get(i);

                if (location.getRadius() < currentRadius) {
                    currentRadius = location.getRadius();
                    nearestIndex = i;
                }
            }

            return locations.get(nearestIndex);
        }
    }
}
