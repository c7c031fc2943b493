/*
 * Creates empty folders whose names match the Windows Java install paths, then builds a
 * UtilityWindow for each of three layouts: only the x86 Java folder, only the 64-bit one, and
 * both. After each construction it checks the static library paths and the two config strings.
 */
package mycert.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

// Runs in surefire's workingDirectory (target/work), where the "C:\..." names are plain folders.
class UtilityWindowTest {

	private final File programFilesX86 = new File("C:\\Program Files (x86)");
	private final File programFilesX86Java = new File("C:\\Program Files (x86)\\Java");
	private final File programFilesJava = new File("C:\\Program Files\\Java");

	@Test
	void choosesMTokenLibrariesForWhereJavaIsInstalled() {
		try {
			// mkdir returns false if the folder already exists or its parent is missing, so
			// leftovers from an earlier run fail here.
			assertTrue(programFilesX86.mkdir() && programFilesX86Java.mkdir());
			new UtilityWindow();
			assertChosen("cryptoida_pkcs11_f3_32.dll", "cryptoida_pkcs11_32.dll");

			assertTrue(programFilesX86Java.delete() && programFilesJava.mkdir());
			new UtilityWindow();
			assertChosen("cryptoida_pkcs11_f3.dll", "cryptoida_pkcs11.dll");

			// Both installed: the libraries must match the running JVM, 64-bit here.
			assertTrue(programFilesX86Java.mkdir());
			new UtilityWindow();
			assertChosen("cryptoida_pkcs11_f3.dll", "cryptoida_pkcs11.dll");
		} finally {
			// Children are deleted before the parent because File.delete fails on a non-empty
			// folder.
			programFilesX86Java.delete();
			programFilesJava.delete();
			programFilesX86.delete();
		}
	}

	private void assertChosen(String library, String oldLibrary) {
		String lib = System.getProperty("user.dir") + "\\lib\\";
		assertEquals(lib + library, UtilityWindow.pkcs11nativeLibraryMToken);
		assertEquals(lib + oldLibrary, UtilityWindow.oldpkcs11nativeLibraryMToken);
		// The check includes the trailing newline, so the library setting must end its line.
		assertTrue(UtilityWindow.CONFIG_MTOKEN.contains("library = " + lib + library + "\n"));
		assertTrue(UtilityWindow.OLD_CONFIG_MTOKEN.contains("library = " + lib + oldLibrary + "\n"));
	}

}
