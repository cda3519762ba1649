package app.ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import androidx.appcompat.R;
import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.color.MaterialColors;

/**
 * CheckBox whose button can be tinted with colors taken from the material theme.
 *
 * <p>May hold a reference to the {@link android.app.Activity} that it is instantiated from.
 */
public final class MaterialThemeCheckBox extends AppCompatCheckBox {

  /**
   * Each row pairs with the colors[] entry at the same index in getMaterialThemeColorsTintList.
   * Every row fixes both enabled and checked, so any button state matches exactly one row.
   */
  public static final int[][] STATE_LIST =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
      };

  /**
   * Built on first use and then reused, so later theme changes do not reach it.
   */
  public ColorStateList tintCache;
  public boolean useMaterialTheme;

  /**
   * Constructor used when inflating UI elements with Android XML.
   *
   * @param context context the MaterialThemeCheckBox is instantiated from
   * @param attrs attribute set
   */
  public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
    // After super returns, getContext() gives back this wrapped context, so the attributes below
    // are resolved against it.
    super(MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, com.fentalix.universal.safe.R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
    Context themedContext = getContext();

    TypedArray typedArray =
        ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, com.google.android.material.R.styleable.MaterialCheckBox, R.attr.checkboxStyle, com.fentalix.universal.safe.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
    // Indexes 0 and 1 are positions in R.styleable.MaterialCheckBox. A tint set here makes the tint
    // non-null, so onAttachedToWindow will not replace it.
    if (typedArray.hasValue(0)) {
      setButtonTintList(MaterialResources.getColorStateList(themedContext, typedArray, 0));
    }
    // Only the flag is stored now; the colors are applied later, on attach.
    useMaterialTheme = typedArray.getBoolean(1, false);
    // No reads from typedArray are allowed after it is recycled.
    typedArray.recycle();
  }

  /** Applies the material theme colors once attached, unless a button tint is already set. */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // An explicit tint, from XML or set before attach, takes precedence over the theme colors.
    if (useMaterialTheme && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintCache == null) {
      int[][] states = STATE_LIST;
      int[] colors = new int[states.length];

      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorSurface = MaterialColors.getColor(this, com.fentalix.universal.safe.R.attr.colorSurface);
      int colorOnSurface = MaterialColors.getColor(this, com.fentalix.universal.safe.R.attr.colorOnSurface);

      // Indexes follow STATE_LIST: 0 is enabled and checked, 1 is enabled and unchecked. Both
      // disabled states share one color.
      colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

      tintCache = new ColorStateList(states, colors);
    }
    return tintCache;
  }

  /** Sets whether the button tint uses the material theme's colors. */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialTheme = useMaterialThemeColors;
    // Passing false clears the tint to null rather than restoring an earlier one. The cached list
    // is kept.
    setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

}
