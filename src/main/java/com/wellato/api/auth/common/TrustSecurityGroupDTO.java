/*
 * Describes a trust security group: its own members with their feature URLs, its host name and
 * identifiers, and a list of other groups it trusts. It can be read and written as JSON through
 * Jackson or JSON-B, and as XML through its JAXB-annotated fields. The list getters create empty
 * lists on first use, so the lookup methods can loop without null checks. The fetch methods pick a
 * member URL by feature. isTrustedHostName and isTrustedUrl check this group first and then each
 * directly trusted group, one level deep, without consulting the groups those groups trust.
 */
package com.wellato.api.auth.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.wellato.api.util.CommonUtils;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.json.bind.annotation.JsonbProperty;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TrustSecurityGroupDTO implements Serializable {

    private static final long serialVersionUID = 7668598466410051507L;

    @JsonProperty("trust_group_members")
    @JsonbProperty("trust_group_members")
    @XmlElement(name = "trust_group_members")
    private List<TrustGroupMember> trustGroupMembers;

    @JsonProperty("trusted_groups")
    @JsonbProperty("trusted_groups")
    @XmlElement(name = "trusted_groups")
    private List<TrustSecurityGroupDTO> trustedGroups;

    @JsonProperty("acs_name")
    @JsonbProperty("acs_name")
    @XmlElement(name = "acs_name")
    private String acsName;

    @JsonProperty("id")
    @JsonbProperty("id")
    @XmlElement(name = "id")
    private String id;

    @JsonProperty("host_name")
    @JsonbProperty("host_name")
    @XmlElement(name = "host_name")
    private String hostName;

    @JsonProperty("name")
    @JsonbProperty("name")
    @XmlElement(name = "name")
    private String tsgName;

    @JsonbProperty("trust_group_members")
    public List<TrustGroupMember> getTrustGroupMembers() {
        if (this.trustGroupMembers == null) {
            this.trustGroupMembers = new ArrayList<TrustGroupMember>();
        }
        return trustGroupMembers;
    }

    @JsonbProperty("trust_group_members")
    public void setTrustGroupMembers(List<TrustGroupMember> trustGroupMembers) {
        // Null is swapped for an empty list so that later loops over the members stay null-safe.
        this.trustGroupMembers = trustGroupMembers != null ? trustGroupMembers : new ArrayList<TrustGroupMember>();
    }

    @JsonbProperty("acs_name")
    public String getAcsName() {
        return acsName;
    }

    @JsonbProperty("acs_name")
    public void setAcsName(String acsName) {
        this.acsName = acsName;
    }

    @JsonbProperty("id")
    public String getId() {
        return id;
    }

    @JsonbProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonbProperty("host_name")
    public String getHostName() {
        return hostName;
    }

    @JsonbProperty("host_name")
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @JsonbProperty("name")
    public String getTsgName() {
        return tsgName;
    }

    @JsonbProperty("name")
    public void setTsgName(String tsgName) {
        this.tsgName = tsgName;
    }

    @JsonbProperty("trusted_groups")
    public List<TrustSecurityGroupDTO> getTrustedGroups() {
        if (this.trustedGroups == null) {
            this.trustedGroups = new ArrayList<TrustSecurityGroupDTO>();
        }
        return trustedGroups;
    }

    @JsonbProperty("trusted_groups")
    public void setTrustedGroups(List<TrustSecurityGroupDTO> trustedGroups) {
        this.trustedGroups = trustedGroups != null ? trustedGroups : new ArrayList<TrustSecurityGroupDTO>();
    }

    /**
     * Returns the URL of the first member whose feature equals "server", ignoring case. It returns
     * null when no member matches, and also when the matching member's own URL is null.
     */
    public String fetchServerUrl() {
        for (TrustGroupMember tgm : this.getTrustGroupMembers()) {
            if (StringUtils.equalsIgnoreCase(tgm.getFeature(), TrustMemberType.SERVER.toString())) {
                return tgm.getUrl();
            }
        }
        return null;
    }

    /**
     * Follows the same first-match rule as fetchServerUrl, but for the "engagement" feature.
     */
    public String fetchEngagementServerUrl() {
        for (TrustGroupMember tgm : this.getTrustGroupMembers()) {
            if (StringUtils.equalsIgnoreCase(tgm.getFeature(), TrustMemberType.ENGAGEMENT.toString())) {
                return tgm.getUrl();
            }
        }
        return null;
    }

    public boolean isTrustedHostName(String hostName) {
        // The host name of this group is checked before any trusted group, ignoring case;
        // StringUtils.equalsIgnoreCase also treats two nulls as equal, so a null argument matches
        // a group whose host name is unset.
        if (StringUtils.equalsIgnoreCase(hostName, this.hostName))
            return true;

        for (TrustSecurityGroupDTO tsg : getTrustedGroups()) {
            if (StringUtils.equalsIgnoreCase(hostName, tsg.getHostName()))
                return true;
        }
        return false;
    }

    public boolean isTrustedUrl(String url) {
        // check for self group
        if (isTrustedUrlOfThisGroup(url))
            return true;

        // check for other trusted groups
        for (TrustSecurityGroupDTO tsg : getTrustedGroups()) {
            if (tsg.isTrustedUrlOfThisGroup(url))
                return true;
        }
        return false;
    }

    /**
     * Parses url and each member URL, then compares them with CommonUtils.compareURIs, stopping at
     * the first member that matches.
     */
    public boolean isTrustedUrlOfThisGroup(String url) {
        for (TrustGroupMember tgm : this.getTrustGroupMembers()) {

            try {
                if (CommonUtils.compareURIs(new URI(url), new URI(tgm.getUrl()))) {
                    return true;
                }

            } catch (URISyntaxException e) {
                return false;
            }
        }
        return false;
    }

}
