/*
 * Stand-in for Google Places (places): how the autocomplete screen is shown. The stand-in
 * AutocompleteActivity looks the same in every mode.
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY
}
