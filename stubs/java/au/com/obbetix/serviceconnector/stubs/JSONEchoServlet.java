// Stand-in JSON service for the stub server: answers a JSON object computed from the request,
// {"method": ..., "headers": {...}, "parameters": {...}}, gzip-encoded when the request's
// Accept-Encoding asks for gzip.
package au.com.obbetix.serviceconnector.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;

public final class JSONEchoServlet extends HttpServlet {

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, Object> headers = new LinkedHashMap<String, Object>();
        for (String name : Collections.list(request.getHeaderNames())) {
            headers.put(name, request.getHeader(name));
        }
        Map<String, Object> parameters = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            parameters.put(entry.getKey(), entry.getValue()[0]);
        }
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("method", request.getMethod());
        reply.put("headers", headers);
        reply.put("parameters", parameters);

        response.setContentType("application/json");
        OutputStream out = response.getOutputStream();
        String acceptEncoding = request.getHeader("Accept-Encoding");
        if (acceptEncoding != null && acceptEncoding.contains("gzip")) {
            response.setHeader("Content-Encoding", "gzip");
            out = new GZIPOutputStream(out);
        }
        // writeValue closes the stream, which finishes the gzip trailer
        new ObjectMapper().writeValue(out, reply);
    }
}
