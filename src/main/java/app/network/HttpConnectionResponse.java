/*
 * Adapts an HttpURLConnection to the google-http-client low-level response interface. The
 * constructor reads the status code, message and headers right away. Headers are kept as two
 * parallel lists in which index i of names pairs with index i of values, so a header sent with
 * three values appears as three entries. Content length, type, encoding and status line are read
 * from the connection on each call. getContent wraps the body in ContentLengthInputStream so that
 * a cut-short body is reported.
 */
package app.network;

import com.google.api.client.http.LowLevelHttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** @noinspection ALL*/
public final class HttpConnectionResponse extends LowLevelHttpResponse {
    public final HttpURLConnection connection;
    public final int statusCode;
    public final String statusMessage;
    public final ArrayList headerNames;
    public final ArrayList headerValues;

    public HttpConnectionResponse(HttpURLConnection connection) throws IOException {
        this.headerNames = new ArrayList();
        this.headerValues = new ArrayList();
        this.connection = connection;
        int responseCode = connection.getResponseCode();
        // getResponseCode returns -1 when no valid HTTP response can be read; that case is stored
        // as 0.
        this.statusCode = responseCode == -1 ? 0 : responseCode;
        this.statusMessage = connection.getResponseMessage();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            String key = entry.getKey();
            // HttpURLConnection lists the status line under a null key; skipping it keeps only
            // real headers.
            if (key != null) {
                Iterator<String> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    String value = it.next();
                    if (value != null) {
                        this.headerNames.add(key);
                        this.headerValues.add(value);
                    }
                }
            }
        }
    }

    @Override
    public final String getContentEncoding() {
        return this.connection.getContentEncoding();
    }

    @Override
    public final long getContentLength() {
        String headerField = this.connection.getHeaderField("Content-Length");
        // -1 means the length is unknown. A non-numeric header makes parseLong throw
        // NumberFormatException.
        return headerField == null ? -1L : Long.parseLong(headerField);
    }

    @Override
    public final String getContentType() {
        return this.connection.getHeaderField("Content-Type");
    }

    @Override
    public final int getHeaderCount() {
        return this.headerNames.size();
    }

    @Override
    public final String getHeaderName(int index) {
        return (String) this.headerNames.get(index);
    }

    @Override
    public final String getHeaderValue(int index) {
        return (String) this.headerValues.get(index);
    }

    @Override
    public final String getReasonPhrase() {
        return this.statusMessage;
    }

    @Override
    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final String getStatusLine() {
        String headerField = this.connection.getHeaderField(0);
        // Header 0 is the status line. Anything that does not start with HTTP/1. gives null.
        return headerField != null && headerField.startsWith("HTTP/1.") ? headerField : null;
    }

    @Override
    public final void disconnect() {
        this.connection.disconnect();
    }

    @Override
    public final InputStream getContent() {
        InputStream inputStr;
        try {
            inputStr = this.connection.getInputStream();
        } catch (IOException e) {
            // For error statuses getInputStream throws, so the error body is read instead. If
            // neither stream exists, the content is null.
            inputStr = this.connection.getErrorStream();
        }
        return inputStr == null ? null : new ContentLengthInputStream(this, inputStr);
    }
}
