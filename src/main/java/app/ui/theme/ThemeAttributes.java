/*
 * Static helpers that read one attribute index from a styled array, preferring to resolve it as a
 * resource reference before using the array's own value. The color, tint-array color and drawable
 * readers share the same order: check the index is set, take its resource id, resolve it through
 * AppCompatResources, else fall back. The dimension reader instead follows theme attribute
 * references, and the font-scale checks read the current configuration.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.resources.TextAppearance;

/**
 * Helpers that resolve colors, dimensions, drawables and text appearances
 * from TypedArray and TintTypedArray attributes.
 */
public class ThemeAttributes {

  public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
	// Falls back to the array's value when the index is unset, holds no resource id (0), or
	// AppCompatResources yields null; a raw color literal, for example, has no id and is read
	// directly.
	if (attributes.hasValue(index)) {
	  int resourceId = attributes.getResourceId(index, 0);
	  if (resourceId != 0) {
		ColorStateList colorResolved = AppCompatResources.getColorStateList(context, resourceId);
		if (colorResolved != null) {
		  return colorResolved;
		}
	  }
	}
	return attributes.getColorStateList(index);
  }


  /**
   * Same resolution order as getColorStateList, for arrays wrapped in TintTypedArray.
   */
  public static ColorStateList getColorStateListFromTint(Context context, TintTypedArray tintAttributes, int index) {
	if (tintAttributes.hasValue(index)) {
	  int resourceId = tintAttributes.getResourceId(index, 0);
	  if (resourceId != 0) {
		ColorStateList colorResolved = AppCompatResources.getColorStateList(context, resourceId);
		if (colorResolved != null) {
		  return colorResolved;
		}
	  }
	}
	return tintAttributes.getColorStateList(index);
  }


  public static int getDimensionPixelSize(Context context, TypedArray attributes, int index, int defaultValue) {
	TypedValue typedValue = new TypedValue();
	// A theme attribute reference is resolved against the current theme
	if (attributes.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
	  // For an attribute reference, data holds the attribute id; the one-element request puts its
	  // value at index 0, and the array is recycled before returning.
	  TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
	  int dimension = themeAttributes.getDimensionPixelSize(0, defaultValue);
	  themeAttributes.recycle();
	  return dimension;
	}
	return attributes.getDimensionPixelSize(index, defaultValue);
  }

  public static Drawable getDrawable(Context context, TypedArray attributes, int index) {
	if (attributes.hasValue(index)) {
	  int resourceId = attributes.getResourceId(index, 0);
	  if (resourceId != 0) {
		Drawable drawableResolved = AppCompatResources.getDrawable(context, resourceId);
		if (drawableResolved != null) {
		  return drawableResolved;
		}
	  }
	}
	return attributes.getDrawable(index);
  }

  /**
   * Yields defaultResId when the index is unset, and also when it is set but holds no resource
   * reference.
   */
  static int getResourceIdIfPresent(TypedArray attributes, int index, int defaultResId) {
	if (attributes.hasValue(index)) {
	  return attributes.getResourceId(index, defaultResId);
	}
	return defaultResId;
  }

  public static TextAppearance createTextAppearance(Context context, TypedArray attributes, int index) {
	if (attributes.hasValue(index)) {
	  int resourceId = attributes.getResourceId(index, 0);
	  if (resourceId != 0) {
		return new TextAppearance(context, resourceId);
	  }
	}
	// Null when the attribute is unset or not a resource reference, so callers must check before
	// use.
	return null;
  }

  public static boolean isLargeFontScale(Context context) {
	return context.getResources().getConfiguration().fontScale >= 1.3f;
  }

  /**
   * With fontScale 1.5, isLargeFontScale is true (at least 1.3) while this returns false (below
   * 2).
   */
  public static boolean isExtraLargeFontScale(Context context) {
	return context.getResources().getConfiguration().fontScale >= 2f;
  }
}
