package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's GeocodeResult (part of a geo service that cannot be had): the
 * type of the forward-geocode callback, which the app implements but never asks for, so no
 * instance is ever made.
 */
public class GeocodeResult {

    private GeocodeResult() {
    }
}
