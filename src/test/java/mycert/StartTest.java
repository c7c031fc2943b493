/*
 * Checks that the program's start-up version check opens the main window. A local HTTP server
 * answers the version request with UtilityWindow.VERSION, the program is launched, and the open
 * frames are polled until a visible Main and a disposed Start are both seen.
 */
package mycert;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import mycert.utility.UtilityWindow;

class StartTest {

	@Test
	void matchingVersionOpensMainAndClosesStart() throws Exception {
		// Port 0 lets the system choose a free port, which getAddress reads back when the URL is
		// built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Application/checkversion", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				byte[] body = UtilityWindow.VERSION.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		// Read once, when UtilityWindow loads: set before the program starts.
		System.setProperty("checkversion.url",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/Application/checkversion");
		try {
			ProDigiStore.main(new String[0]);
			boolean mainShown = false;
			boolean startClosed = false;
			// Polls at most 200 times, 100 ms apart (about 20 seconds), and stops early once both
			// conditions hold.
			for (int i = 0; i < 200 && !(mainShown && startClosed); i++) {
				Thread.sleep(100);
				// Both flags are reset on each pass, so they must hold in the same scan of the
				// frames.
				mainShown = false;
				startClosed = false;
				for (Frame frame : Frame.getFrames()) {
					mainShown |= frame instanceof Main && frame.isVisible();
					// A frame that is only hidden stays displayable; dispose makes it
					// undisplayable.
					startClosed |= frame instanceof Start && !frame.isDisplayable();
				}
			}
			assertTrue(mainShown, "Main window is shown");
			assertTrue(startClosed, "Start is disposed");
		} finally {
			// A delay of 0 stops the server at once, whether the test passed or failed.
			server.stop(0);
		}
	}

}
