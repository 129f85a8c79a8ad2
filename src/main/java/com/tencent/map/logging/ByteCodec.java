/*
 * Compresses byte arrays in the zlib format of java.util.zip and reverses it, so decode(encode(x))
 * returns x. Each method pours its output through a 1 KB buffer into a growing stream, then calls
 * end() to free the native zlib state.
 */
package com.tencent.map.logging;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The wire codec of the location requests and answers: zlib (deflate) compression both ways.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static byte[] encode(byte[] data) {
        final Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        // After finish(), deflate keeps handing out chunks until the trailer is written; a 2.5 KB
        // result takes three passes.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    /**
     * @throws DataFormatException when data was not made by encode
     */
    public static byte[] decode(byte[] data) throws DataFormatException {
        final Inflater inflater = new Inflater();
        inflater.setInput(data);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                final int n = inflater.inflate(buffer);
                // Zero output while more input or a dictionary is still wanted means the data
                // stopped early; without this check the loop would never end. The finally block
                // still frees the inflater when this or inflate throws.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated data");
                }
                out.write(buffer, 0, n);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
