package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's SuggestionCity (part of a geo service that cannot be had): a
 * city where a keyword that found nothing in the asked city does occur. The stand-in's search
 * already returns places of other cities after those of the asked one, so it suggests none.
 */
public class SuggestionCity {

    private final String cityName;

    public SuggestionCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
