/*
 * Command-line demo that sends one request through either the JSON or the AMF connector and prints
 * parts of the answer. In json mode the arguments after the URL become name=value parameters, an
 * X-Example header is added, and the reply is read in the shape an echo service gives: method,
 * headers and parameters. In amf mode the arguments after destination and operation become
 * parameters, and the reply is printed whole and then child by child.
 */
package au.com.obbetix.serviceconnector.example;

import au.com.obbetix.serviceconnector.amf.AMFRequestObject;
import au.com.obbetix.serviceconnector.amf.AMFResponseObject;
import au.com.obbetix.serviceconnector.amf.AMFServiceConnector;
import au.com.obbetix.serviceconnector.json.JSONRequestObject;
import au.com.obbetix.serviceconnector.json.JSONResponseObject;
import au.com.obbetix.serviceconnector.json.JSONServiceConnector;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Usage: Example json URL [name=value ...]
 *        Example amf URL destination operation [arg ...]
 */
public final class Example {

    public static void main(String[] args) throws Exception {
        // LinkedHashMap keeps the parameters in command-line order, which the printing loop
        // follows and which the AMF tests rely on for argument order.
        Map<String, Object> parameters = new LinkedHashMap<String, Object>();
        Map<String, String> headers = new HashMap<String, String>();

        // A missing first argument throws ArrayIndexOutOfBoundsException, and any word other than
        // json takes the AMF branch.
        if (args[0].equals("json")) {
            for (int i = 2; i < args.length; i++) {
                // A limit of 2 splits only on the first '=', so a=b=c gives name a and value b=c;
                // an argument without '=' leaves pair[1] out of range and throws.
                String[] pair = args[i].split("=", 2);
                parameters.put(pair[0], pair[1]);
            }
            headers.put("X-Example", "example");
            JSONResponseObject reply = new JSONServiceConnector().call(new JSONRequestObject(args[1], headers, parameters));
            System.out.println("method: " + reply.get("method"));
            System.out.println("X-Example: " + reply.get("headers").get("X-Example"));
            for (String name : parameters.keySet()) {
                System.out.println(name + ": " + reply.get("parameters").get(name));
            }

        } else {
            for (int i = 4; i < args.length; i++) {
                // Keys come from the position, so amf URL dest op 10 4 gives arg4=10 and arg5=4.
                parameters.put("arg" + i, args[i]);
            }
            AMFResponseObject reply = new AMFServiceConnector().call(new AMFRequestObject(args[1], args[2], args[3], headers, parameters));
            // The connector answers null rather than throwing, for example for a destination the
            // server does not know.
            if (reply == null) {
                System.out.println("the call answered null");
                return;
            }
            System.out.println("reply: " + reply + " (size " + reply.getSize() + ")");
            for (AMFResponseObject item : reply) {
                System.out.println("  " + item);
            }
        }
    }
}
