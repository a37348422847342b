/*
 * Callback contract with one method that implementers call to handle a back press.
 */
package com.pelmerex.se123paystubs.controller;

public interface OnBackPressed {
    void onBackPressed();
}
