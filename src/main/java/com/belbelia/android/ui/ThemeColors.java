/*
 * Static theme colours shared by the UI; setColors applies one value to primary, tint and accent,
 * leaving primary dark and disabled unchanged.
 */
package com.belbelia.android.ui;

import android.content.res.ColorStateList;

public final class ThemeColors {
  public static int colorPrimary;
  public static int colorPrimaryDark;
  public static int colorTint;
  public static int colorAccent;
  public static int colorDisabled;

  public static ColorStateList buildColorStateList() {
    // enabled and disabled states
    int[][] states = new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
    int[] colors = new int[]{colorPrimary, colorDisabled};
    return new ColorStateList(states, colors);
  }

  public static void setColors(int value) {
    colorPrimary = value;
    colorTint = value;
    colorAccent = value;
  }
}
