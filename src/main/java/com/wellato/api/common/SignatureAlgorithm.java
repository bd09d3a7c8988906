/*
 * Names signature algorithms and maps AlgorithmType or JwsAlgorithm values to them; toString
 * yields the name.
 */
package com.wellato.api.common;

import org.forgerock.json.jose.jws.JwsAlgorithm;

public enum SignatureAlgorithm {
  /** RSA with SHA-256. */
  RSA("SHA256withRSA"),
  /** The DSA. */
  DSA("DSA");

  private final String name;

  SignatureAlgorithm(String name) {
    this.name = name;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Enum#toString()
   */
  @Override
  public String toString() {
    return name;
  }

  public static SignatureAlgorithm getMappedAlgo(AlgorithmType algorithm) {
    // Only AlgorithmType.RSA gives RSA; any other value, null included, gives DSA.
    return (algorithm == AlgorithmType.RSA) ? RSA : DSA;
  }

  public static SignatureAlgorithm getMappedAlgo(JwsAlgorithm algorithm) {
    // JwsAlgorithm.NONE gives DSA; any other value, null included, gives RSA.
    return (algorithm == JwsAlgorithm.NONE) ? DSA : RSA;
  }
}
