/*
 * Provides a Swing test client that sends one HTTP request to a servlet and shows the reply. The
 * top panel collects the protocol, server, web app and servlet names, plus a key/value parameter
 * table. The bottom panel holds the method choice, the Execute button and a read-only result area.
 * Each component is created lazily by its getter and then reused, so the layout and execute() read
 * the same instances. execute() connects on the fixed port, builds the path from getFile(), sends
 * the table's parameters in the chosen form and expects a ServerResponse back.
 */
package cat.cis.tuf.examples.http;

import cat.cis.tuf.client.http.HTTPConnection;
import cat.cis.tuf.client.http.HTTPResponse;
import cat.cis.tuf.common.http.ServerRequest;
import cat.cis.tuf.common.http.ServerResponse;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class A2STestApplet extends JApplet {

  /**
   * Scheme passed to HTTPConnection.getConnection; like the other component fields, it stays null
   * until its getter first creates it.
   */
  private JComboBox   protocol;

  private JTextField  webapp;
  private JTextField  server;
  private JTextField  servlet;
  private JTextField  port;
  private JComboBox   method;
  private JTextArea   result;

  private JTable             paramTable;
  /**
   * Rows of this model are the request parameters: column 0 is the key and column 1 is the value.
   */
  private DefaultTableModel  tableModel;

  /**
   * Wraps comp in a panel with a caption label above it; setLabelFor ties the label to comp for
   * accessibility and mnemonics.
   */
  private static JComponent createField(String text, JComponent comp) {

    JPanel p = new JPanel(new BorderLayout());

    JLabel label = new JLabel(text);
    label.setBorder(new EmptyBorder(2, 2, 2, 2));
    label.setLabelFor(comp);
    p.add(label, BorderLayout.NORTH);
    p.add(comp, BorderLayout.CENTER);

    return p;

  }

  /**
   * Returns the text to display: the ServerResponse data through String.valueOf, or the
   * exception's string if any step fails, including a reply that is not a ServerResponse, so it
   * never throws.
   */
  private Object execute(String method) {

    try {
      HTTPConnection conn = HTTPConnection.getConnection(getProtocol().getSelectedItem().toString(), getServer().getText(), getPort());
      conn.setApplet(this);
      HTTPResponse res = null;
      // POST-DATA sends the parameters inside a serialized ServerRequest, POST sends them as form
      // fields, and any other name falls through to GET.
      if (method.equals("POST-DATA")) {
        res = conn.doPost(getFile(), getRequestData());
      } else if (method.equals("POST")) {
        res = conn.doPost(getFile(), (Map)getParameters());
      } else {
        res = conn.doGet(getFile(), getParameters());
      }
      ServerResponse sr = (ServerResponse)res.getResponse();
      return String.valueOf(sr.getData());
    } catch (Exception ex) {
      return String.valueOf(ex);
    }

  }

  private JComponent getBottom() {

    JPanel bottom = new JPanel(new BorderLayout());

    JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JButton execute = new JButton("Execute");
    execute.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        // The method combo is read at click time, so a new choice applies to the next click.
        Object val = execute(getMethod().getSelectedItem().toString());
        getResult().setText(String.valueOf(val));
      }
    });
    p1.add(getMethod());
    p1.add(execute);

    JPanel p2 = new JPanel(new BorderLayout());
    p2.add(createField("Results", new JScrollPane(getResult())));

    bottom.add(p1, BorderLayout.NORTH);
    bottom.add(p2, BorderLayout.CENTER);

    return bottom;

  }

  /**
   * Example: web app "demo" and servlet "Foo" give "/demo/servlet/Foo"; an empty web app field
   * gives "/servlet/Foo".
   */
  private String getFile() {
    StringBuffer file = new StringBuffer();
    String app = getWebApp().getText();
    if (app != null && app.length() > 0) {
      file.append('/');
      file.append(app);
    }
    file.append("/servlet/");
    file.append(getServlet().getText());
    return file.toString();
  }

  private JComboBox getMethod() {
    if (method == null) {
      method = new JComboBox(new Object[] {"GET", "POST", "POST-DATA"});
    }
    return method;
  }

  /**
   * Rows with a null key or value are skipped, but rows added by the button hold empty strings and
   * are kept. A repeated key keeps the value from the last row that has it.
   */
  private Hashtable getParameters() {
    Hashtable parameters = new Hashtable();
    int count = getTableModel().getRowCount();
    for (int i = 0; i < count; i++) {
      Object key = getTableModel().getValueAt(i, 0);
      Object value = getTableModel().getValueAt(i, 1);
      if (key != null && value != null) {
        parameters.put(key, value);
      }
    }
    return parameters;
  }

  private JTable getParamTable() {
    if (paramTable == null) {
      paramTable = new JTable(getTableModel());
    }
    return paramTable;
  }

  private int getPort() {
    // The port is fixed, because the UI has no field for it.
    return 8080;
  }

  private JComboBox getProtocol() {
    if (protocol == null) {
      protocol = new JComboBox(new Object[] {"http", "https"});
    }
    return protocol;
  }

  private Serializable getRequestData() {

    ServerRequest req = new ServerRequest();
    req.setData(getParameters());
    return req;

  }

  private JTextArea getResult() {
    if (result == null) {
      result = new JTextArea();
      result.setEditable(false);
    }
    return result;
  }

  private JTextField getServer() {
    if (server == null) {
      server = new JTextField("localhost", 15);
    }
    return server;
  }

  private JTextField getServlet() {
    if (servlet == null) {
      servlet = new JTextField("cat.cis.tuf.examples.http.A2STestServlet", 25);
    }
    return servlet;
  }

  private DefaultTableModel getTableModel() {
    if (tableModel == null) {
      tableModel = new DefaultTableModel();
      tableModel.setColumnIdentifiers(new Object[] {"Key", "Value"});
      // The table starts with one row, value=date, which asks the example servlet for the date
      // alone.
      tableModel.addRow(new Object[] {"value", "date"});
    }
    return tableModel;
  }

  private JComponent getTop() {

    JPanel top = new JPanel(new BorderLayout());

    JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    p1.add(createField("Protocol", getProtocol()));
    p1.add(createField("Server", getServer()));
    p1.add(createField("Web App", getWebApp()));
    p1.add(createField("Servlet", getServlet()));

    JPanel p2 = new JPanel(new BorderLayout());
    p2.add(createField("Parameters", new JScrollPane(getParamTable())));

    JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JButton addParam = new JButton("Add Parameter");
    JButton delParam = new JButton("Delete Parameter(s)");
    addParam.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        getTableModel().addRow(new Object[] {"", ""});
      }
    });
    delParam.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        int[] rows = getParamTable().getSelectedRows();
        if (rows == null) {
          return;
        }
        // Removing from the highest index down keeps each index still to be removed valid; for a
        // selection {1, 3}, row 3 goes first, then row 1.
        Arrays.sort(rows);
        for (int i = rows.length - 1; i >= 0; i--) {
          getTableModel().removeRow(rows[i]);
        }
      }
    });
    p3.add(addParam);
    p3.add(delParam);

    top.add(p1, BorderLayout.NORTH);
    top.add(p2, BorderLayout.CENTER);
    top.add(p3, BorderLayout.SOUTH);

    return top;

  }

  private JTextField getWebApp() {
    if (webapp == null) {
      webapp = new JTextField(10);
    }
    return webapp;
  }

  public void init() {
    super.init();
    // Stacks the connection and parameter panel above the method and result panel in a vertical
    // split pane.
    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getTop(), getBottom());
    getContentPane().add(splitPane);
  }

}
