/*
 * The constructor builds the CleanJunkScanner for the region once, and subclasses start scans on
 * engine. channelListener is optional and can be set at any time before a channel ends.
 */
package scanner;

import android.content.Context;

import com.cloud.cleanjunksdk.task.CleanJunkScanner;
import com.cloud.cleanjunksdk.tools.Region;

/** The junk SDK set up for a region; tells channelListener when each channel has finished. */
public abstract class ScanHub {
    public final CleanJunkScanner engine;
    public ChannelListener channelListener;

    protected ScanHub(Context context, Region region) {
        this.engine = new CleanJunkScanner(context, region);
    }

    public interface ChannelListener {
        void onChannelFinished(int channel);
    }
}
