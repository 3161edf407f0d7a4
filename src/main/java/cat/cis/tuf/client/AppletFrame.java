package cat.cis.tuf.client;

import java.applet.Applet;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/** Does a browser's part for the applet class named by the first argument: a window that runs and shows it. */
public class AppletFrame {
    public static void main(String[] args) throws Exception {
        // args[0] must name an Applet subclass with a public no-argument constructor; with no
        // argument this throws ArrayIndexOutOfBoundsException.
        final Applet applet = (Applet) Class.forName(args[0]).newInstance();
        JFrame frame = new JFrame(args[0]);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        // init runs before the applet is shown and start only after the frame is visible, in the
        // order a browser uses.
        applet.init();
        frame.getContentPane().add(applet);
        frame.pack();
        frame.setVisible(true);
        applet.start();
    }
}
