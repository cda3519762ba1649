/*
 * Translates CleanJunkScanner callbacks for one channel into the large-file ScanListener. Each
 * emitted entry becomes a JunkLogItem, errors pass on the channel number, and a time-out is passed
 * on with no arguments. The finish signal goes to the inherited channelListener instead, so anyone
 * needing to know when a channel is done must set that field.
 */
package scanner;

import android.content.Context;

import com.cloud.cleanjunksdk.task.CleanJunkScanner;
import com.cloud.cleanjunksdk.tools.Region;

import java.util.List;

import analytics.AnalyticsKeys;
import app.ui.largefile.ScanListener;
import logjunk.JunkLogItem;
import permission.PermissionNames;

/** Starts one junk scan channel and passes its items, errors and time-out to the listener. */
public final class ScanTrigger extends ScanHub {
    /**
     * Computed once, when the class loads, from AnalyticsKeys.permissions.
     */
    public static final String[] permissions = PermissionNames.get(AnalyticsKeys.permissions);

    public ScanTrigger(Context context, Region region) {
        super(context, region);
    }

    public void start(ScanListener listener, int channel) {
        engine.startScan(channel, new CleanJunkScanner.Callback() {
            @Override
            public void onJunkEmitted(int ch, int type, String path, String name, long size, List<String> paths) {
                listener.onJunkItemEmitted(new JunkLogItem(type, path, name, size, paths));
            }

            @Override
            public void onError(int ch, Throwable error) {
                listener.onError(ch);
            }

            @Override
            public void onTimeOut(int ch) {
                listener.onTimeOut();
            }

            @Override
            public void onFinished(int ch) {
                // The field is read at finish time, so setting it after start still takes effect;
                // if it is unset, the end of the channel is ignored.
                if (channelListener != null) {
                    channelListener.onChannelFinished(ch);
                }
            }
        });
    }
}
