/*
 * Builds a GET URL by appending URL-encoded query parameters to a base URL, sends it over
 * HttpURLConnection with any headers added through addHeader, and returns the status code and the
 * body, read as UTF-8 text, in an HttpResponse. execute runs appendQuery, which calls
 * encodeParams, and then opens the connection. readStream drains the body before the stream and
 * the connection are closed. Headers live in a map owned by the instance, so they must be added
 * before execute is called.
 */
package app.http;

import app.logging.AppLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends a single GET with URL-encoded query parameters and optional headers, and returns the
 * status and the body as text.
 */
public class HttpGetRequest
{

    private final String url;
    /**
     * params is stored as the caller's map, so changes made to it before execute show up in the
     * query; headers is created per instance and filled only by addHeader.
     */
    private final Map<String, String> params, headers;

    public HttpGetRequest(String url, Map<String, String> params)
    {
        this.url = url;
        this.params = params;
        headers = new HashMap<>();
    }

    /**
     * Keys are appended as given, non-null values are UTF-8 encoded, and a null value leaves an
     * empty value; for example a="x y" and b=null give "a=x+y&b=". Pair order follows the map's
     * iteration order, and an empty map gives an empty string.
     */
    private String encodeParams(Map<String, String> params) throws UnsupportedEncodingException
    {
        StringBuilder paramString = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        if (!it.hasNext()) return "";
        Map.Entry<String, String> entry = it.next();
        paramString
                .append(entry.getKey())
                .append("=")
                .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        while (it.hasNext())
        {
            entry = it.next();
            paramString
                    .append("&")
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        return paramString.toString();
    }

    private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException
    {
        String query = encodeParams(params);
        if (query.isEmpty()) return url;
        else
        {
            if (url.contains("?"))
            {
                return url + (!url.endsWith("&") ? "&" + query : query);
            }
            else return url + "?" + query;
        }
    }

    /**
     * Decodes as UTF-8 in chunks of up to 8192 chars until read returns -1; it leaves closing the
     * stream to execute.
     */
    private String readStream(InputStream is) throws IOException
    {
        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder sb = new StringBuilder();
        int read;
        while ((read = reader.read(buffer)) != -1)
        {
            sb.append(buffer, 0, read);
        }
        return sb.toString();
    }

    public HttpResponse execute() throws IOException
    {
        HttpURLConnection connection = null;
        InputStream is = null;
        int status;
        String data = null;
        try
        {
            String queryString = appendQuery(url, params);
            AppLogger.getLogger().info("GET Request URL: " + queryString);
            connection = (HttpURLConnection) new URL(queryString).openConnection();
            // Connect and read waits are each capped at 10 seconds; a timeout surfaces as an
            // IOException from execute.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : headers.entrySet())
            {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            // For error statuses, HttpURLConnection's getInputStream throws, so those responses
            // reach the caller as an IOException rather than as an HttpResponse.
            status = connection.getResponseCode();
            is = connection.getInputStream();
            if (is != null)
            {
                data = readStream(is);
            }
        }
        finally
        {
            // The stream is closed before disconnect, and both steps run even when a step above
            // throws.
            if (is != null) is.close();
            if (connection != null) connection.disconnect();
        }
        return new HttpResponse(status, data);
    }

    public HttpGetRequest addHeader(String name, String value)
    {
        // A repeated name replaces the earlier value; returning this allows chained calls before
        // execute.
        headers.put(name, value);
        return this;
    }

}
