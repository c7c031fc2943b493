/*
 * Builds the library paths and PKCS#11 configuration text for several token drivers, along with
 * the service endpoints, the expected version and other shared constants. The static configs that
 * depend only on the SystemRoot environment variable are fixed when the class loads. The mToken
 * paths and configs are static fields filled in by the constructor, so they stay empty strings
 * until a UtilityWindow has been created. Start compares VERSION with the text served at
 * CHECK_VERSION.
 */
package mycert.utility;

import java.io.File;

import javax.swing.JOptionPane;

public class UtilityWindow {

    /**
     * Each construction resets this from user.dir before appending, so building the object twice
     * does not add a second suffix.
     */
    public static String libpath = "";
    public static String libpath1 = "";
    public static String pkcs11nativeLibraryMToken = "";
    public static String oldpkcs11nativeLibraryMToken = "";

    /**
     * Empty until the constructor runs; it differs from OLD_CONFIG_MTOKEN only in its library
     * path.
     */
    public static String CONFIG_MTOKEN = "";
    public static String OLD_CONFIG_MTOKEN = "";

    public UtilityWindow() {

        // Picks the bundled mToken PKCS#11 libraries according to where Java is installed.
        libpath = System.getProperty("user.dir");
        libpath1 = System.getProperty("user.dir");
        // A Program Files (x86) folder is taken to mean 64-bit Windows; the JVM's own bitness is
        // checked separately through os.arch.
        boolean is64bit = (new File("C:\\Program Files (x86)")).exists();
        if (is64bit) {
            // The 32-bit folder is tested first. If both Java folders exist, the running JVM's
            // bitness chooses the DLLs.
            if ((new File("C:\\Program Files (x86)\\Java")).exists() && !(System.getProperty("os.arch").endsWith("64") && (new File("C:\\Program Files\\Java")).exists())) {
                // Example: with both Java folders present, a 64-bit JVM reports amd64, the test
                // fails and the 64-bit names are chosen; a 32-bit JVM reports x86 and lands here.
                libpath += "\\lib\\cryptoida_pkcs11_f3_32.dll";
                libpath1 += "\\lib\\cryptoida_pkcs11_32.dll";
            } else if ((new File("C:\\Program Files\\Java")).exists()) {
                libpath += "\\lib\\cryptoida_pkcs11_f3.dll";
                libpath1 += "\\lib\\cryptoida_pkcs11.dll";
            } else {
                // Reached when neither Java folder exists; exit ends the process, so the config
                // strings are never built.
                JOptionPane.showMessageDialog(null, "Java Runtime not installed in your system,\nKindly download java runtime from signvendor.example", "Java Runtime not found error", JOptionPane.ERROR_MESSAGE);

                System.exit(0);
            }

        } else if ((new File("C:\\Program Files\\Java")).exists()) {
            libpath += "\\lib\\cryptoida_pkcs11_f3_32.dll";
            libpath1 += "\\lib\\cryptoida_pkcs11_32.dll";
        } else {
            libpath += "\\lib\\cryptoida_pkcs11_f3_32.dll";
            libpath1 += "\\lib\\cryptoida_pkcs11_32.dll";

            JOptionPane.showMessageDialog(null, "Java Runtime not installed in your system,\nKindly download java runtime from signvendor.example", "Java Runtime not found error", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }

        pkcs11nativeLibraryMToken = libpath;
        oldpkcs11nativeLibraryMToken = libpath1;

        CONFIG_MTOKEN = "name=mToken\n"
                + "library = " + pkcs11nativeLibraryMToken + "\n"
                + "attributes = compatibility\n"
                + "attributes(*, *, *) = {\n"
                + "CKA_TOKEN = true\n"
                + "CKA_LABEL=true\n"
                + "}\n"
                + "showInfo=true\n"
                + "slot=0";

        OLD_CONFIG_MTOKEN = "name=mToken\n"
                + "library = " + oldpkcs11nativeLibraryMToken + "\n"
                + "attributes = compatibility\n"
                + "attributes(*, *, *) = {\n"
                + "CKA_TOKEN = true\n"
                + "CKA_LABEL=true\n"
                + "}\n"
                + "showInfo=true\n"
                + "slot=0";

    }

    /**
     * Static initializers run in textual order, so this must stay above the paths that read it; if
     * SystemRoot is unset, getenv returns null and each path begins with the text null.
     */
    public static String SystemRootDir = System.getenv("SystemRoot");
    public static final String pkcs11nativeLibraryProxKey = UtilityWindow.SystemRootDir + "\\System32\\Watchdata\\PROXKey CSP India V3.0\\wdpkcs.dll";
    public static final String oldpkcs11nativeLibraryEpass = UtilityWindow.SystemRootDir + "\\System32\\eps2003csp11v2.dll";
    public static final String pkcs11nativeLibraryEpass = UtilityWindow.SystemRootDir + "\\System32\\HYP2003csp11IND.dll";
    public static final String pkcs11nativeLibraryInnaIT = UtilityWindow.SystemRootDir + "\\System32\\InnaITPKCS11Driver.dll";

    public static final String CONFIG_PROXKEY = "name=Watchdata\n"
            + "library=" + pkcs11nativeLibraryProxKey + "\n"
            + "attributes = compatibility\n"
            + "attributes(*, *, *) = {\n"
            + "CKA_TOKEN = true\n"
            + "CKA_LABEL=true\n"
            + "}\n"
            + "showInfo=true";

    /**
     * CONFIG_EPASS and OLD_CONFIG_EPASS differ only in their library path, and unlike
     * CONFIG_PROXKEY they set only CKA_TOKEN.
     */
    public static final String CONFIG_EPASS = "name=ePass2003\n"
            + "library=" + pkcs11nativeLibraryEpass + "\n"
            + "attributes = compatibility\n"
            + "attributes(*,*,*)=\n"
            + "{\n"
            + "CKA_TOKEN=true\n"
            + "}\n"
            + "showInfo=true";

    public static final String OLD_CONFIG_EPASS = "name=ePass2003\n"
            + "library=" + oldpkcs11nativeLibraryEpass + "\n"
            + "attributes = compatibility\n"
            + "attributes(*,*,*)=\n"
            + "{\n"
            + "CKA_TOKEN=true\n"
            + "}\n"
            + "showInfo=true";

    public static final String CONFIG_InnaIT = "name=InnaIt\n"
            + "library=" + pkcs11nativeLibraryInnaIT + "\n"
            + "showInfo=true\n"
            + "attributes(*, *, *) = {\n"
            + "CKA_TOKEN = true\n"
            + "}";

    public static final String BASE_URL = "https://api.certvendor.example/";

    /**
     * These paths have no leading slash, and BASE_URL ends with one; DOWNLOAD_URL and
     * DOWNLOAD_URL_PFX hold the same path.
     */
    public static final String LOGIN_URL = "Application/GetSignedData";
    public static final String DOWNLOAD_URL = "Application/SaveCsrRequest";
    public static final String DOWNLOAD_URL_PFX = "Application/SaveCsrRequest";
    /**
     * This is read once, when the class loads, so a checkversion.url system property must be set
     * before then; otherwise the default URL is used.
     */
    public static final String CHECK_VERSION = System.getProperty("checkversion.url", "https://api.certvendor.example/Application/checkversion");

    public static final String SIGNINGCERTIFICATE = "xDoc Signing Token Procedure";
    public static final String ENCRYPTIONCERTIFICATE = "xdd Encryption Token Procedure";

    /**
     * Start joins the response lines with no separator and requires an exact match with this
     * string; any other text makes it exit.
     */
    public static final String VERSION = "1.5";

    public static final String SR_PROXKEY = "WD";
    public static final String SR_EPASS = "HS";
    public static final String SR_MTOKEN = "CL";
    public static final String SR_InnaIT = "PR";

    public static final String DEF_INNAIT_SS = "123456";
    public static final String DEF_PROXKEY_PASS = "123456";
    public static final String DEF_EPASS_PASS = "12345678";
    public static final String DEF_MTOKEN_PASS = "12345678";
   
}
