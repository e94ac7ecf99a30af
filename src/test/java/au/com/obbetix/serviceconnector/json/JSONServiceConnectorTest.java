/*
 * Exercises JSONServiceConnector over HTTP against the stub server's /json echo servlet, which
 * answers with the method, headers and parameters it received. Covers a POST whose answer comes
 * back gzip-encoded, a GET whose only parameters come from the query string, and two failures: a
 * malformed URL and an HTTP error status.
 */
package au.com.obbetix.serviceconnector.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import au.com.obbetix.serviceconnector.stubs.StubServer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class JSONServiceConnectorTest {

    /**
     * One connector field is fine here, since JUnit 4 creates a new test instance for each test
     * method.
     */
    private final JSONServiceConnector connector = new JSONServiceConnector();

    @Test
    public void postEchoesHeadersAndParametersThroughGzip() throws Exception {
        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.put("X-Token", "t1");
        // Asking for gzip makes the echo servlet compress its reply, so the asserts only pass if
        // the connector decodes a gzip Content-Encoding.
        headers.put("Accept-Encoding", "gzip");
        Map<String, Object> parameters = new LinkedHashMap<String, Object>();
        parameters.put("city", "Perth");
        parameters.put("size", 3);

        JSONResponseObject reply = connector.call(new JSONRequestObject(StubServer.start() + "/json", headers, parameters));

        assertEquals("POST", reply.get("method").toString());
        assertEquals("t1", reply.get("headers").get("X-Token").toString());
        assertEquals("Perth", reply.get("parameters").get("city").toString());
        assertEquals("3", reply.get("parameters").get("size").toString());
    }

    @Test
    public void getWithoutParametersSendsNoBody() throws Exception {
        JSONRequestObject request = new JSONRequestObject(StubServer.start() + "/json?q=1");
        // The method is set explicitly here; the POST in the previous test was never set, so it
        // comes from a default.
        request.setHTTPRequestMethod("GET");

        JSONResponseObject reply = connector.call(request);

        assertEquals("GET", reply.get("method").toString());
        // No Content-Length header reached the server, which shows that no body was written for
        // this GET.
        assertEquals("null", reply.get("headers").get("Content-Length").toString());
        // The query string is the only source of parameters, so q=1 is all the server sees.
        assertEquals("{q:1}", reply.get("parameters").toString());
    }

    @Test
    public void badURLsThrow() throws Exception {
        try {
            connector.call(new JSONRequestObject("nowhere"));
            fail("a malformed URL must throw");
        } catch (RuntimeException e) {
            // A URL without a scheme is reported as a RuntimeException with this message, which
            // the assert pins.
            assertEquals("Failed to build the request URL", e.getMessage());
        }
        try {
            // A 404 from the server surfaces as an IOException instead of a parsed reply.
            connector.call(new JSONRequestObject(StubServer.start() + "/missing"));
            fail("HTTP 404 must throw");
        } catch (IOException e) {
            // expected
        }
    }
}
