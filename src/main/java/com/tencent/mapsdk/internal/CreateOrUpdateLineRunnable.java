package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;

final class CreateOrUpdateLineRunnable implements CallbackRunnable {
    final MapLine val$line;
    final int val$finalDrawType;
    final boolean val$finalDrawCap;
    final boolean val$finalIsSingleColor;
    final int[] val$finalLineBorderColorSet;
    final int[] val$finalLinePattern;
    final NativeMapCore this$0;

    /**
     * Draw type, cap, single-color flag, border colors and pattern are fixed at construction.
     * Points, width, colors and other options are read from the line when run() executes.
     */
    CreateOrUpdateLineRunnable(NativeMapCore this$0, MapLine mapLine, int drawType, boolean drawCap, boolean isSingleColor, int[] lineBorderColorSet, int[] linePattern) {
        this.this$0 = this$0;
        this.val$line = mapLine;
        this.val$finalDrawType = drawType;
        this.val$finalDrawCap = drawCap;
        this.val$finalIsSingleColor = isSingleColor;
        this.val$finalLineBorderColorSet = lineBorderColorSet;
        this.val$finalLinePattern = linePattern;
    }

    // The texture is picked from the first line type, falling back to the configured or default texture
    @Override
    public final Object run() {
        // Example texture choice: lineTypes[0] of 33 gives color_point_texture.png and 20 gives
        // color_texture_line_v2.png. Any other type, or a null or empty array, uses textureName,
        // or color_texture_flat_style.png when textureName is empty. The points are copied into a
        // new GeoPoint array on every call, and the current lineHandle is passed along with the
        // data.
        return Integer.valueOf(this.this$0.nativeApi.nativeCreateOrUpdateLine(this.this$0.nativeHandle, this.val$line.lineHandle, this.val$line.colors, this.val$line.colorIndexes, this.val$line.options.points.toArray(new GeoPoint[0]), (this.val$line.options.lineTypes == null || this.val$line.options.lineTypes.length <= 0) ? StringUtil.isEmpty(this.val$line.options.textureName) ? "color_texture_flat_style.png" : this.val$line.options.textureName : this.val$line.options.lineTypes[0] == 33 ? "color_point_texture.png" : this.val$line.options.lineTypes[0] == 20 ? "color_texture_line_v2.png" : StringUtil.isEmpty(this.val$line.options.textureName) ? "color_texture_flat_style.png" : this.val$line.options.textureName, this.val$line.options.width, this.val$finalDrawType, this.val$finalDrawCap, this.val$finalIsSingleColor, this.val$line.options.gradient, this.val$line.options.clickable, this.val$line.getZIndex(), this.val$line.options.hasBorder, this.val$line.options.borderWidth, this.val$finalLineBorderColorSet, this.val$line.options.borderAlpha, this.val$finalLinePattern, this.val$line.options == null ? 1.0f : this.val$line.options.alpha, this.val$line.getLevel(), this.val$line.isVisible()));
    }

    /**
     * Same native call as run(), typed as Integer.
     */
    private Integer createOrUpdateLine() {
        return Integer.valueOf(this.this$0.nativeApi.nativeCreateOrUpdateLine(this.this$0.nativeHandle, this.val$line.lineHandle, this.val$line.colors, this.val$line.colorIndexes, this.val$line.options.points.toArray(new GeoPoint[0]), (this.val$line.options.lineTypes == null || this.val$line.options.lineTypes.length <= 0) ? StringUtil.isEmpty(this.val$line.options.textureName) ? "color_texture_flat_style.png" : this.val$line.options.textureName : this.val$line.options.lineTypes[0] == 33 ? "color_point_texture.png" : this.val$line.options.lineTypes[0] == 20 ? "color_texture_line_v2.png" : StringUtil.isEmpty(this.val$line.options.textureName) ? "color_texture_flat_style.png" : this.val$line.options.textureName, this.val$line.options.width, this.val$finalDrawType, this.val$finalDrawCap, this.val$finalIsSingleColor, this.val$line.options.gradient, this.val$line.options.clickable, this.val$line.getZIndex(), this.val$line.options.hasBorder, this.val$line.options.borderWidth, this.val$finalLineBorderColorSet, this.val$line.options.borderAlpha, this.val$finalLinePattern, this.val$line.options == null ? 1.0f : this.val$line.options.alpha, this.val$line.getLevel(), this.val$line.isVisible()));
    }
}
