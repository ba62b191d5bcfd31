/*
 * Starting point for reading a whole response: it hands the reader to Data.Companion.read, which
 * reads everything below it.
 */
package com.brirevio;

public final class AllCategoriesQueryResponseMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper {
    @Override // com.apollographql.apollo.api.internal.ResponseFieldMapper
    public AllCategoriesQuery.Data map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseReader, "responseReader");
        return AllCategoriesQuery.Data.Companion.read(responseReader);
    }
}
