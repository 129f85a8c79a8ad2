/*
 * Turns a MapLine and a few fixed drawing settings into one nativeCreateOrUpdateLine call and
 * returns the native int as an Integer. The texture name is chosen inside the call from the line's
 * types and textureName. The points list is converted to a GeoPoint array at that same moment.
 * Values from line.options are read without null checks of their own, so options and its points
 * list must be set before the task runs.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;

/**
 * Package-private, so only this package can create it.
 */
final class CreateOrUpdateLineRunnable implements CallbackRunnable {
    /**
     * Read, not copied, when the task runs, so any change made to the line before then is what
     * gets sent.
     */
    final MapLine line;
    /**
     * Passed to the native call as is; the class gives it no range check.
     */
    final int finalDrawType;
    final boolean finalDrawCap;
    /**
     * Fixed at construction, so a different value needs a new task.
     */
    final boolean finalIsSingleColor;
    /**
     * Only the array reference is stored, so element changes made before run() still reach the
     * native call.
     */
    final int[] finalLineBorderColorSet;
    /**
     * Same reference rule as the border colors.
     */
    final int[] finalLinePattern;
    /**
     * Supplies nativeApi and nativeHandle, both read when the task runs.
     */
    final NativeMapCore owner;

    /**
     * Draw type, cap, single-color flag, border colors and pattern are fixed at construction.
     * Points, width, colors and other options are read from the line when run() executes.
     */
    CreateOrUpdateLineRunnable(NativeMapCore owner, MapLine mapLine, int drawType, boolean drawCap, boolean isSingleColor, int[] lineBorderColorSet, int[] linePattern) {
        this.owner = owner;
        this.line = mapLine;
        this.finalDrawType = drawType;
        this.finalDrawCap = drawCap;
        this.finalIsSingleColor = isSingleColor;
        this.finalLineBorderColorSet = lineBorderColorSet;
        this.finalLinePattern = linePattern;
    }

    // The texture is picked from the first line type, falling back to the configured or default texture
    @Override
    public final Object run() {
        // Example texture choice: lineTypes[0] of 33 gives color_point_texture.png and 20 gives
        // color_texture_line_v2.png. Any other type, or a null or empty array, uses textureName,
        // or color_texture_flat_style.png when textureName is empty. The points are copied into a
        // new GeoPoint array on every call, and the current lineHandle is passed along with the
        // data.
        return Integer.valueOf(this.owner.nativeApi.nativeCreateOrUpdateLine(this.owner.nativeHandle, this.line.lineHandle, this.line.colors, this.line.colorIndexes, this.line.options.points.toArray(new GeoPoint[0]), (this.line.options.lineTypes == null || this.line.options.lineTypes.length <= 0) ? StringUtil.isEmpty(this.line.options.textureName) ? "color_texture_flat_style.png" : this.line.options.textureName : this.line.options.lineTypes[0] == 33 ? "color_point_texture.png" : this.line.options.lineTypes[0] == 20 ? "color_texture_line_v2.png" : StringUtil.isEmpty(this.line.options.textureName) ? "color_texture_flat_style.png" : this.line.options.textureName, this.line.options.width, this.finalDrawType, this.finalDrawCap, this.finalIsSingleColor, this.line.options.gradient, this.line.options.clickable, this.line.getZIndex(), this.line.options.hasBorder, this.line.options.borderWidth, this.finalLineBorderColorSet, this.line.options.borderAlpha, this.finalLinePattern, this.line.options == null ? 1.0f : this.line.options.alpha, this.line.getLevel(), this.line.isVisible()));
    }

    /**
     * Same native call as run(), typed as Integer.
     */
    private Integer createOrUpdateLine() {
        // Worked texture case: lineTypes {20, 33} looks only at index 0, so
        // color_texture_line_v2.png is sent. With lineTypes {5} and textureName "roads.png", the
        // custom name is used. A zero-length lineTypes is treated like null.
        return Integer.valueOf(this.owner.nativeApi.nativeCreateOrUpdateLine(this.owner.nativeHandle, this.line.lineHandle, this.line.colors, this.line.colorIndexes, this.line.options.points.toArray(new GeoPoint[0]), (this.line.options.lineTypes == null || this.line.options.lineTypes.length <= 0) ? StringUtil.isEmpty(this.line.options.textureName) ? "color_texture_flat_style.png" : this.line.options.textureName : this.line.options.lineTypes[0] == 33 ? "color_point_texture.png" : this.line.options.lineTypes[0] == 20 ? "color_texture_line_v2.png" : StringUtil.isEmpty(this.line.options.textureName) ? "color_texture_flat_style.png" : this.line.options.textureName, this.line.options.width, this.finalDrawType, this.finalDrawCap, this.finalIsSingleColor, this.line.options.gradient, this.line.options.clickable, this.line.getZIndex(), this.line.options.hasBorder, this.line.options.borderWidth, this.finalLineBorderColorSet, this.line.options.borderAlpha, this.finalLinePattern, this.line.options == null ? 1.0f : this.line.options.alpha, this.line.getLevel(), this.line.isVisible()));
    }
}
