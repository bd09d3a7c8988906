/*
 * Wraps java.util.Base64 in two forms: the standard alphabet with padding for key material, and
 * the URL-safe alphabet without padding for the parts of a JWS. The String variants of the URL
 * form use UTF-8 both ways, so decodeBase64UrlToString reverses encodeURLToBase64String(String).
 * The decoders throw IllegalArgumentException on characters outside their alphabet.
 */
package com.wellato.api.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 helpers: standard Base64 with padding for keys, and base64url without padding for the
 * parts of a JWS.
 */
public final class EncodeUtils {

	public static byte[] encodeToBase64(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	public static String encodeToBase64String(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decodeBase64(byte[] data) {
		return Base64.getDecoder().decode(data);
	}

	public static String encodeURLToBase64String(byte[] data) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
	}

	public static String encodeURLToBase64String(String value) {
		return encodeURLToBase64String(value.getBytes(StandardCharsets.UTF_8));
	}

	public static byte[] decodeBase64Url(String value) {
		return Base64.getUrlDecoder().decode(value);
	}

	public static String decodeBase64UrlToString(String value) {
		return new String(decodeBase64Url(value), StandardCharsets.UTF_8);
	}

	private EncodeUtils() {
	}
}
