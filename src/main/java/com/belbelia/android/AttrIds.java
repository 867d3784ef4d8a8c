/*
 * Exposes three fixed integer arrays as shared public constants; nothing shown here changes them
 * at runtime.
 */
package com.belbelia.android;

public final class AttrIds {

    public static final int[] customFontAttrs = {2130903539};
    public static final int[] ratioAttrs = {2130903435, 2130903436};
    public static final int[] triangleColorAttrs = {2130903178};
}
