/*
 * Looks up a place ID with the Places SDK and flattens the returned address components into a
 * string map that is delivered to a callback. The fetch asks only for the ID, name and address
 * components. On success, each component's types are scanned and the matching name is stored under
 * a fixed key, with street number and route joined into Address1. Both outcomes are reported
 * asynchronously through GeoCodedInterface, and success is reported even when parsing stops
 * partway.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.pelmerex.se123paystubs.utils.UtilsClass;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class GetGeoCodedAddress {

    public void getGeoCodedAddress(Context context, String place_id, GeoCodedInterface geoCodedPlace) {
        // Filled inside the success listener and passed to onResultSuccess; it starts empty, so a
        // null response or an early exception still yields an empty or partial map.
        HashMap<String, String> hashMap = new HashMap<>();
        // Define a Place ID.
        final String placeId = place_id;

        // Specify the fields to return.
        final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS_COMPONENTS);

        // Construct a request object, passing the place ID and fields array.
        final FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, placeFields);

        // Initialize the SDK
        PlacesClient placesClient = Places.createClient(context);

        placesClient.fetchPlace(request).addOnSuccessListener((response) -> {

                    if (response != null) {
                        try {
                            List<AddressComponent> addressComponents = response.getPlace().getAddressComponents().asList();
                            String address1 = "";
                            String address2 = "";
                            // Every type of every component is checked, so a component tagged with
                            // several types is matched on each of them; if two components share a
                            // type, the later one overwrites the earlier value.
                            for (int i = 0; i < addressComponents.size(); i++) {
                                for (int j = 0; j < addressComponents.get(i).getTypes().size(); j++) {
                                    String longName = addressComponents.get(i).getName();
                                    String shortName = null;
                                    String type = addressComponents.get(i).getTypes().get(j);
                                    switch (type) {
                                        case "street_number":
                                            address1 = UtilsClass.validateString(longName);
                                            break;
                                        case "route":
                                            address2 = UtilsClass.validateString(longName);
                                            break;
                                        case "neighborhood":
                                            hashMap.put("Address2", UtilsClass.validateString(longName));
                                            break;
                                        case "locality":
                                            hashMap.put("City", UtilsClass.validateString(longName));
                                            break;
                                        case "administrative_area_level_1":
                                            hashMap.put("State", UtilsClass.validateString(longName));
                                            break;
                                        case "postal_code":
                                            hashMap.put("ZipCode", UtilsClass.validateString(longName));
                                            break;
                                        case "country":
                                            // Country is the only key filled from the short name;
                                            // if that is null, requireNonNull throws, the catch
                                            // prints the trace and Address1 is never stored.
                                            shortName = addressComponents.get(i).getShortName();
                                            Objects.requireNonNull(shortName);
                                            hashMap.put("Country", UtilsClass.validateString(shortName));
                                            break;
                                    }

                                }

                            }

                            // Runs after the loop and joins the two parts with one space, e.g.
                            // validated parts "12" and "Main St" give "12 Main St"; with neither
                            // type present both stay empty and the value is a single space.
                            hashMap.put("Address1", address1 + " " + address2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    geoCodedPlace.onResultSuccess(hashMap);
                }
        ).addOnFailureListener((exception) -> {

            geoCodedPlace.onResultFail(exception.getMessage());
        });

    }

    public interface GeoCodedInterface {
        void onResultSuccess(HashMap<String, String> hashMap);

        void onResultFail(String errorMessage);
    }

}
