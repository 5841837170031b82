// Stand-in for Facebook Audience Network's AdSettings: no test devices to register
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
