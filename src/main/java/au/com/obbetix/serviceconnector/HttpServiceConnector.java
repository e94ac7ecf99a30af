/*
 * Sends a request object over HTTP and hands the response stream to a subclass, which turns it
 * into a response object. call opens and configures the connection and writes any body parameters
 * as key=value pairs joined by "&". It then picks a gzip-decoding stream when the server reports
 * gzip and passes that stream to readResponse.
 */
package au.com.obbetix.serviceconnector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public abstract class HttpServiceConnector<T extends RequestObject, V extends ResponseObject> implements ServiceConnector<T, V> {

    private static final Logger log = Logger.getLogger(HttpServiceConnector.class);

    @Override
    public V call(T requestObject) throws IOException {
        InputStream inputStream = null;
        try {
            HttpURLConnection connection = createConnection(requestObject);
            inputStream = getInputStream(connection);

        } catch (IOException e) {
            log.error(e, e);

            throw e;
        }

        return readResponse(inputStream);
    }

    /**
     * Headers and method are set before getOutputStream, because HttpURLConnection accepts them
     * only until it connects, and asking for the output stream connects it.
     */
    private HttpURLConnection createConnection(RequestObject requestObject) throws IOException {
        URL url = createURL(requestObject);
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        if (requestObject.getHeaders() != null) {
            for (Map.Entry<String, String> entry : requestObject.getHeaders().entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        connection.setRequestMethod(requestObject.getHTTPRequestMethod());
        connection.setDoOutput(true);
        // With null body parameters nothing is written. An empty map writes nothing but still
        // opens the output stream.
        if (requestObject.getBodyParameters() != null) {
            Writer writer = new OutputStreamWriter(connection.getOutputStream());
            String postData = getPOSTData(requestObject.getBodyParameters());
            if (StringUtils.isNotEmpty(postData)) {
                writer.write(postData);
            }
            writer.flush();
        }

        return connection;
    }

    /**
     * Builds the body from the map's entries in iteration order, using each key's and value's
     * string form. For a map of a=1 then b=x the result is "a=1&b=x", and an empty map gives "".
     */
    public String getPOSTData(Map<String, Object> params) {
        StringBuilder paramsString = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                paramsString.append("&");
            }

            paramsString.append(entry.getKey()).append("=")
                        .append(entry.getValue());
        }

        return paramsString.toString();
    }

    private URL createURL(RequestObject requestObject) {
        URL url = null;
        try {
            url = new URL(requestObject.getURL());

        } catch (MalformedURLException e) {
            log.error(e, e);
            throw new RuntimeException("Failed to build the request URL", e);
        }

        return url;
    }

    protected abstract V readResponse(InputStream inputStream);
    
    private InputStream getInputStream(HttpURLConnection connection) throws IOException {
        // Only an exact, case-sensitive "gzip" content encoding is unwrapped. Any other value, or
        // none, returns the raw stream.
        String encoding = connection.getContentEncoding();

        return encoding != null && encoding.equals("gzip") ? new GZIPInputStream(connection.getInputStream()) : connection.getInputStream();
    }
}
