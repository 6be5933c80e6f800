/*
 * A stand-in for the browser that hosts the applets; it is not part of the program. No browser
 * that runs applets can be had, so this does the host's part: it creates the applet named on the
 * command line, hands it the name=value pairs as the page's parameters, runs init() and start(),
 * and shows it in a window with a status line under it.
 *
 *   java -cp target/classes AppletHost ChemEqnViewer 'eqn=Ba(NO3)2' fontSize=24
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppletHost extends Frame implements AppletStub, AppletContext {
	final Map<String, String> parameters = new HashMap<>();
	final Label status = new Label();
	Applet applet;
	boolean active;

	public static void main(String[] args) throws Exception {
		start(args);
	}

	/**
	 * Opens the window and starts the applet in it, as a page with that applet tag would.
	 */
	static AppletHost start(String... args) throws Exception {
		AppletHost host = new AppletHost();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			host.parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		host.applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		// All on the event thread, so that the applet's first paint comes after the last layout.
		EventQueue.invokeAndWait(host::run);
		return host;
	}

	AppletHost() {
		setLayout(new BorderLayout());
		add(status, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
	}

	void run() {
		setTitle(applet.getClass().getName());
		applet.setStub(this);
		applet.setVisible(false);
		add(applet, BorderLayout.CENTER);
		applet.setSize(size("width", 400), size("height", 300));
		applet.setPreferredSize(applet.getSize());
		// The window is shown before init, since the applets draw with getGraphics() there.
		pack();
		setVisible(true);
		applet.init();
		applet.start();
		active = true;
		applet.setVisible(true);
		pack();
	}

	int size(String name, int otherwise) {
		String value = parameters.get(name);
		return value == null ? otherwise : Integer.parseInt(value);
	}

	public boolean isActive() {
		return active;
	}

	public URL getDocumentBase() {
		// A browser gives the page's URL here; this stub gives null.
		return null;
	}

	public URL getCodeBase() {
		return null;
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		applet.setPreferredSize(new Dimension(width, height));
		pack();
	}

	public void showStatus(String text) {
		status.setText(text);
		System.out.println(text);
	}

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Image getImage(URL url) {
		return null;
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.emptyEnumeration();
	}

	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}
