package com.wellato.api.auth.jwt.common;

import com.wellato.api.common.AlgorithmType;

import java.security.PublicKey;
import java.security.cert.X509Certificate;

import org.forgerock.util.SignatureUtil;

public class SignatureVerifierFactory {

    /**
     * Get the appropriate signature verifier: the public key is used when
     * provided, otherwise the X509 certificate.
     */
    public AbstractSignatureVerifier getSignatureVerifier(
            AlgorithmType algorithmType, X509Certificate publicX509Cert,
            PublicKey publicKey) {
        // A public key wins when both are given, and the certificate is then ignored. Each call
        // builds a new verifier.
        if (null != publicKey) {
            return new PublicKeySignatureVerifier(algorithmType, publicKey,
                    SignatureUtil.getInstance());
        }
        // Reached with a null certificate too when both are null; TokenValidator rejects that case
        // first.
        return new CertificateBasedSignatureVerifier(algorithmType,
                publicX509Cert, SignatureUtil.getInstance());
    }
}
