package com.brirevio.api.search

/** The search service's autocomplete answer: a JSON array of items. */
class SearchResponse : ArrayList<SearchResponseItem>()
