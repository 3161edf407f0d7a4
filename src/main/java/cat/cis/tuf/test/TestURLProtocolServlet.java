/*
 * Renders an HTML diagnostic page showing whether two classpath resources, an XML file and a
 * properties file, can be read through the wsjar and jar URL protocols. doGet finds each resource
 * with the servlet's own class loader, then for each protocol calls getFileContent, which writes
 * the URL rewriting steps to the page and opens a stream, and passes that stream to
 * printFileContent, which copies it line by line into the page and closes it. POST is answered
 * exactly like GET.
 */
package cat.cis.tuf.test;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLDecoder;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TestURLProtocolServlet extends HttpServlet implements Servlet {

  protected void doGet(HttpServletRequest req, HttpServletResponse res)
      throws ServletException, IOException {

    PrintWriter out = res.getWriter();
    res.setContentType("text/html");

    ClassLoader cl = this.getClass().getClassLoader();
    URL classURL = cl.getResource("xml-within-jar.xml");

    out.println("<HTML><HEAD><TITLE>Classloading Testing - XML/Properties file </TITLE></HEAD>");
    out.println("<BODY>");
    // This is the protocol the class loader chose for the resource, before any rewriting.
    out.println("<b> Default url protocol: </b>" + classURL.getProtocol());
    out.println("<BR>");
    out.println("--------------------------");
    out.println("<BR> <BR>");

    out.println("<b> Retrieve XML contents within a JAR (via wsjar protocol)... </b>");
    out.println("<BR>");
    printFileContent(getFileContent(classURL, "wsjar", out), out);
    out.println("<BR> <BR>");
    out.println("<b> Retrieve XML contents within a JAR(via jar protocol)... </b>");
    out.println("<BR>");
    printFileContent(getFileContent(classURL, "jar", out), out);
    out.println("<BR> <BR>");
    out.println("--------------------------");

    classURL = cl.getResource("prop-within-jar.properties");

    out.println("<BR> <BR>");
    out.println("<b> Retrieve prop contents within a JAR (via wsjar protocol)... </b>");
    out.println("<BR>");
    printFileContent(getFileContent(classURL, "wsjar", out), out);
    out.println("<BR> <BR>");
    out.println("<b> Retrieve prop contents within a JAR(via jar protocol)... </b>");
    out.println("<BR>");
    printFileContent(getFileContent(classURL, "jar", out), out);
    out.println("<BR> <BR>");
    out.println("--------------------------");

    out.println("</BODY>");
    out.println("</HTML>");
    out.flush();
    out.close();
  }

  protected void doPost(HttpServletRequest req, HttpServletResponse res)
      throws ServletException, IOException {

    doGet(req, res);
  }

  public InputStream getFileContent(URL anURL, String aUrlProtocol, PrintWriter out)
      throws IOException {

    String filespec = null;

    out.println("<b> Starting url:  </b>" + anURL.toString());

    // For a nested URL such as jar:file:/x/app.jar!/xml-within-jar.xml, getFile yields
    // file:/x/app.jar!/xml-within-jar.xml, and decoding turns escapes such as %20 back into
    // spaces.
    filespec = URLDecoder.decode(anURL.getFile());
    out.println("<br> <b> FileSpec (after decoded):  </b>" + filespec);

    // Parsing the inner spec and taking its file part strips the file: prefix, leaving
    // /x/app.jar!/xml-within-jar.xml, which is rebuilt as, for example,
    // wsjar:file:/x/app.jar!/xml-within-jar.xml. Only a nested resource URL parses here. A plain
    // file path makes new URL throw MalformedURLException.
    URL url = new URL(filespec);
    url = new URL(aUrlProtocol + ":" + "file:" + url.getFile());
    out.println("<br> <b> URL with " + aUrlProtocol + " : </b>" + url.toString());

    out.println("<BR> <b> Content: </b> <BR>");
    // The caller owns the returned stream, and printFileContent closes it.
    return url.openStream();

  }

  public void printFileContent(InputStream anInputStream, PrintWriter out)
      throws IOException {
    try {
      //We associate the InputStream with a DataInputStream 
      DataInputStream din = new DataInputStream(anInputStream);

      //To read contents storing it on a StringBuffer
      StringBuffer sb = new StringBuffer();

      try {
        String line = null;

        //We read lines until we reach the End Of File of the source
        while ((line = din.readLine()) != null) {
          // readLine strips line terminators, so each line gets a newline added back before
          // buffering.
          sb.append(line + "\n");
        }
      }//end try
      catch (Exception ex) {
        ex.getMessage();
      }//end catch

      finally {
        //release resources
        try {
          // The stream is closed whether reading finished or failed. A failed close is ignored so
          // the text read so far is still printed.
          anInputStream.close();
        }
        catch (Exception ex) {
          
        }
        //end try/catch
      }//end finally

      //We print the content of the StringBuffer to the response
      out.println(sb.toString());
    }//end try
    catch (Exception e) {
      out.println("File input error:");
      out.println(e.toString());
    }//end catch
  }

}
