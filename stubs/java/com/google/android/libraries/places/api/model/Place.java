/*
 * Stand-in for Google Places (places): a place. Its id is the address text the user typed on the
 * stand-in AutocompleteActivity; the address components are filled only by PlacesClient.fetchPlace.
 */
package com.google.android.libraries.places.api.model;

public class Place {

    public enum Field {
        ID, NAME, ADDRESS, ADDRESS_COMPONENTS
    }

    private final String id;
    private final String address;
    private final AddressComponents addressComponents;

    public Place(String id, String address, AddressComponents addressComponents) {
        this.id = id;
        this.address = address;
        this.addressComponents = addressComponents;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
