/*
 * Callbacks a junk scan channel uses to report a failing channel, each found item and a timeout.
 */
package app.ui.largefile;

import logjunk.JunkLogItem;

/** What a junk scan channel reports to the junk manager (on the main thread). */
public interface ScanListener {
    void onError(int channelId);

    void onJunkItemEmitted(JunkLogItem junkitem);

    void onTimeOut();
}
