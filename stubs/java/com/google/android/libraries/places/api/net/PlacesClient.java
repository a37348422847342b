/*
 * Stand-in for Google Places (places): the client. fetchPlace calls no server: the place id is the
 * address text typed on the stand-in AutocompleteActivity, "street, city, ST 12345, country", and
 * it is split into the address components the app reads: "221 Baker Street" gives street_number
 * "221" and route "Baker Street"; then locality (city), administrative_area_level_1 (state) and
 * postal_code, and country (the typed text as both long and short name). Parts between the street
 * and the city become neighborhood. The state part may also be just "ST" or "12345"; the country
 * may be left out.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlacesClient {

    private static final Pattern STREET = Pattern.compile("^(\\d+[A-Za-z]?)\\s+(.+)$");
    private static final Pattern STATE_ZIP = Pattern.compile("^(?:([A-Za-z][A-Za-z .]*?)\\s+)?(\\d{5}(?:-\\d{4})?)$");
    private static final Pattern STATE = Pattern.compile("^([A-Za-z]{2})$");

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        String text = request.getPlaceId();
        if (text == null || text.trim().isEmpty()) {
            return Tasks.forException(new Exception("Place not found: empty place id"));
        }
        List<String> parts = new ArrayList<>();
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }

        // The state part is the first one after the city that holds a zip code ("ST 12345" or
        // "12345"), else the first two-letter one ("ST"); without one, the parts are read as
        // street, city.
        int stateIndex = indexOf(parts, STATE_ZIP);
        Matcher stateZip = stateIndex > 0 ? STATE_ZIP.matcher(parts.get(stateIndex)) : null;
        if (stateIndex < 0) {
            stateIndex = indexOf(parts, STATE);
            stateZip = stateIndex > 0 ? STATE.matcher(parts.get(stateIndex)) : null;
        }

        List<AddressComponent> components = new ArrayList<>();
        Matcher street = STREET.matcher(parts.get(0));
        if (street.matches()) {
            components.add(new AddressComponent(street.group(1), street.group(1), "street_number"));
            components.add(new AddressComponent(street.group(2), street.group(2), "route"));
        } else {
            components.add(new AddressComponent(parts.get(0), parts.get(0), "route"));
        }
        int cityIndex = stateIndex > 0 ? stateIndex - 1 : (parts.size() > 1 ? 1 : -1);
        if (cityIndex > 1) {
            String neighborhood = String.join(", ", parts.subList(1, cityIndex));
            components.add(new AddressComponent(neighborhood, neighborhood, "neighborhood"));
        }
        if (cityIndex > 0) {
            components.add(new AddressComponent(parts.get(cityIndex), parts.get(cityIndex), "locality"));
        }
        if (stateZip != null) {
            stateZip.matches();
            if (stateZip.group(1) != null) {
                String state = stateZip.group(1).trim();
                components.add(new AddressComponent(state, state, "administrative_area_level_1"));
            }
            if (stateZip.groupCount() > 1 && stateZip.group(2) != null) {
                components.add(new AddressComponent(stateZip.group(2), stateZip.group(2), "postal_code"));
            }
            if (stateIndex + 1 < parts.size()) {
                String country = parts.get(stateIndex + 1);
                components.add(new AddressComponent(country, country, "country"));
            }
        }
        Place place = new Place(text, text, new AddressComponents(components));
        return Tasks.forResult(new FetchPlaceResponse(place));
    }

    private static int indexOf(List<String> parts, Pattern pattern) {
        for (int i = 2; i < parts.size(); i++) {
            if (pattern.matcher(parts.get(i)).matches()) {
                return i;
            }
        }
        return -1;
    }
}
