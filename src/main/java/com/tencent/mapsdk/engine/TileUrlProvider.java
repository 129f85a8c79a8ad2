/*
 * Fills one shared URL template with a layer name and tile indices. setTemplate replaces the
 * template, with null restoring DEFAULT_TEMPLATE, and both getters pass through build with a fixed
 * layer name.
 */
package com.tencent.mapsdk.engine;

/**
 * Builds tile URLs from one template setting. {style}, {z}, {x} and {y} in the template are
 * replaced by the layer ("map" or "satellite") and the tile's XYZ indices.
 */
public final class TileUrlProvider {
    public static final String DEFAULT_TEMPLATE = "http://tiles.map.example/{style}/{z}/{x}/{y}.png";
    private static final TileUrlProvider INSTANCE = new TileUrlProvider();
    private volatile String template = DEFAULT_TEMPLATE;

    public static TileUrlProvider getInstance() {
        return INSTANCE;
    }

    public final void setTemplate(String template) {
        this.template = template == null ? DEFAULT_TEMPLATE : template;
    }

    // Satellite tiles (TileKey.sourceType 1)
    final String getTileUrl(int x, int y, int z) {
        return build("satellite", x, y, z);
    }

    // The normal map
    final String getFallbackUrl(int x, int y, int z) {
        return build("map", x, y, z);
    }

    /**
     * Plain text replacement, applied in order: with a template ending "{style}/{z}/{x}/{y}.png",
     * style "map", x=3, y=5 and z=4, the result ends "map/4/3/5.png"; a placeholder absent from
     * the template is simply left out.
     */
    private String build(String style, int x, int y, int z) {
        return this.template.replace("{style}", style).replace("{z}", String.valueOf(z))
                .replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y));
    }
}
