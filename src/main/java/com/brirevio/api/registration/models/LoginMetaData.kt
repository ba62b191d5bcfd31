/*
 * Collects login inputs through a nested builder. Each Builder setter returns the builder for
 * chaining, and build() passes it to the constructor, which copies the five values into mutable
 * properties. Unlike AccountData, this builder starts every field as an empty string, so unset
 * fields arrive as "" rather than null.
 */
package com.brirevio.api.registration.models

/**
 * The constructor is public, so an instance can also be made from a Builder directly without
 * calling build().
 */
class LoginMetaData(builder: Builder) {
    var email: String?
    var password: String?
    var userAgent: String?
    var ipAddress: String?
    var deviceToken: String?


    init {
        this.email = builder.email
        this.password = builder.password
        this.userAgent = builder.userAgent
        this.ipAddress = builder.ipAddress
        this.deviceToken = builder.deviceToken
    }


    /**
     * Renders all five properties, password included, in name=value form.
     */
    override fun toString(): String {
        return "LoginMetaData(email=$email, password=$password, userAgent=$userAgent, ipAddress=$ipAddress, deviceToken=$deviceToken)"
    }

    class Builder {
        /**
         * Non-null defaults mean each built instance starts with no null fields, although its
         * properties can later be set to null.
         */
        var email = ""
        var password = ""
        var userAgent = ""
        var ipAddress = ""
        var deviceToken = ""


        fun email(email: String) = apply { this.email = email }

        fun password(password: String) = apply { this.password = password }

        fun userAgent(userAgent: String) = apply { this.userAgent = userAgent }

        fun ipAddress(ipAddress: String) = apply { this.ipAddress = ipAddress }

        fun deviceToken(deviceToken: String) = apply { this.deviceToken = deviceToken }

        fun build() = LoginMetaData(this)
    }
}
