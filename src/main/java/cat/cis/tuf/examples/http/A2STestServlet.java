/*
 * Answers GET and POST with the current date and/or time, formatted according to a "value"
 * selector and wrapped in a ServerResponse that HTTPRequest.send writes back. A GET reads the
 * selector from the query parameter. A POST takes the form parameter first and falls back to a
 * serialized ServerRequest body. Failures while building or sending the reply are printed, not
 * rethrown.
 */
package cat.cis.tuf.examples.http;

import cat.cis.tuf.common.http.ServerRequest;
import cat.cis.tuf.common.http.ServerResponse;
import cat.cis.tuf.server.http.HTTPRequest;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class A2STestServlet extends HttpServlet {

  public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    String value = req.getParameter("value");
    doGetDate(value, res);
  }

  private void doGetDate(String dateType, HttpServletResponse res) throws ServletException,IOException {
    try {
      String dateValue = getValue(dateType);
      ServerResponse serverResponse = new ServerResponse();
      serverResponse.setData(dateValue);
      HTTPRequest.send(res, serverResponse);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public void doPost(HttpServletRequest req, HttpServletResponse response) throws ServletException,IOException {
    // Only when no form parameter is present is the body read as a ServerRequest whose data must
    // be a Hashtable; this is the shape the applet's POST-DATA mode sends.
    String value = req.getParameter("value");
    if (value == null) {
      ServerRequest serverRequest = (ServerRequest) HTTPRequest.receive(req);
      Hashtable hmap = (Hashtable)serverRequest.getData();
      value = (String)hmap.get("value");
    }
    doGetDate(value, response);
  }

  /**
   * Null, or any value other than "date" or "time", yields both date and time in the default
   * locale's format.
   */
  private String getValue(String type) {
    if ("date".equals(type)) {
      return DateFormat.getDateInstance().format(new Date());
    } else if ("time".equals(type)) {
      return DateFormat.getTimeInstance().format(new Date());
    }
    return DateFormat.getDateTimeInstance().format(new Date());
  }

}
