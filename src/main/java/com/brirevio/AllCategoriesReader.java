/*
 * Wraps AllCategories.Companion.read as a function over a response reader. Data.Companion.read
 * uses its shared INSTANCE to read the allCategories field.
 */
package com.brirevio;

final class AllCategoriesReader extends kotlin.jvm.internal.Lambda<AllCategoriesQuery.AllCategories> implements kotlin.jvm.functions.Function1<com.apollographql.apollo.api.internal.ResponseReader, AllCategoriesQuery.AllCategories> {
    public static final AllCategoriesReader INSTANCE = new AllCategoriesReader();

    AllCategoriesReader() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final AllCategoriesQuery.AllCategories invoke(com.apollographql.apollo.api.internal.ResponseReader reader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        return AllCategoriesQuery.AllCategories.Companion.read(reader);
    }
}
