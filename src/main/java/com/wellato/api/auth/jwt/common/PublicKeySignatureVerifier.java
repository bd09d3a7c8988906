/*
 * Verifies a signature against a bare public key. The base class prepares the signing input and
 * the decoded signature bytes, and this class passes them to SignatureUtil with the key and the
 * superclass's algorithm.
 */
package com.wellato.api.auth.jwt.common;

import com.wellato.api.common.AlgorithmType;

import java.security.PublicKey;
import java.security.SignatureException;

import org.forgerock.util.SignatureUtil;

class PublicKeySignatureVerifier extends AbstractSignatureVerifier {

    private final PublicKey publicKey;

    private final SignatureUtil signingUtil;

    public PublicKeySignatureVerifier(AlgorithmType algorithmType,
            PublicKey publicKey, SignatureUtil signingUtil) {
        // "public key" is the label shown in signature failure messages.
        super("public key", algorithmType);

        this.publicKey = publicKey;
        this.signingUtil = signingUtil;
    }

    @Override
    boolean verifySignature(String signingInput, byte[] signatureData)
            throws SignatureException {
        return signingUtil.verify(publicKey, this.getAlgorithm(), signingInput,
                signatureData);
    }
}
