/*
 * Verifies signed tokens through one lazily created shared instance. A token string is parsed by
 * TokenSerDe, or an already parsed IToken is passed in. The token must be non-null and pass
 * isValid(), and its signature must then check out against the header and body parts. The
 * signature is checked with the public key when one is given, otherwise with the certificate. Each
 * failure is logged and thrown as InvalidTokenException, or as ExpiredTokenException when
 * isValid() fails.
 */
package com.wellato.api.auth;

import com.wellato.api.auth.exceptions.ExpiredTokenException;
import com.wellato.api.auth.exceptions.InvalidTokenException;
import com.wellato.api.auth.jwt.common.TokenSerDe;
import com.wellato.api.common.IToken;
import com.wellato.api.common.SignatureAlgorithm;

import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;
import org.forgerock.json.jose.jws.JwsHeader;
import org.forgerock.util.SignatureUtil;
import org.forgerock.util.encode.Base64url;

public class TokenValidator {

	/**
	 * volatile makes the double-checked locking in getInstance work, because other threads then
	 * never see a half-built instance.
	 */
	private static volatile TokenValidator activeInstance = null;
	private static final Logger logger = Logger.getLogger(TokenValidator.class);

	private TokenValidator() {
	}

	/**
	 * Only the first creation takes the class lock; the second null check inside the lock stops
	 * two threads that both saw null from each building an instance.
	 */
	public static TokenValidator getInstance() {
		if (activeInstance == null) {
			synchronized (TokenValidator.class) {
				if (activeInstance == null) {
					activeInstance = new TokenValidator();
				}
			}
		}
		return activeInstance;
	}

	public IToken buildToken(String konyToken) throws InvalidTokenException {
		return TokenSerDe.deserializeToken(konyToken);
	}

	/**
	 * Rejects the call before parsing when both the certificate and the key are null, so at least
	 * one is present when the string path reaches the overload below.
	 */
	public IToken verifyToken(String token, X509Certificate publicX509Cert, PublicKey publicKey) throws InvalidTokenException, ExpiredTokenException {
		if(publicX509Cert == null && publicKey == null) {
			logger.error("public key and cert are null");
			throw new InvalidTokenException("public key and cert are null");
		}
		return verifyToken(TokenSerDe.deserializeToken(token), publicX509Cert, publicKey);
	}

	/**
	 * Checks run in a fixed order: null, then expiry, then signature. An expired token is
	 * therefore reported as expired even when its signature is also bad.
	 */
	public IToken verifyToken(IToken token, X509Certificate publicX509Cert, PublicKey publicKey)
			throws InvalidTokenException, ExpiredTokenException {
		
		if (token == null) {
			logger.error("deserialized token is null");
			throw new InvalidTokenException("deserialized token is null");
		}
		if (!token.isValid()) {
			String msg = String.format("Token is expired: issuer: %s, jwtId: %s", token.getIssuer(), token.getId());
			logger.error(msg);
			throw new ExpiredTokenException(msg);
		}
		try {
			// The header must be a JwsHeader because it supplies the algorithm; any other header
			// type throws ClassCastException, which is caught below.
			JwsHeader header = (JwsHeader) token.getHeader();
			// The bytes that were signed are the header part, a dot and the body part, checked
			// against the base64url-decoded signature part.
			String signingInput = token.getHeaderPart() + "." + token.getBodyPart();
			SignatureUtil signingUtil = SignatureUtil.getInstance();
			// When both a key and a certificate are given, the key wins and the certificate is
			// ignored.
			if (publicKey != null) {
				if (!signingUtil.verify(publicKey, SignatureAlgorithm.getMappedAlgo(header.getAlgorithm()).toString(),
						signingInput, Base64url.decode(token.getSignaturePart()))) {
					String msg = String.format("Signature verification with public key failed: issuer: %s, jwtId: %s",
							token.getIssuer(), token.getId());
					logger.error(msg);
					throw new InvalidTokenException(msg);
				}
			} else {
				if (!signingUtil.verify(publicX509Cert, SignatureAlgorithm.getMappedAlgo(header.getAlgorithm()).toString(),
						signingInput, Base64url.decode(token.getSignaturePart()))) {
					String msg = String.format(
							"Signature verification with certificate failed: issuer: %s, jwtId: %s",
							token.getIssuer(), token.getId());
					logger.error(msg);
					throw new InvalidTokenException(msg);
				}
			}
			return token;
		} catch (SignatureException e) {
			String msg = String.format("SignatureException: issuer: %s, jwtId: %s, message: %s", token.getIssuer(),
					token.getId(), e.getMessage());
			logger.error(msg);
			throw new InvalidTokenException(msg);
		} catch (ClassCastException e) {
			String msg = String.format("ClassCastException: issuer: %s, jwtId: %s, message: %s", token.getIssuer(),
					token.getId(), e.getMessage());
			logger.error(msg);
			throw new InvalidTokenException(msg);
		}
	}
}
