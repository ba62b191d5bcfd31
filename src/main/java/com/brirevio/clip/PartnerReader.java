/*
 * Reads a station's optional partner by delegating to PartnerByPartnerId.Companion.map, where only
 * the type name is required.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.PartnerByPartnerId;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PartnerReader extends Lambda<PartnerByPartnerId> implements Function1<ResponseReader, PartnerByPartnerId> {
    public static final PartnerReader INSTANCE = new PartnerReader();
    PartnerReader() {
        super(1);
    }
    @Override
    public PartnerByPartnerId invoke(ResponseReader reader) {
        return PartnerByPartnerId.Companion.map(reader);
    }
}
