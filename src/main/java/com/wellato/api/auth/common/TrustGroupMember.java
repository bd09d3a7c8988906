/*
 * Holds one member of a trust group as a feature label, a URL and a free-form metadata map. The
 * same JSON keys are used under both Jackson and JSON-B, and Jackson ignores unknown keys on read
 * and leaves out null fields on write.
 */
package com.wellato.api.auth.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;

import javax.json.bind.annotation.JsonbProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TrustGroupMember implements Serializable {

    private static final long serialVersionUID = 7638198366410051507L;

    @JsonProperty("feature")
    @JsonbProperty("feature")
    private String feature;

    @JsonProperty("url")
    @JsonbProperty("url")
    private String url;

    @JsonProperty("metadata")
    @JsonbProperty("metadata")
    private HashMap<String, Object> metadata;

    @JsonbProperty("feature")
    public String getFeature() {
        return feature;
    }

    @JsonbProperty("feature")
    public void setFeature(String feature) {
        this.feature = feature;
    }

    @JsonbProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonbProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JsonbProperty("metadata")
    public HashMap<String, Object> getMetadata() {
        // Creates the map on first read, so this getter never returns null and callers can add
        // entries to the result directly.
        if (this.metadata == null) {
            this.metadata = new HashMap<String, Object>();
        }
        return metadata;
    }

    @JsonbProperty("metadata")
    public void setMetadata(HashMap<String, Object> metadata) {
        // A null argument is replaced with an empty map, which keeps the same never-null rule as
        // the getter.
        this.metadata = metadata != null ? metadata : new HashMap<String, Object>();
    }

}
