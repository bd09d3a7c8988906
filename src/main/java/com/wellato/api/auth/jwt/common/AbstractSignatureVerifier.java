/*
 * Checks a token's signature in a fixed order: reject a null token, reject one whose isValid is
 * false, then rebuild the signing input and decode the signature part, and pass both to the
 * subclass's verifySignature. Each rejection is logged and thrown as InvalidTokenException or
 * ExpiredTokenException. The constructor resolves the algorithm name once so subclasses can read
 * it through getAlgorithm.
 */
package com.wellato.api.auth.jwt.common;

import com.wellato.api.auth.exceptions.ExpiredTokenException;
import com.wellato.api.auth.exceptions.InvalidTokenException;
import com.wellato.api.common.AlgorithmType;
import com.wellato.api.common.IToken;
import com.wellato.api.common.SignatureAlgorithm;

import java.security.SignatureException;

import org.apache.log4j.Logger;
import org.forgerock.util.encode.Base64url;

public abstract class AbstractSignatureVerifier {

    /**
     * Arguments in order: verifier label, issuer, token id.
     */
    static final String SIGNATURE_FAILURE_MSG_FMT = "Signature verification with %s failed: issuer: %s, jwtId: %s";

    /**
     * Arguments in order: issuer, token id, the SignatureException's message.
     */
    static final String SIGNATURE_EXCEPTION_MSG_FMT = "SignatureException: issuer: %s, jwtId: %s, message: %s";

    static final String TOKEN_EXPIRED_MSG_FMT = "Token is expired: issuer: %s, jwtId: %s";

    static final String DESERIALIZED_TOKEN_IS_NULL = "deserialized token is null";

    private static final Logger LOGGER = Logger.getLogger(AbstractSignatureVerifier.class);

    private final String algorithm;

    /**
     * Label such as "certificate" or "public key", supplied by the subclass and used only in
     * failure messages.
     */
    private final String verifierType;

    protected AbstractSignatureVerifier(String verifierType,
            AlgorithmType algorithmType) {
        this.verifierType = verifierType;
        this.algorithm = SignatureAlgorithm.getMappedAlgo(algorithmType)
                .toString();
    }

    public void verify(IToken token) throws InvalidTokenException,
            ExpiredTokenException {

        if (null == token) {
            LOGGER.error(DESERIALIZED_TOKEN_IS_NULL);
            throw new InvalidTokenException(DESERIALIZED_TOKEN_IS_NULL);
        } else if (!token.isValid()) {
            String msg = String.format(TOKEN_EXPIRED_MSG_FMT,
                    token.getIssuer(), token.getId());
            LOGGER.error(msg);
            throw new ExpiredTokenException(msg);
        }

        try {
            // The header and body part strings are joined with a single dot, e.g. "aaa" and "bbb"
            // give "aaa.bbb"; the signature is checked against this string.
            final String signingInput = token.getHeaderPart() + "."
                    + token.getBodyPart();
            final byte[] signatureData = Base64url.decode(token
                    .getSignaturePart());

            // A false result and a SignatureException both end as InvalidTokenException; only the
            // logged message differs.
            if (!this.verifySignature(signingInput, signatureData)) {
                String msg = String.format(SIGNATURE_FAILURE_MSG_FMT,
                        verifierType, token.getIssuer(), token.getId());
                LOGGER.error(msg);
                throw new InvalidTokenException(msg);
            }
        } catch (SignatureException ex) {
            String msg = String.format(SIGNATURE_EXCEPTION_MSG_FMT,
                    token.getIssuer(), token.getId(), ex.getMessage());
            LOGGER.error(msg);
            throw new InvalidTokenException(msg);
        }
    }

    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Package-private, so only classes in this package can supply the actual check; true means the
     * signature matches.
     */
    abstract boolean verifySignature(final String signingInput,
            final byte[] signatureData) throws SignatureException;

}
