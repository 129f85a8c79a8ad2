/*
 * HttpClient.execute fills both fields from a 2xx answer; charset falls back to UTF-8.
 */
package com.tencent.mapsdk.net;

/**
 * The body of an HTTP answer and the charset that its Content-Type names.
 */
public final class HttpResult {

    public byte[] data;

    public String charset;
}
