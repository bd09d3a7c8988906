/*
 * Static helpers for tenant token-signing keys. generateTokenSigningKeyPair drives the main path:
 * getKeyPair makes an RSA or DSA pair, both keys are Base64-encoded, makePublicKeyHash digests
 * tenant and public key into a URL-safe string, and everything is packed into a
 * KonyJWTTokenSigningKeyInfo whose metadata records the algorithm. getPrivateKey and getAlgorithm
 * read such stored data back, turning failure into null or a default instead of an exception.
 */
package com.wellato.api.util;

import com.wellato.api.auth.manage.exceptions.InvalidInputException;
import com.wellato.api.common.AlgorithmType;
import com.wellato.api.common.TokenConstants;
import com.wellato.api.security.KonyJWTTokenSigningKeyInfo;
import com.wellato.mobilefabric.fendenor.Logger;

import flexjson.JSONDeserializer;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AuthUtils {
	private static final Logger LOGGER = Logger.getLogger(AuthUtils.class);

	public static String getTenantId(URI uri) {
		// Takes the first dot-separated label of the host, so acme.example.com gives acme; a host
		// with no dot is returned whole.
		return uri.getHost().split("\\.")[0];
	}

	public static AlgorithmType getAlgorithmTypeFromMetadata(String metadata) {
		JSONDeserializer<Map<String, Object>> deserializer = new JSONDeserializer<Map<String, Object>>();
		Map<String, Object> metadataMap = deserializer.deserialize(metadata);
		String algorithmStr = (String)metadataMap.get("alg");
		// RSA is kept only when "alg" is present, non-blank and not DSA in any letter case; a
		// missing or blank entry gives DSA.
		AlgorithmType algo = AlgorithmType.RSA; // Default RSA
		if(CommonUtils.isNullOrBlank(algorithmStr) || algorithmStr.equalsIgnoreCase(AlgorithmType.DSA.name())) {
			algo = AlgorithmType.DSA;
		}

		return algo;
	}

	public static boolean matchPattern(String patternStr, String strToMatch) {
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(strToMatch);

		// find succeeds if the pattern occurs anywhere in the string, so a whole-string match
		// needs ^ and $ in the pattern.
		return matcher.find();

	}

	public static KeyPair getKeyPair(AlgorithmType algo, int keyLength) throws InvalidInputException {
		try {
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance(algo.toString());
			keyGen.initialize(keyLength);
			return keyGen.genKeyPair();
		} catch (NoSuchAlgorithmException e) {
			throw new InvalidInputException(e.getMessage());
		}
	}

	public static String makePublicKeyHash(String acsName, String publicKeyOrCert) throws InvalidInputException {
		try {
			// The tenant name is part of the digested text, so the same public key under another
			// tenant gives a different hash.
			byte[] bytesOfMessage = (acsName +":"+ publicKeyOrCert).getBytes(StandardCharsets.UTF_8);

			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] thedigest = md.digest(bytesOfMessage);
			return new String(encodeUrlSafe(thedigest));
		} catch (NoSuchAlgorithmException e) {
			throw new InvalidInputException(e.getMessage());
		}
	}

	static byte[] encodeUrlSafe(byte[] data) {
		byte[] encode = EncodeUtils.encodeToBase64(data);

		// Converts standard Base64 to the URL-safe alphabet in place; any '=' padding is left
		// unchanged.
		for (int i = 0; i < encode.length; i++) {
			if (encode[i] == '+') {
				// Replacing '+' with '-'
				encode[i] = '-';
			} else if (encode[i] == '/') {
				// Replacing '/' with '_'
				encode[i] = '_';
			}
		}

		return encode;
	}

	public static KonyJWTTokenSigningKeyInfo generateTokenSigningKeyPair(String tenantId, boolean useDSA) throws InvalidInputException {

		AlgorithmType tenantCertKeyAlgo = AlgorithmType.RSA;
		// RSA keys get 2048 bits; with useDSA the algorithm switches to DSA with 1024 bits.
		int defaultkeyLength = 2048;
		int keyLengthForDsa = 1024;
		int tenantCertKeyLength = defaultkeyLength;
		if (useDSA) {
			tenantCertKeyAlgo = AlgorithmType.DSA;
			tenantCertKeyLength = keyLengthForDsa;
		}

		KeyPair keyPair = getKeyPair(tenantCertKeyAlgo, tenantCertKeyLength);
		String privateKey = EncodeUtils.encodeToBase64String(keyPair.getPrivate().getEncoded());
		String publicKeyOrCert = EncodeUtils.encodeToBase64String(keyPair.getPublic().getEncoded());
		String publicKeyhash = makePublicKeyHash(tenantId, publicKeyOrCert);

		KonyJWTTokenSigningKeyInfo keyInfo = new KonyJWTTokenSigningKeyInfo();
		keyInfo.setAcsName(tenantId);
		keyInfo.setPrivateKey(privateKey);
		keyInfo.setPublicKeyOrCert(publicKeyOrCert);
		keyInfo.setPublicKeyhash(publicKeyhash);
		keyInfo.setAlgo(tenantCertKeyAlgo);

		return keyInfo;
	}

	private AuthUtils() {
	}

	public static PrivateKey getPrivateKey(String privateKey, AlgorithmType algorithmType) {
		PrivateKey key = null;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(algorithmType.toString());
			// Expects Base64 of a PKCS#8 encoding, as produced by generateTokenSigningKeyPair; bad
			// input, a null string or an unknown algorithm is logged and yields null.
			EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(EncodeUtils.decodeBase64(privateKey.getBytes()));
			key = keyFactory.generatePrivate(privateKeySpec);
        } catch (Exception e) {
			LOGGER.E().errorLog(Logger.T, "Exception while getting private key", e);
		}
		return key;
	}

	/*
	 * Returns the algorithm from the metadata, or the default key pair
	 * algorithm if the metadata cannot be read
	 * */
	public static AlgorithmType getAlgorithm(String metadata) {
		AlgorithmType algorithm = null;
		try {
			algorithm = getAlgorithmTypeFromMetadata(metadata);
		} catch (Exception e) {
			// Any failure, including an "alg" value that is not a String, falls back to the
			// configured default instead of propagating.
			algorithm = TokenConstants.DEFAULT_KEY_PAIR_ALG;
		}
		return algorithm;
	}
}
