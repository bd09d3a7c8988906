package com.wellato.api.auth.jwt.common;

import com.wellato.api.auth.exceptions.ExpiredTokenException;
import com.wellato.api.auth.exceptions.InvalidTokenException;
import com.wellato.api.common.AlgorithmType;
import com.wellato.api.common.IToken;

import java.security.PublicKey;
import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;

/**
 * Turns a serialized token into a verified IToken. A shared instance is offered through
 * getInstance.
 */
public class TokenValidator {

    static final String PUBLIC_KEY_AND_CERT_ARE_NULL_MSG = "public key and cert are null";

    private static final Logger LOGGER = Logger.getLogger(TokenValidator.class);

    private static final TokenValidator INSTANCE = new TokenValidator();

    private SignatureVerifierFactory signatureVerifierFactory = new SignatureVerifierFactory();

    /**
     * Package-private, so same-package code can create instances besides the shared one.
     */
    TokenValidator() {}

    /**
     * Get an instance of the TokenValidator
     */
    public static TokenValidator getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a KonyToken object from the serialized form of the token provided
     *
     * @param konyToken the serialized token
     * @return the deserialized token
     * @throws InvalidTokenException if the serialized token cannot deserialized
     */
    public IToken buildToken(String konyToken) throws InvalidTokenException {
        // Parses only; no signature or expiry check happens here.
        return TokenSerDe.deserializeToken(konyToken);
    }

    /**
     * Deserializes the token and verifies it with the public key or, if no
     * key is given, the public X509 certificate.
     *
     * @param fromToken The token to be validated
     * @param publicX509Cert The X509 Cert to use to verify the token.
     * @param publicKey The public key to use to verify the token.
     * @param algorithmType The signature algorithm that the token was signed with
     * @return The deserialized and verified token
     * @throws InvalidTokenException if the serialized token cannot deserialized
     * or the token fails to validate
     * @throws ExpiredTokenException if the deserialized token is not valid anymore
     */
    public IToken verifyToken(String fromToken,
            X509Certificate publicX509Cert, PublicKey publicKey,
            AlgorithmType algorithmType) throws InvalidTokenException,
            ExpiredTokenException {
        // A parse failure is thrown as InvalidTokenException before any key or certificate is
        // checked.
        return verifyToken(buildToken(fromToken),
                publicX509Cert, publicKey, algorithmType);
    }

    /**
     * Verifies the token with the public key or, if no key is given, the
     * public X509 certificate.
     *
     * @return the verified token
     * @throws InvalidTokenException if both key and cert are null or the
     * token fails to validate
     * @throws ExpiredTokenException if the token is not valid anymore
     */
    public IToken verifyToken(IToken token,
            X509Certificate publicX509Cert, PublicKey publicKey,
            AlgorithmType algorithmType) throws InvalidTokenException,
            ExpiredTokenException {

        // Checked here because the factory would otherwise build a certificate verifier with a
        // null certificate.
        if (null == publicX509Cert && null == publicKey) {
            LOGGER.error(PUBLIC_KEY_AND_CERT_ARE_NULL_MSG);
            throw new InvalidTokenException(PUBLIC_KEY_AND_CERT_ARE_NULL_MSG);
        }

        // Throws on a null, expired or badly signed token; expiry is checked before the signature.
        signatureVerifierFactory.getSignatureVerifier(algorithmType,
                publicX509Cert, publicKey).verify(token);

        // The same instance is returned, only after verify threw nothing.
        return token;
    }
}
