/*
 * Acts as the target of server-to-server tests. A GET returns a plain-text liveness message. A
 * POST echoes back a "msg" value, which comes from a form parameter or from the Hashtable inside a
 * serialized ServerRequest, wrapped in a ServerResponse. When a POST fails, the servlet writes
 * plain-text exception details instead.
 */
package cat.cis.tuf.examples.http;

import cat.cis.tuf.common.http.ServerRequest;
import cat.cis.tuf.common.http.ServerResponse;
import cat.cis.tuf.common.util.TUFUtils;
import cat.cis.tuf.server.http.HTTPRequest;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class S2SServerSideServlet extends HttpServlet {

  public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    // A plain-text check, usable from a browser, that the servlet is deployed; any failure here is
    // ignored.
    try {
      ServletOutputStream out = res.getOutputStream();
      res.setContentType("text/plain");
      out.println("ServerSideServlet is alive.");
      out.flush();
      out.close();
    } catch(Exception e) {
    }
  }

  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,IOException {
    try {
      String msg = req.getParameter("msg");
      // Without a form parameter, the body must be a ServerRequest holding a Hashtable; a missing
      // msg entry is echoed as null.
      if (msg == null) {
        ServerRequest serverRequest = (ServerRequest) HTTPRequest.receive(req);
        Hashtable ht = (Hashtable)serverRequest.getData();
        msg = (String)ht.get("msg");
      }
      ServerResponse serverResponse = new ServerResponse();
      serverResponse.setData("ServerSideServlet has read your message: " + msg);
      HTTPRequest.send( res, serverResponse);
    } catch(Exception e) {
      try {
        // This fallback writes plain text rather than a ServerResponse; if even writing it fails,
        // the second exception is dropped.
        ServletOutputStream out = res.getOutputStream();
        res.setContentType("text/plain");
        out.println("The request reached the server-side-servlet, but something has gone wrong.");
        out.println(TUFUtils.getInstance().generateExceptionDetails(e));
        out.flush();
        out.close();
      } catch (Exception e2) {
      }
    }
  }

}
