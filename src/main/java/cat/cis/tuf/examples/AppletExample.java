/*
 * An AWT applet that looks up a directory person by the logon id typed into one text field, shows
 * that person in a read-only field, and sends them a fixed e-mail. Each component is built lazily
 * by its getter and cached in a field, so init, the listener and doStuff all work on the same
 * instances. A button click goes through IvjEventHandler to connEtoC1 and then to doStuff. main
 * hosts the applet in a Frame. Errors are printed to standard output by handleException.
 */
package cat.cis.tuf.examples;

import cat.cis.tuf.common.directory.CWSPerson;
import cat.cis.tuf.common.email.EMailDocument;
import cat.cis.tuf.common.logging.EventDispatcher;
import cat.cis.tuf.common.logging.FatalEvent;
import cat.cis.tuf.common.util.Counter;

import java.awt.Frame;

public class AppletExample extends java.applet.Applet {
	private java.awt.Button ivjButton2 = null;
	/**
	 * One listener instance, registered on the button by initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Label ivjLabel1 = null;
	private java.awt.TextField ivjTextField1 = null;
	private java.awt.TextField ivjTextField2 = null;
	/**
	 * Forwards button actions to the connection methods.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			// Identity comparison works because getButton2 returns the cached button once it has
			// been created.
			if (e.getSource() == AppletExample.this.getButton2()) 
				connEtoC1(e);
		}
	}
	private void connEtoC1(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.doStuff();
		}
		catch (java.lang.Throwable ivjExc)
		{
			// Every Throwable from doStuff, including lookup and mail failures, is printed and the
			// applet keeps running.
			handleException(ivjExc);
		}
	}
	private void doStuff() throws Exception
	{
		// The reference is discarded, so any effect comes from the FatalEvent constructor itself.
		new FatalEvent("tuf", Counter.getNext(), "StandaloneApplicationExample", "doStuff", "This is just an example.");
		// The typed text is passed exactly as entered, without trimming.
		CWSPerson p = new CWSPerson(getTextField1().getText());
		getTextField2().setText(p.toString());
		EMailDocument mail = new EMailDocument(p.getEmailId(), p, "Here is the subject", "And here is the message content");
		mail.send();
	}
	/**
	 * Gets the appletInfo property (java.lang.String) value.
	 *
	 * @return String
	 *
	 * @see #getAppletInfo
	 */
	public String getAppletInfo()
	{
		return "AppletExample\n"+
			"\n"+
			"PUT DESCRIPTION HERE\n"+
			"\n"+
			"@author Jane Doe, CIS ADE Implementation\n"+
			"@version 1.5.0 (1/11/2002 9:37:15 AM)\n";
	}
	private java.awt.Button getButton2()
	{
		// The component is created only on the first call, so init and the event handler share one
		// instance.
		if (ivjButton2 == null)
		{
			try
			{
				ivjButton2 = new java.awt.Button();
				ivjButton2.setName("Button2");
				// Absolute x, y, width and height take effect because init sets a null layout.
				ivjButton2.setBounds(146, 107, 126, 23);
				ivjButton2.setLabel("Execute Test");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButton2;
	}
	private java.awt.Label getLabel1()
	{
		if (ivjLabel1 == null)
		{
			try
			{
				ivjLabel1 = new java.awt.Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setText("CWS Logon id:");
				ivjLabel1.setBounds(13, 16, 94, 23);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}
	private java.awt.TextField getTextField1()
	{
		if (ivjTextField1 == null)
		{
			try
			{
				ivjTextField1 = new java.awt.TextField();
				ivjTextField1.setName("TextField1");
				ivjTextField1.setBounds(112, 14, 166, 29);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTextField1;
	}
	private java.awt.TextField getTextField2()
	{
		if (ivjTextField2 == null)
		{
			try
			{
				ivjTextField2 = new java.awt.TextField();
				ivjTextField2.setName("TextField2");
				ivjTextField2.setBounds(11, 65, 399, 29);
				// Not editable keeps the field as output only, while staying enabled keeps it from
				// being greyed out.
				ivjTextField2.setEditable(false);
				ivjTextField2.setEnabled(true);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTextField2;
	}
	private void handleException(Throwable exception)
	{
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	public void init()
	{
		try
		{
			super.init();
			setName("AppletExample");
			// With no layout manager, each component is placed only by its own setBounds.
			setLayout(null);
			setSize(426, 161);
			// The name passed as a constraint has no effect on placement, because there is no
			// layout manager to receive it.
			add(getLabel1(), getLabel1().getName());
			add(getButton2(), getButton2().getName());
			add(getTextField1(), getTextField1().getName());
			add(getTextField2(), getTextField2().getName());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void initConnections() throws java.lang.Exception
	{
		getButton2().addActionListener(ivjEventHandler);
	}
	private void initialize()
	{
		EventDispatcher.getCurrent().initialize();
	}
	/**
	 * Runs the applet inside a frame.
	 * @param args String[]
	 */
	public static void main(String[] args)
	{
		try
		{
			Frame frame = new Frame();
			// Beans.instantiate creates the applet and calls its init, so getSize already returns
			// the 426 x 161 set there.
			Class iiCls = Class.forName("cat.cis.tuf.examples.AppletExample");
			ClassLoader iiClsLoader = iiCls.getClassLoader();
			AppletExample aAppletExample =
				(AppletExample) java.beans.Beans.instantiate(iiClsLoader, "cat.cis.tuf.examples.AppletExample");
			frame.add("Center", aAppletExample);
			frame.setSize(aAppletExample.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter(){
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Closing the window ends the whole JVM.
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// The insets are read after show, once the frame is displayed, and are added so the
			// client area still fits the applet, e.g. insets 4, 4, 23, 4 turn 426 x 161 into 434 x
			// 188.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
				+ insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of java.applet.Applet");
			exception.printStackTrace(System.out);
		}
	}
	public void paint(java.awt.Graphics g)
	{
		super.paint(g);
	}
}
