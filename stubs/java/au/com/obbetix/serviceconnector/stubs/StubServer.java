// Stub server for trying and testing the connectors: one Jetty on 127.0.0.1 holding the real
// BlazeDS MessageBrokerServlet (AMF remoting, destination "calculator") at /messagebroker/* and
// JSONEchoServlet, a stand-in JSON service, at /json. Not part of the library.
package au.com.obbetix.serviceconnector.stubs;

import flex.messaging.MessageBrokerServlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public final class StubServer {

    private static String baseURL = null;

    /**
     * Starts the server on the port of the system property "port" (default 8080) and waits.
     */
    public static void main(String[] args) throws Exception {
        Server server = createServer(Integer.getInteger("port", 8080));
        server.start();
        System.out.println("Stub server at http://127.0.0.1:" + Integer.getInteger("port", 8080));
        server.join();
    }

    /**
     * Starts the server once per JVM on a free port (BlazeDS allows one broker per JVM) and
     * returns its base URL, e.g. http://127.0.0.1:40123.
     */
    public static synchronized String start() throws Exception {
        if (baseURL == null) {
            Server server = createServer(0);
            server.start();
            baseURL = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        return baseURL;
    }

    private static Server createServer(int port) {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);

        // BlazeDS needs sessions: it calls request.getSession(true)
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        ServletHolder broker = context.addServlet(MessageBrokerServlet.class, "/messagebroker/*");
        broker.setInitParameter("services.configuration.file", "classpath:/services-config.xml");
        broker.setInitOrder(1);
        context.addServlet(JSONEchoServlet.class, "/json");
        server.setHandler(context);
        return server;
    }
}
