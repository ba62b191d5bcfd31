/*
 * Carries optional subject values: user identifiers, user agent, IP address, timezone, language,
 * screen sizes and color depth, each null unless set. Values can be set through chained builder
 * methods that return this, through the interface setters, or, for the seven string values, from a
 * JSON object. copy makes a new instance and assigns each field from this one.
 */
package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.tracker.SubjectConfigurationInterface;
import com.conviva.apptracker.util.Size;

import org.json.JSONObject;

/**
 * {@link SubjectConfiguration} is used to set the values of the subject entity.
 */
public class SubjectConfiguration implements Configuration, SubjectConfigurationInterface {
    /**
     * Every field starts null after the no-argument constructor, and no value is checked when
     * assigned.
     */
    public String userId;
    public String networkUserId;
    public String domainUserId;
    public String useragent;
    public String ipAddress;
    public String timezone;
    public String language;
    public Size screenResolution;
    public Size screenViewPort;
    public Integer colorDepth;

    public SubjectConfiguration() {
    }

    /**
     * The builder methods below each assign one field and return this, so calls chain, e.g. new
     * SubjectConfiguration().userId("u").language("en").
     */
    public SubjectConfiguration userId(String userId) {
        this.userId = userId;
        return this;
    }

    public SubjectConfiguration networkUserId(String userId) {
        this.networkUserId = userId;
        return this;
    }

    public SubjectConfiguration domainUserId(String userId) {
        this.domainUserId = userId;
        return this;
    }

    public SubjectConfiguration useragent(String useragent) {
        this.useragent = useragent;
        return this;
    }

    public SubjectConfiguration ipAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        return this;
    }

    public SubjectConfiguration timezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    public SubjectConfiguration language(String language) {
        this.language = language;
        return this;
    }

    public SubjectConfiguration screenResolution(Size screenResolution) {
        this.screenResolution = screenResolution;
        return this;
    }

    public SubjectConfiguration screenViewPort(Size screenViewPort) {
        this.screenViewPort = screenViewPort;
        return this;
    }

    public SubjectConfiguration colorDepth(Integer colorDepth) {
        this.colorDepth = colorDepth;
        return this;
    }

    /**
     * The interface getters and setters below read and write the same public fields as the builder
     * methods, so changes made in either style are visible to the other.
     */
    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getNetworkUserId() {
        return networkUserId;
    }

    @Override
    public void setNetworkUserId(String networkUserId) {
        this.networkUserId = networkUserId;
    }

    @Override
    public String getDomainUserId() {
        return domainUserId;
    }

    @Override
    public void setDomainUserId(String domainUserId) {
        this.domainUserId = domainUserId;
    }

    @Override
    public String getUseragent() {
        return useragent;
    }

    @Override
    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public String getTimezone() {
        return timezone;
    }

    @Override
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public Size getScreenResolution() {
        return screenResolution;
    }

    @Override
    public void setScreenResolution(Size screenResolution) {
        this.screenResolution = screenResolution;
    }

    @Override
    public Size getScreenViewPort() {
        return screenViewPort;
    }

    @Override
    public void setScreenViewPort(Size screenViewPort) {
        this.screenViewPort = screenViewPort;
    }

    @Override
    public Integer getColorDepth() {
        return colorDepth;
    }

    @Override
    public void setColorDepth(Integer colorDepth) {
        this.colorDepth = colorDepth;
    }

    /**
     * Field-by-field copy; the Size and Integer values in the copy refer to the same objects as in
     * this instance.
     */
    @Override
    public SubjectConfiguration copy() {
        SubjectConfiguration subject = new SubjectConfiguration();
        subject.userId = this.userId;
        subject.networkUserId = this.networkUserId;
        subject.domainUserId = this.domainUserId;
        subject.useragent = this.useragent;
        subject.ipAddress = this.ipAddress;
        subject.timezone = this.timezone;
        subject.language = this.language;
        subject.screenResolution = this.screenResolution;
        subject.screenViewPort = this.screenViewPort;
        subject.colorDepth = this.colorDepth;
        return subject;
    }

    /**
     * Reads only the seven string keys; screenResolution, screenViewPort and colorDepth stay null.
     */
    public SubjectConfiguration(JSONObject jsonObject) {
        this();
        // has() separates an absent key, which gives null, from a present one, whose value is read
        // as a string.
        this.userId = jsonObject.has("userId") ? jsonObject.optString("userId") : null;
        this.networkUserId = jsonObject.has("networkUserId") ? jsonObject.optString("networkUserId") : null;
        this.domainUserId = jsonObject.has("domainUserId") ? jsonObject.optString("domainUserId") : null;
        this.useragent = jsonObject.has("useragent") ? jsonObject.optString("useragent") : null;
        this.ipAddress = jsonObject.has("ipAddress") ? jsonObject.optString("ipAddress") : null;
        this.timezone = jsonObject.has("timezone") ? jsonObject.optString("timezone") : null;
        this.language = jsonObject.has("language") ? jsonObject.optString("language") : null;
    }
}
