/*
 * Null-tolerant string checks, lenient number parsing with defaults, and URI comparison.
 * compareURIs builds on getPort and getUriPath, which normalize default ports and one trailing
 * slash so equivalent addresses compare equal.
 */
package com.wellato.api.util;

import com.wellato.mobilefabric.fendenor.Logger;

import java.net.URI;

import org.apache.commons.lang3.StringUtils;

public final class CommonUtils {

	private static final Logger LOGGER = Logger.getLogger(CommonUtils.class);

	public static boolean isNullOrEmpty(String valueToCheck) {

		return (valueToCheck == null) || ("".equals(valueToCheck)); //$NON-NLS-1$
	}

	public static boolean isNullOrBlank(String valueToCheck) {

		// Unlike isNullOrEmpty, whitespace-only input such as "  " counts here, because the value
		// is trimmed first.
		return (valueToCheck == null) || ("".equals(valueToCheck.trim())); //$NON-NLS-1$
	}

	public static int asInt(String stringValue, int defaultValue) {

		int intValue = defaultValue;

		try {
			// The value is not trimmed before parsing, so " 7 " throws and, like "4x", yields the
			// default after a warning; null or blank returns the default without logging.
			if (!isNullOrBlank(stringValue)) {
				intValue = Integer.parseInt(stringValue);
			}
		} catch (NumberFormatException e) {
			LOGGER.W().warnLog(Logger.T, "Number format Exception while parsing {}", stringValue);
			LOGGER.W().warnLog(Logger.T, "{}", e);
		}

		return intValue;
	}

	public static double asDouble(String stringValue, double defaultValue) {

		double doubleValue = defaultValue;

		try {

			if (!isNullOrBlank(stringValue)) {
				doubleValue = Double.parseDouble(stringValue);
			}

		} catch (NumberFormatException e) {
			LOGGER.W().warnLog(Logger.T, "Number format Exception while parsing {}", stringValue);
			LOGGER.W().warnLog(Logger.T, "{}", e);
		}

		return doubleValue;
	}

	public static long asLong(String stringValue, long defaultValue) {

		long longValue = defaultValue;

		try {

			if (!isNullOrBlank(stringValue)) {
				longValue = Long.parseLong(stringValue);
			}

		} catch (NumberFormatException e) {
			LOGGER.W().warnLog(Logger.T, "Number format Exception while parsing {}", stringValue);
			LOGGER.W().warnLog(Logger.T, "{}", e);
		}

		return longValue;
	}

	public static String removeFSlashFromEnd(String input) {
		if (!isNullOrBlank(input)) {
			// Only one trailing slash is removed, so "a//" becomes "a/"; a lone "/" becomes the
			// empty string.
			if (input.endsWith("/")) {
				input = input.substring(0, input.length() - 1);
			}
		}
		return input;
	}

	private static String getUriPath(URI uri) {
		if (uri != null && StringUtils.isNotEmpty(uri.getPath())) {
			String path = uri.getPath();
			int pathLength = path.length();
			if (path.endsWith("/")) {
				// Strip the trailing slash
				return path.substring(0, pathLength - 1);
			}

			return path;
		}

		return "";
	}

	public static boolean compareURIs(URI uri1, URI uri2) {
		if (uri1 == null || uri2 == null) {
			return false;
		}

		return StringUtils.equalsIgnoreCase(uri1.getScheme(), uri2.getScheme())
				&& StringUtils.equalsIgnoreCase(uri1.getHost(), uri2.getHost())
				&& getPort(uri1) == getPort(uri2)
				&& StringUtils.equals(getUriPath(uri1), getUriPath(uri2));
	}

	private static int getPort(URI uri) {
		if (uri == null) {
			return -1;
		}

		int port = uri.getPort();

		// A missing port maps to the scheme default, 443 for https and 80 for http; other schemes
		// keep -1, so two such URIs still match on port.
		if (port == -1) {
			String scheme = uri.getScheme();

			if (StringUtils.equalsIgnoreCase(scheme, "https")) {
				return 443;
			} else if (StringUtils.equalsIgnoreCase(scheme, "http")) {
				return 80;
			}
		}

		return port;
	}

	private CommonUtils() {
	}
}
