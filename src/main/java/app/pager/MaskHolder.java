package app.pager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

import app.keyframe.OpacityValue;

/**
 * Holds one shape animation and one opacity animation per mask, built by the list constructor.
 */
public final class MaskHolder{
    public final Object masks;
    public final Object maskShapes;
    public final Object maskOpacities;

    /**
     * This constructor puts pager objects in the same fields, so the fields hold Lists only when
     * built from masks.
     */
    public MaskHolder(ViewPager2 pager2, androidx.viewpager2.widget.c_2 runnable, RecyclerView recyclerView){
        this.maskShapes = pager2;
        this.maskOpacities = runnable;
        this.masks = recyclerView;
    }
    /**
     * The shape and opacity lists stay index-aligned with masks: entry i of each belongs to mask
     * i.
     */
    public MaskHolder(List<Mask> masks) {
        this.masks = masks;
        maskShapes = new ArrayList<>(masks.size());
        maskOpacities = new ArrayList<>(masks.size());

        // one shape animation and one opacity animation per mask
        for (int i = 0; i < masks.size(); i++) {
            ((List) this.maskShapes).add(masks.get(i).b.createAnimation());
            OpacityValue opacity = masks.get(i).c;
            ((List) maskOpacities).add(opacity.createAnimation());
        }
    }
}
