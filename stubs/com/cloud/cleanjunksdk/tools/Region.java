// Stand-in for the Trustlook CleanJunk SDK (com.cloud.cleanjunksdk), not served by any registry:
// the region whose junk rules the SDK is set up with.
package com.cloud.cleanjunksdk.tools;

public enum Region {
    CHN
}
