package mycert;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import mycert.utility.UtilityWindow;
import mycert.view.ProgressDialog;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * Splash window whose constructor starts the version check at once; "Get Started >" only starts it
 * again.
 */
public class Start extends javax.swing.JFrame {

	/**
	 * Creates new form Start
	 */
	public Start() {
		initComponents();
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		try {
			// Keeps the frame hidden while loading() runs, so only the progress dialog shows
			// during the check.
			this.setVisible(false);
			loading();

		} catch (Exception ex) {
			// loading() only queues the dialog and starts a thread, so this catch sees errors from
			// doing that, not from the HTTP check.
			System.out.println(ex.toString());
		}

	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jButton2 = new javax.swing.JButton();
		jButton1 = new javax.swing.JButton();
		jLabel1 = new javax.swing.JLabel();
		// Closing this frame ends the whole JVM, including any check still running.
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setIconImage(new javax.swing.ImageIcon(getClass().getResource("/mycert/image/icon.png")).getImage());
		setUndecorated(true);
		// AbsoluteLayout places each child by (x, y, width, height) in the constraints passed to
		// add().
		getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jButton2.setBackground(new java.awt.Color(0, 153, 153));
		jButton2.setFont(new java.awt.Font("Yu Gothic Medium", 1, 18));
		jButton2.setForeground(new java.awt.Color(255, 51, 51));
		jButton2.setText("Exit X");
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});
		getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 20, 20, 10));

		jButton1.setBackground(new java.awt.Color(0, 153, 153));
		jButton1.setFont(new java.awt.Font("Wide Latin", 1, 24)); // NOI18N
		jButton1.setForeground(new java.awt.Color(255, 255, 255));
		jButton1.setText("Get Started >");
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 80, 20));
		getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 20, 20));

		pack();
	}

	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		System.exit(0);
	}

	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

		// Runs the whole check again, with a new dialog and a new thread, while any earlier
		// check may still be running.
		loading();

	}

	// Variables declaration
	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton2;
	private javax.swing.JLabel jLabel1;
	// End of variables declaration

	// Shows a progress dialog while the server's version is checked; on a match
	// the main window opens, otherwise the application exits.
	private void loading() {

		// The dialog is modal, so setVisible(true) blocks whichever thread calls it; that is why
		// it is shown by a queued event on the event thread, ahead of the event that closes it.
		final ProgressDialog pd = new ProgressDialog(this, true);
		pd.setLocationRelativeTo(this);
		java.awt.EventQueue.invokeLater(new Runnable() {

			@Override
			public void run() {
				pd.setVisible(true);
			}
		});
		// Does the network check off the event thread, so the blocking request does not freeze the
		// interface.
		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					CloseableHttpClient client = HttpClientBuilder.create().build();

					// CHECK_VERSION is an absolute URL and does not go through BASE_URL.
					HttpGet get = new HttpGet(UtilityWindow.CHECK_VERSION);
					HttpResponse response = client.execute(get);

					BufferedReader br = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

					StringBuffer buff = new StringBuffer();
					String line;

					// readLine() drops the line breaks, so a reply of "1.5\n" becomes "1.5". A
					// reply of "1.5\r\n" also becomes "1.5". A reply spread over several lines is
					// joined into one string.
					while ((line = br.readLine()) != null) {
						buff.append(line);

					}
					line = buff.toString();
					br.close();
					client.close();
					System.out.println(line);

					// The comparison is exact and case-sensitive. Surrounding spaces, quotes or a
					// newer version number all count as a mismatch and end the program.
					if (!line.equals(UtilityWindow.VERSION)) {

						Logger.getLogger(Start.class.getName()).log(Level.SEVERE, "Error in ProDigiStore : " + line);
						ProDigiStore.log.severe("Error in ProDigiStore  " + line);

						// This dialog is modal and blocks this thread. The browser opens and the
						// app exits only after the user dismisses it.
						JOptionPane.showMessageDialog(Start.this,
								"You have to download update from https://signvendor.example/download-utility/",
								"Error Message", JOptionPane.ERROR_MESSAGE);
						if (Desktop.isDesktopSupported()) {
							try {
								URI uri = new URI("https://signvendor.example/download-utility/");
								Desktop.getDesktop().browse(uri);
							} catch (Exception e) {
							}
						}
						pd.setVisible(false);
						pd.dispose();
						System.exit(0);
					}

				} catch (Exception ex) {
					Logger.getLogger(Start.class.getName()).log(Level.SEVERE, "Error in ProDigiStore " + ex);
					ProDigiStore.log.warning("Error in ProDigiStore " + ex);
					System.out.println(ex);

					JOptionPane.showMessageDialog(Start.this,
							"Internet Error, your internet proxy connection goes to slow down ", "Error Message",
							JOptionPane.ERROR_MESSAGE);

					pd.setVisible(false);
					pd.dispose();
					System.exit(0);

				}

				// This runs only when the reply matched VERSION, because both other paths end in
				// System.exit(0).
				java.awt.EventQueue.invokeLater(new Runnable() {

					@Override
					public void run() {
						Main mm = new Main();
						pd.setVisible(false);
						pd.dispose();
						mm.setVisible(true);
						Start.this.dispose();
					}
				});

			}
		});
		th.start();

	}

}
