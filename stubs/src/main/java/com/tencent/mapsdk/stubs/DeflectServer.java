// Stands in for the coordinate-conversion host (https://deflect.example/deflect?c=1): it decodes the
// posted body with ByteCodec, converts its location.latitude/longitude from GPS to map coordinates
// with CoordinateConverter, and answers {"location":{"latitude":..,"longitude":..}} encoded.
package com.tencent.mapsdk.stubs;

import com.tencent.map.logging.ByteCodec;
import com.tencent.mapsdk.engine.CoordinateConverter;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class DeflectServer extends LoopbackServer {

    public DeflectServer() {
        super("deflect.example", "/deflect");
    }

    @Override
    protected byte[] answer(String query, byte[] body) throws Exception {
        final JSONObject location = new JSONObject(new String(ByteCodec.decode(body), StandardCharsets.UTF_8))
                .getJSONObject("location");
        final double[] lngLat = CoordinateConverter.convert(location.getDouble("longitude"),
                location.getDouble("latitude"));
        final JSONObject answer = new JSONObject().put("location",
                new JSONObject().put("latitude", lngLat[1]).put("longitude", lngLat[0]));
        return ByteCodec.encode(answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
