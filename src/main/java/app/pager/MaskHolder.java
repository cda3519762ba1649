/*
 * Builds one path animation and one opacity animation for each Lottie mask, in two lists parallel
 * to masks, so entry i of maskShapes and of maskOpacities belongs to masks.get(i). The fields are
 * typed Object, so readers cast them to List.
 */
package app.pager;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;

public final class MaskHolder{
    public final Object masks;
    public final Object maskShapes;
    public final Object maskOpacities;

    public MaskHolder(List<Mask> masks) {
        this.masks = masks;
        // Both lists are sized to the mask count up front; an empty mask list gives two empty
        // lists.
        maskShapes = new ArrayList<>(masks.size());
        maskOpacities = new ArrayList<>(masks.size());

        // one shape animation and one opacity animation per mask
        for (int i = 0; i < masks.size(); i++) {
            ((List) this.maskShapes).add(masks.get(i).getMaskPath().createAnimation());
            AnimatableIntegerValue opacity = masks.get(i).getOpacity();
            ((List) maskOpacities).add(opacity.createAnimation());
        }
    }
}
