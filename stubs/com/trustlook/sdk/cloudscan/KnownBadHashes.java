// Part of the stand-in for the TrustLook cloud-scan SDK (com.trustlook.sdk.cloudscan): the small list
// of known-bad APK hashes that the local replacement looks packages up in, instead of the cloud.
package com.trustlook.sdk.cloudscan;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KnownBadHashes {
    /** Lower-case MD5 of the file -> virus name. */
    public static final Map<String, String> MD5;

    static {
        Map<String, String> map = new HashMap<>();
        // The EICAR anti-virus test file (68 bytes), flagged by every scanner by convention.
        map.put("44d88612fea8a8f36de82e1278abb02f", "EICAR-Test-File");
        MD5 = Collections.unmodifiableMap(map);
    }

    private KnownBadHashes() {
    }
}
