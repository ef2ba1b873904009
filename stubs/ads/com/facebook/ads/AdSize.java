// Stand-in for the ad SDK's AdSize: only what this app calls.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
