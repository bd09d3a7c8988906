/*
 * Builds server-to-server JWTs. A builder holds the signing key info, the issuer URL and the
 * metadata path prefix. Each buildServerToServerToken call fills a fresh claims set and signs it
 * with the private key and algorithm taken from that key info.
 */
package com.wellato.api.auth.jwt.core;

import com.wellato.api.auth.jwt.util.TokenConstants;
import com.wellato.api.security.KonyJWTTokenSigningKeyInfo;
import com.wellato.api.util.AuthUtils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.forgerock.json.jose.jwt.JwtClaimsSet;

public class ServerToServerTokenBuilder {

    private KonyJWTTokenSigningKeyInfo signingKeyInfo;
    private String issuerUrl;
    private String metadataPathPrefix;

    public ServerToServerTokenBuilder(final KonyJWTTokenSigningKeyInfo signingKeyInfo, final String issuerUrl, final String metadataPathPrefix) {
        this.signingKeyInfo = signingKeyInfo;
        this.issuerUrl = issuerUrl;
        this.metadataPathPrefix = metadataPathPrefix;
    }

    /**
     * @return the signingKeyInfo
     */
    public KonyJWTTokenSigningKeyInfo getSigningKeyInfo() {
        return signingKeyInfo;
    }

    /**
     * @return the issuerUrl
     */
    public String getIssuerUrl() {
        return issuerUrl;
    }

    /**
     * @return the metadataPathPrefix
     */
    public String getMetadataPathPrefix() {
        // A blank prefix falls back to "/metadata", and one trailing slash is dropped, so "/meta/"
        // becomes "/meta" before the key hash is joined to it with a single slash.
        String prefix = StringUtils.isBlank(metadataPathPrefix) ? "/metadata" : metadataPathPrefix;
        return prefix.endsWith("/") ? prefix.substring(0, prefix.length() - 1) : prefix;
    }

    public KonyToken buildServerToServerToken() {
        JwtClaimsSet jwtClaimsSet = new JwtClaimsSet();
        jwtClaimsSet.setClaim("_acs", signingKeyInfo.getAcsName());
        jwtClaimsSet.setIssuer(getIssuerUrl());
        // With no prefix configured, this claim reads "/metadata/" followed by the public key
        // hash.
        jwtClaimsSet.setClaim("_issmeta", getMetadataPathPrefix() + "/" + signingKeyInfo.getPublicKeyhash());
        jwtClaimsSet.setType("s2s");

        // A single timestamp feeds both the issued-at time and the expiry, so the lifetime equals
        // the TTL constant exactly.
        Date now = new Date();

        jwtClaimsSet.setIssuedAtTime(now);

        // The token expires one hour after issue.
        jwtClaimsSet.setExpirationTime(new Date(now.getTime() + TokenConstants.DEFAULT_CLAIMS_TOKEN_TTL));

        return new KonyToken(AuthUtils.getPrivateKey(signingKeyInfo.getPrivateKey(), signingKeyInfo.getAlgo()), jwtClaimsSet, signingKeyInfo.getAlgo());

    }
}
