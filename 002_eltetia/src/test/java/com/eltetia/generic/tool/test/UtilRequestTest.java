/*
 * Tests UtilRequest. It builds query strings from a parameter map, posts a map to a URL and reads
 * the reply as text or a boolean, and cuts scheme, host and port from a servlet request's URL.
 */
package com.eltetia.generic.tool.test;

import static org.junit.Assert.*;

import com.eltetia.generic.tool.UtilRequest;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Proxy;
import java.net.*;
import java.util.*;
import javax.servlet.http.HttpServletRequest;
import org.junit.Test;

public class UtilRequestTest {
  @Test public void buildQueryString() throws Exception {
    Map m = new LinkedHashMap();
    m.put("a", "1");
    // An array value repeats its key once per element, and entries keep the map's order.
    m.put("k", new String[] {"x", "y"});
    assertEquals("a=1&k=x&k=y", UtilRequest.buildQueryString(m).toString());
  }

  @Test public void readPostsToServer() throws Exception {
    HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // The handler echoes the posted body followed by a line True, so one server can answer both
    // readString and readBoolean.
    s.createContext("/", x -> {
      byte[] b = (new String(x.getRequestBody().readAllBytes()) + "\nTrue\n").getBytes();
      x.sendResponseHeaders(200, b.length);
      x.getResponseBody().write(b);
      x.close();
    });
    s.start();
    URL url = new URL("http://127.0.0.1:" + s.getAddress().getPort() + "/");
    Map m = Collections.singletonMap("q", "a b&c");
    // The body arrives URL-encoded (space as +, & as %26), and readString joins the reply's lines
    // without line breaks.
    assertEquals("q=a+b%26cTrue", new UtilRequest().readString(url, m));
    assertTrue(new UtilRequest().readBoolean(url, m));
    s.stop(0);
  }

  private HttpServletRequest request(String url, String uri) {
    // A dynamic proxy implements the request: getRequestURL returns the full URL and every other
    // method returns the URI string.
    return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {HttpServletRequest.class},
        (p, m, a) -> m.getName().equals("getRequestURL") ? new StringBuffer(url) : uri);
  }

  @Test public void getTarget() {
    // getTarget strips the URI from the end of the URL, so only scheme, host and port remain, even
    // when the URI is just '/'.
    assertEquals("http://h:8080", UtilRequest.getTarget(request("http://h:8080/app/x", "/app/x")));
    assertEquals("http://h:8080", UtilRequest.getTarget(request("http://h:8080/", "/")));
  }
}
