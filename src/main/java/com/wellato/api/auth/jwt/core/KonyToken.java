/*
 * Creates and signs new tokens from a claims set and a key, reusing the read-only token's fields
 * as mutable state. The constructors set a JWT header with the chosen algorithm and leave the
 * serialized form null. build encodes the header and claims, signs "header.claims", caches the
 * result and fills the three part fields. setClaim clears that cache so the next build signs
 * again.
 */
package com.wellato.api.auth.jwt.core;

import com.wellato.api.auth.jwt.common.ReadOnlyKonyToken;
import com.wellato.api.auth.manage.exceptions.IllegalOperationException;
import com.wellato.api.common.AlgorithmType;
import com.wellato.api.util.EncodeUtils;
import com.wellato.mobilefabric.fendenor.Logger;

import java.security.Key;
import java.security.PrivateKey;
import java.security.SignatureException;

import org.apache.commons.lang3.StringUtils;
import org.forgerock.json.jose.jws.JwsAlgorithm;
import org.forgerock.json.jose.jws.JwsHeader;
import org.forgerock.json.jose.jws.handlers.RSASigningHandler;
import org.forgerock.json.jose.jwt.JwtClaimsSet;
import org.forgerock.json.jose.jwt.JwtType;
import org.forgerock.util.SignatureUtil;

public class KonyToken extends ReadOnlyKonyToken {

  private static final Logger LOGGER = Logger.getLogger(KonyToken.class);
  /**
   * May be null at construction, but build then fails with SignatureException.
   */
  private final Key signingKey;
  private SignatureUtil signingUtil = SignatureUtil.getInstance();

  /**
   * Puts algorithm NONE in the header, which build turns into a DSA signature over the key cast to
   * PrivateKey.
   */
  public KonyToken(Key signingKey, JwtClaimsSet claims) {
    this.signingKey = signingKey;
    this.header = new JwsHeader();
    this.header.setType(JwtType.JWT);
    this.header.setAlgorithm(JwsAlgorithm.NONE);
    this.payload = claims;
    this.serializedToken = null;
  }

  /**
   * Package-private; the header algorithm comes from mapping the given AlgorithmType.
   */
  KonyToken(Key signingKey, JwtClaimsSet claims, AlgorithmType algo) {
    this.signingKey = signingKey;
    this.header = new JwsHeader();
    this.header.setType(JwtType.JWT);
    this.header.setAlgorithm(AlgorithmType.getMappedJwTAlgo(algo));
    this.payload = claims;
    this.serializedToken = null;
  }

  @Override
  public String build() throws SignatureException {
    try {
      // A cached token is reused until setClaim clears it, so repeated builds sign only once.
      if (StringUtils.isNotEmpty(this.serializedToken)) {
        return this.serializedToken;
      }

      if (signingKey == null) {
        String errorMessage = "Error while generating Token Signature. Signing Key is NULL";
        LOGGER.E().errorLog(Logger.T, errorMessage);
        throw new SignatureException(errorMessage);
      }

      String jwsHeader = header.build();
      String encodedHeader = EncodeUtils.encodeURLToBase64String(jwsHeader);
      String jwsPayload = payload.build();
      String encodedClaims = EncodeUtils.encodeURLToBase64String(jwsPayload);
      String signingInput = encodedHeader + "." + encodedClaims;

      // The NONE branch needs a PrivateKey and throws ClassCastException otherwise, which the
      // catch below does not intercept. Every other algorithm goes through the RSA handler.
      switch (header.getAlgorithm()) {
        case NONE:
          this.signature = signingUtil.sign((PrivateKey) signingKey, AlgorithmType.DSA.toString(), signingInput);
          break;
        default:
          this.signature = new RSASigningHandler(signingKey, signingUtil).sign(header.getAlgorithm(), signingInput);
          break;
      }
      LOGGER.D().debugLog(Logger.T, "Signature :{}", this.signature);

      String encodedSignature = EncodeUtils.encodeURLToBase64String(this.signature);

      LOGGER.D().debugLog(Logger.T, "Signature (Encoded) :{}", encodedSignature);

      // Compact form: encodedHeader.encodedClaims.encodedSignature.
      this.serializedToken = signingInput + "." + encodedSignature;

      this.headerPart = encodedHeader;
      this.bodyPart = encodedClaims;
      this.signaturePart = encodedSignature;

      LOGGER.D().debugLog(Logger.T, "created token, jwtId: {}", getId());

      return this.serializedToken;
    } catch (SignatureException e) {
      LOGGER.E().errorLog(Logger.T, "Exception occured while creating signature", e);
      throw e;
    }
  }

  /**
   * A null key or value is silently ignored, so a claim cannot be cleared this way. Otherwise the
   * cache is dropped, but the part fields keep their old values until the next build.
   */
  public void setClaim(String key, Object value) throws IllegalOperationException {
    if (key == null || value == null) {
      return;
    }
    this.serializedToken = null;

    ((JwtClaimsSet) this.payload).setClaim(key, value);
  }
}
