// Stand-in for Facebook's Audience Network SDK (no ad service here): the ad type the listeners receive.
package com.facebook.ads;

public interface Ad {
}
