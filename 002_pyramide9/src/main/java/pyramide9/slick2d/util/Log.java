/*
 * Prints log lines tagged by level: info and warnings go to standard output, errors to standard
 * error.
 */
package pyramide9.slick2d.util;

/**
 * Console logging.
 */
public final class Log {
	private Log() {
	}

	public static void info(String message) {
		System.out.println("INFO: " + message);
	}

	public static void warn(String message) {
		System.out.println("WARN: " + message);
	}

	public static void error(String message) {
		System.err.println("ERROR: " + message);
	}
}
