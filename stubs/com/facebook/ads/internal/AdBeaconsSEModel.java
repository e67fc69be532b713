// Stand-in for the ad SDK's beacons model: holds the ad's client token.
package com.facebook.ads.internal;

public class AdBeaconsSEModel {
    private final String token;

    public AdBeaconsSEModel(String token) { this.token = token; }
    public String getToken() { return token; }
}
