package mycert.view;

/**
 * Modal dialog that Start shows while it checks the server's version.
 */
public class ProgressDialog extends javax.swing.JDialog {

	/**
	 * Creates new form ProgressDialog
	 */
	public ProgressDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jProgressBar1 = new javax.swing.JProgressBar();

		// Indeterminate: nothing here ever sets a value, so the bar only animates.
		jProgressBar1.setIndeterminate(true);
		getContentPane().add(jProgressBar1, java.awt.BorderLayout.CENTER);

		// Without pack the dialog opens at zero size.
		pack();
	}

	// Variables declaration
	private javax.swing.JProgressBar jProgressBar1;
	// End of variables declaration

}
