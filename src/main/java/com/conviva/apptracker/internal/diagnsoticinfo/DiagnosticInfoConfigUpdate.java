/*
 * Diagnostic info configuration that delegates isEnabled and getLimitPerMinute to sourceConfig
 * when it is set. With a null sourceConfig, both fall back to the inherited superclass
 * implementations.
 */
package com.conviva.apptracker.internal.diagnsoticinfo;

import com.conviva.apptracker.configuration.DiagnosticInfoConfiguration;

public class DiagnosticInfoConfigUpdate extends DiagnosticInfoConfiguration {

    public DiagnosticInfoConfiguration sourceConfig;

    @Override
    public boolean isEnabled(){
        return this.sourceConfig == null ? super.isEnabled() : sourceConfig.isEnabled();
    }
    @Override
    public int getLimitPerMinute(){
        return this.sourceConfig == null ? super.getLimitPerMinute() : sourceConfig.getLimitPerMinute();
    }
}
