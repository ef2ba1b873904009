// Stand-in for the ad SDK's Ad: only what this app calls. It serves no ads.
package com.facebook.ads;

public interface Ad {
}
