/*
 * Maps key algorithm names between strings, this enum and JWS algorithms.
 */
package com.wellato.api.common;

import org.forgerock.json.jose.jws.JwsAlgorithm;

public enum AlgorithmType {
    RSA("RSA"), DSA("DSA");
    private String name;

    private AlgorithmType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static AlgorithmType getMappedAlgo(String algorithm) {
        // valueOf matches constant names exactly, so "rsa" or any other text throws
        // IllegalArgumentException.
        return AlgorithmType.valueOf(algorithm);
    }

    public static JwsAlgorithm getMappedJwTAlgo(AlgorithmType algorithm) {
        // Anything but RSA, including DSA, maps to NONE; mapping NONE back with the method below
        // gives DSA.
        return algorithm == RSA ? JwsAlgorithm.RS256 : JwsAlgorithm.NONE;
    }

    public static AlgorithmType getMappedAlgo(JwsAlgorithm algorithm) {
        return algorithm == JwsAlgorithm.RS256 ? RSA : DSA;
    }
}
