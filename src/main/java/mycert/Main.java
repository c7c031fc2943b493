package mycert;

/**
 * Main window, opened by Start once the server's version matches.
 */
public class Main extends javax.swing.JFrame {

	/**
	 * Creates new form Main
	 */
	public Main() {
		initComponents();
		// Centers the window on screen; it must follow initComponents, whose setSize gives the
		// size to center.
		this.setLocationRelativeTo(null);
	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setTitle("Security");
		setIconImage(new javax.swing.ImageIcon(getClass().getResource("/mycert/image/icon.png")).getImage());
		setSize(new java.awt.Dimension(800, 600));
	}

	// Variables declaration
	// End of variables declaration

}
