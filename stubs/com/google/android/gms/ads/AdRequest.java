// Stand-in for Google Mobile Ads' ad request and its builder.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

    final Set<String> testDevices;

    AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {

        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
