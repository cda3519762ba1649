package app.click2;

import com.google.android.exoplayer2.w_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import source.TrackGroup;
import trackselection.TrackOverrides;
import trackselection.TrackParameters;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

/**
 * Click on a track option in the player's settings popup: replaces the overrides of the
 * same track type with one for the chosen track, re-enables that track type, then
 * dismisses the popup.
 *
 * 播放器设置弹窗中轨道选项的点击：用所选轨道替换同类型的覆盖设置，重新启用该轨道类型，
 * 然后关闭弹窗。
 */
public final class TrackOverrideClickListener implements android.view.View.OnClickListener {

    public final com.google.android.exoplayer2.ui.c_2.k_2 owner;
    public final TrackGroup trackGroup;
    public final com.google.android.exoplayer2.ui.c_2.j_2 option;

    public TrackOverrideClickListener(com.google.android.exoplayer2.ui.c_2.k_2 owner, TrackGroup trackGroup, com.google.android.exoplayer2.ui.c_2.j_2 option) {
        this.owner = owner;
        this.trackGroup = trackGroup;
        this.option = option;
    }

    @Override
    public void onClick(android.view.View v) {
        com.google.android.exoplayer2.ui.c_2.k_2 adapter = owner;

        w_2 player = adapter.this$0.S;
        // With no player the click does nothing and the popup stays open.
        if(player != null){
            TrackParameters currentParameters = player.N();

            // Replace every override of the chosen override's track type.
            ImmutableMap<TrackGroup, TrackOverrides.TrackOverride> overrideMap = currentParameters.overrides.map;

            HashMap<TrackGroup, TrackOverrides.TrackOverride> overrides = new HashMap<>(overrideMap);
            // The new override holds just one track index, option.b, within trackGroup.
            TrackOverrides.TrackOverride override = new TrackOverrides.TrackOverride(trackGroup, ImmutableList.of(Integer.valueOf(option.b)));

            int type = override.type();
            // Every existing override of the same type is removed first, including those for other
            // track groups. After the put, only one override of this type remains.
            Iterator<TrackOverrides.TrackOverride> iterator = overrides.values().iterator();
            while (iterator.hasNext()) {
                TrackOverrides.TrackOverride o = iterator.next();

                if (o.type() == type) {
                    iterator.remove();
                }
            }
            // Keyed by the override's own track group, so it replaces any entry left for that
            // group.
            overrides.put(override.trackGroup, override);
            TrackOverrides trackOverrides = new TrackOverrides(overrides);

            HashSet<Integer> disabledTrackTypes = new HashSet<>(currentParameters.disabledTrackTypes);

            // Removes the type option.a.c from the disabled set, so a disabled type is enabled
            // again.
            disabledTrackTypes.remove(option.a.c);
            // Apply the edited track parameters.
            w_2 player1 = adapter.this$0.S;

            // Reads S again. If it has become null since the check above, requireNonNull throws
            // NullPointerException.
            Objects.requireNonNull(player1).P(currentParameters.buildUpon().setOverrides(trackOverrides).setDisabledTrackTypes(disabledTrackTypes).build());

            // Called only after the new parameters are applied, and before the popup is dismissed.
            adapter.y(option.c);

            adapter.this$0.q0.dismiss();
        }

    }
}
