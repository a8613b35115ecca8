package com.facebook.ads;

/** Stand-in for the Audience Network SDK's ad type; nothing is fetched from the ad service. */
public interface Ad {
}
