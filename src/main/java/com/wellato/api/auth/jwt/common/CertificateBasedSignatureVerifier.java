/*
 * Verifies a signature against an X509 certificate. The base class builds the signing input and
 * decodes the signature, and this class passes both to the given SignatureUtil with the
 * certificate and the algorithm resolved by the superclass.
 */
package com.wellato.api.auth.jwt.common;

import com.wellato.api.common.AlgorithmType;

import java.security.SignatureException;
import java.security.cert.X509Certificate;

import org.forgerock.util.SignatureUtil;

class CertificateBasedSignatureVerifier extends AbstractSignatureVerifier {

    private final X509Certificate publicX509Cert;

    private final SignatureUtil signingUtil;

    public CertificateBasedSignatureVerifier(AlgorithmType algorithmType,
            X509Certificate publicX509Cert,
            SignatureUtil signingUtil) {
        // "certificate" is the label shown in signature failure messages.
        super("certificate", algorithmType);

        this.publicX509Cert = publicX509Cert;
        this.signingUtil = signingUtil;
    }

    @Override
    boolean verifySignature(String signingInput, byte[] signatureData)
            throws SignatureException {
        return signingUtil.verify(publicX509Cert, this.getAlgorithm(),
                signingInput, signatureData);
    }
}
