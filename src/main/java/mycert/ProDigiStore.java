package mycert;

import java.util.logging.Logger;

/**
 * The program's start, and the logger that Start writes to.
 */
public class ProDigiStore {

	public static final Logger log = Logger.getLogger(ProDigiStore.class.getName());

	public static void main(String args[]) {
		// Swing windows are built on the event dispatch thread, not on main.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				new Start().setVisible(true);
			}
		});
	}

}
