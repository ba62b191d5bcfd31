/*
 * Builds one GraphQL request that loads a station by id, the modules of a page by id, a second set
 * of page modules by a list of ids and, only when asked, sorted lists of markets, genres and
 * categories. It then turns the response back into nested value objects. The constructor stores
 * nine variables and builds a variables object: its b() streams them to a writer and its c() puts
 * them in an ordered map, and the optional ones go out only when their wrapper's defined flag is set.
 * b() returns the query text, and a() returns a function that starts parsing at
 * Data.Companion.map, which goes down through the nested types in this file. Each nested type
 * pairs a FIELDS table with a marshaller() and a map() that use the same indexes, so a change to a
 * selection must reach the query text, FIELDS, marshaller and map together.
 */
package com.brirevio;

import com.brirevio.clip.MarketFragment;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.Station;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PageQueryFull implements e.b.a.g.n_2<PageQueryFull.Data, PageQueryFull.Data, e.b.a.g.l_2.c_2> {
  public static final Companion companion = new Companion(null);

  /**
   * The query declares nine variables. $favorites, $recents, $branchStationId and $pageId are
   * non-null, and the three include flags default to false, so a request that leaves out
   * getMarkets, getGenres or getCategories also leaves out allMarkets, allGenres or allCategories.
   * $marketId, $favorites and $recents are used inside the pageModule fragment, so they shape the
   * station and podcast lists of every module that pageById and localyticsPageModules return. The
   * whole text goes through QueryDocumentMinifier.minify once, when the class loads, and b() returns that result.
   */
  private static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
    "query PageQuery($marketId: [Int], $favorites: [Int]!, $localyticsIds: [Int], $recents: [Int]!, $getMarkets: Boolean = false, $getGenres: Boolean = false, $getCategories: Boolean = false, $branchStationId: Int!, $pageId: Int!) {\n" +
      "  stationById(id: $branchStationId) {\n" +
      "    __typename\n" +
      "    ...station\n" +
      "  }\n" +
      "  pageById(id: $pageId) {\n" +
      "    __typename\n" +
      "    pageModules {\n" +
      "      __typename\n" +
      "      nodes {\n" +
      "        __typename\n" +
      "        ...pageModule\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "  localyticsPageModules: pageModulesByIds(ids: $localyticsIds) {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      ...pageModule\n" +
      "    }\n" +
      "  }\n" +
      "  allMarkets(orderBy: [DISPLAY_NAME_ASC]) @include (if: $getMarkets) {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      ...market\n" +
      "    }\n" +
      "  }\n" +
      "  allGenres(orderBy: [NAME_ASC]) @include (if: $getGenres) {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      id\n" +
      "      name\n" +
      "    }\n" +
      "  }\n" +
      "  allCategories(orderBy: [NAME_ASC]) @include (if: $getCategories) {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      name\n" +
      "      id\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment station on Station {\n" +
      "  __typename\n" +
      "  id\n" +
      "  name\n" +
      "  slogan\n" +
      "  description\n" +
      "  partner\n" +
      "  category\n" +
      "  tritonName\n" +
      "  tagStationId\n" +
      "  marketId\n" +
      "  heroImage\n" +
      "  primaryColor\n" +
      "  secondaryColor\n" +
      "  squareLogoSmall\n" +
      "  squareLogoLarge\n" +
      "  streamProviderId\n" +
      "  status\n" +
      "  phoneNumber\n" +
      "  textNumber\n" +
      "  napsterId\n" +
      "  streamType\n" +
      "  streamProviderId\n" +
      "  newsletterSignup\n" +
      "  doubleclickBannertag\n" +
      "  callsign\n" +
      "  interactive\n" +
      "  interactiveStreamDrift\n" +
      "  interactiveStreamUrl\n" +
      "  partnerId: partnerByPartnerId {\n" +
      "    __typename\n" +
      "    name\n" +
      "  }\n" +
      "  market: marketByMarketId {\n" +
      "    __typename\n" +
      "    displayName\n" +
      "    timezone\n" +
      "  }\n" +
      "  genres: stationGenresByStationId {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      genre: genreByGenreId {\n" +
      "        __typename\n" +
      "        name\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "  stationsMounts: stationMountsByStationId(condition: {type: AAC}) {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      mount\n" +
      "      type\n" +
      "    }\n" +
      "  }\n" +
      "  childStations: stationAssociationsByStationParentId {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      stationChildId\n" +
      "    }\n" +
      "  }\n" +
      "  parentStations: stationAssociationsByStationChildId {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      stationParentId\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment pageModule on PageModule {\n" +
      "  __typename\n" +
      "  id\n" +
      "  name\n" +
      "  type\n" +
      "  sortOrder\n" +
      "  iconUrl\n" +
      "  destinationType\n" +
      "  destinationId\n" +
      "  stationList(markets: $marketId, favorites: $favorites, recents: $recents) {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      ...station\n" +
      "    }\n" +
      "  }\n" +
      "  podcastList(markets: $marketId) {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      ...podcast\n" +
      "    }\n" +
      "  }\n" +
      "  pageList {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      id\n" +
      "      name\n" +
      "      featureImage\n" +
      "    }\n" +
      "  }\n" +
      "  categoryList {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      id\n" +
      "      title\n" +
      "      image\n" +
      "      destinationId\n" +
      "      destinationType\n" +
      "    }\n" +
      "  }\n" +
      "  clipList {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      ...clip\n" +
      "    }\n" +
      "  }\n" +
      "  playlist {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      id\n" +
      "      title\n" +
      "      image\n" +
      "      clipsList: getClipsByPlaylistIdSortedByPublishDate(first: 5) {\n" +
      "        __typename\n" +
      "        nodes {\n" +
      "          __typename\n" +
      "          clipByClipId {\n" +
      "            __typename\n" +
      "            ...clip\n" +
      "          }\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment podcast on Podcast {\n" +
      "  __typename\n" +
      "  id\n" +
      "  title\n" +
      "  image\n" +
      "  partnerId\n" +
      "  explicit\n" +
      "  categories: podcastCategoriesByPodcastId(first: 1) {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      category: categoryByCategoryId {\n" +
      "        __typename\n" +
      "        name\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "  stationPodcast: stationPodcastsByPodcastId(first: 1) {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      station: stationByStationId {\n" +
      "        __typename\n" +
      "        partnerByPartnerId {\n" +
      "          __typename\n" +
      "          name\n" +
      "        }\n" +
      "        streamProviderByStreamProviderId {\n" +
      "          __typename\n" +
      "          id\n" +
      "          name\n" +
      "        }\n" +
      "        id\n" +
      "        name\n" +
      "        primaryColor\n" +
      "        secondaryColor\n" +
      "        callsign\n" +
      "        category\n" +
      "        doubleclickBannertag\n" +
      "        market: marketByMarketId {\n" +
      "          __typename\n" +
      "          name\n" +
      "        }\n" +
      "        stationGenre: stationGenresByStationId(first: 1) {\n" +
      "          __typename\n" +
      "          nodes {\n" +
      "            __typename\n" +
      "            genre: genreByGenreId {\n" +
      "              __typename\n" +
      "              name\n" +
      "            }\n" +
      "          }\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "  shows: showPodcastsByPodcastId {\n" +
      "    __typename\n" +
      "    nodes {\n" +
      "      __typename\n" +
      "      show: showByShowId {\n" +
      "        __typename\n" +
      "        name\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment clip on Clip {\n" +
      "  __typename\n" +
      "  id\n" +
      "  title\n" +
      "  imageUrl\n" +
      "  audioUrl\n" +
      "  description\n" +
      "  publishState\n" +
      "  publishedDate\n" +
      "  publishState\n" +
      "  durationSeconds\n" +
      "  modifiedDate\n" +
      "}\n" +
      "fragment market on Market {\n" +
      "  __typename\n" +
      "  id\n" +
      "  name\n" +
      "  displayName\n" +
      "}");

  /**
   * A single shared instance, so every PageQueryFull reports the name PageQuery whatever its
   * variables are.
   */
  private static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "PageQuery";
    }
  };

  /**
   * An optional list of market ids. It is written only when the wrapper's defined flag is set, and then
   * its value is sent, which may be null.
   */
  private final com.apollographql.apollo.api.Input<List<Integer>> marketId;

  /**
   * Always sent, even when empty. The items are written in list order.
   */
  private final List<Integer> favorites;

  /**
   * Optional in the same way as marketId. It feeds the ids argument of pageModulesByIds in the
   * query.
   */
  private final com.apollographql.apollo.api.Input<List<Integer>> localyticsIds;

  /**
   * Always sent, like favorites. It is also passed to stationList inside every page module.
   */
  private final List<Integer> recents;

  private final com.apollographql.apollo.api.Input<Boolean> includeMarkets;

  /**
   * Sent as getGenres only when flagged, and it controls allGenres.
   */
  private final com.apollographql.apollo.api.Input<Boolean> includeGenres;

  /**
   * Sent as getCategories only when flagged, and it controls allCategories.
   */
  private final com.apollographql.apollo.api.Input<Boolean> includeCategories;

  /**
   * Bound to stationById(id:). It is a primitive, so it is always written.
   */
  private final int branchStationId;

  /**
   * Bound to pageById(id:) and always written.
   */
  private final int pageId;

  /**
   * Built once in the constructor and returned by f(). Being transient, Java serialization skips
   * it, and equals, hashCode and toString leave it out.
   */
  private final transient e.b.a.g.l_2.c_2 variables;

  /**
   * Every reference argument is passed with its own name to Intrinsics.checkNotNullParameter before any field is set. The two
   * ints are not. The Input arguments are wrappers whose flag and value later decide whether, and
   * with what value, each optional variable is sent.
   */
  public PageQueryFull(com.apollographql.apollo.api.Input<List<Integer>> marketId, List<Integer> favorites,
                 com.apollographql.apollo.api.Input<List<Integer>> localyticsIds, List<Integer> recents,
                 com.apollographql.apollo.api.Input<Boolean> getMarkets, com.apollographql.apollo.api.Input<Boolean> getGenres,
                 com.apollographql.apollo.api.Input<Boolean> getCategories, int branchStationId, int pageId) {
    Intrinsics.checkNotNullParameter(marketId, "marketId");
    Intrinsics.checkNotNullParameter(favorites, "favorites");
    Intrinsics.checkNotNullParameter(localyticsIds, "localyticsIds");
    Intrinsics.checkNotNullParameter(recents, "recents");
    Intrinsics.checkNotNullParameter(getMarkets, "getMarkets");
    Intrinsics.checkNotNullParameter(getGenres, "getGenres");
    Intrinsics.checkNotNullParameter(getCategories, "getCategories");
    this.marketId = marketId;
    this.favorites = favorites;
    this.localyticsIds = localyticsIds;
    this.recents = recents;
    // The getMarkets, getGenres and getCategories parameters are stored under include* names. The
    // names used on the wire stay getMarkets, getGenres and getCategories.
    this.includeMarkets = getMarkets;
    this.includeGenres = getGenres;
    this.includeCategories = getCategories;
    this.branchStationId = branchStationId;
    this.pageId = pageId;
    // The anonymous variables object reads the outer fields through the getters each time b() or
    // c() runs, instead of copying them here.
    this.variables = new e.b.a.g.l_2.c_2() {

        @Override
        public com.apollographql.apollo.api.internal.InputFieldMarshaller b() {
          return new com.apollographql.apollo.api.internal.InputFieldMarshaller() {
              @Override
              public void marshal(com.apollographql.apollo.api.internal.InputFieldWriter writer) throws IOException {
                Intrinsics.checkNotNullParameter(writer, "writer");
                // Example: a marketId wrapper flagged with the list [3, 7] writes the key marketId
                // with a lambda that emits 3 and then 7. Flagged with a null list, it writes
                // marketId with null. When it is not flagged, nothing is written for marketId.
                if (PageQueryFull.this.getMarketId().defined) {
                  List<Integer> list = (List) PageQueryFull.this.getMarketId().value;
                  writer.writeList("marketId", list != null ? (com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter) listItemWriter -> {
                    for (Integer id : list) {
                      listItemWriter.writeInt(id);
                    }
                  } : null);
                }

                // A named local class instead of a lambda. It carries a typed a() that writes
                // every favorite id in list order, and an invoke(Object) entry point that the
                // writer calls through the kotlin.jvm.functions.Function1 interface.
                final class FavoritesWriter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

                    FavoritesWriter() {
                        super(1);
                    }

                    public final void a(com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter listItemWriter) {
                      // Any Throwable from the item writer, IOException included, is caught and
                      // sent on through rethrow, so it leaves invoke() as the same exception
                      // object and is not wrapped.
                      try {
                        Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
                        Iterator<Integer> iterator = PageQueryFull.this.getFavorites().iterator();
                        while (iterator.hasNext()) {
                          listItemWriter.writeInt(iterator.next());
                        }
                      } catch (Throwable thrown) {
                        // rethrow never returns normally. The throw keyword only lets this compile
                        // as an exit from the method, and the exception that actually propagates
                        // is the original one.
                        throw this.rethrow(thrown);
                      }
                    }

                    @Override
                    public Object invoke(Object listItemWriter) {
                      // The argument is cast to the list item writer, so a caller passing another
                      // type gets a ClassCastException. After the items are written it returns
                      // Unit.INSTANCE.
                      this.a((com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter) listItemWriter);
                      return Unit.INSTANCE;
                    }

                    // Lets checked exceptions of the item writer pass through invoke() unchanged
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                      throw (T) thrown;
                    }
                }

                // favorites is written on every call with no flag check. An empty list still
                // writes the key, with no items.
                writer.writeList("favorites", new FavoritesWriter());
                // Same flag and null handling as marketId: the list is sent only when flagged, and
                // null is passed through when the flagged value is null.
                if (PageQueryFull.this.getLocalyticsIds().defined) {
                  List<Integer> localyticsIds = (List) PageQueryFull.this.getLocalyticsIds().value;
                  writer.writeList("localyticsIds", localyticsIds != null ? (com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter) listItemWriter -> {
                    for (Integer id : localyticsIds) {
                      listItemWriter.writeInt(id);
                    }
                  } : null);
                }

                // Same shape and exception handling as FavoritesWriter, but it iterates the
                // recents list.
                final class RecentsWriter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

                    RecentsWriter() {
                        super(1);
                    }

                    public final void a(com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter listItemWriter) {
                      try {
                        Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
                        Iterator<Integer> iterator = PageQueryFull.this.getRecents().iterator();
                        while (iterator.hasNext()) {
                          listItemWriter.writeInt(iterator.next());
                        }
                      } catch (Throwable thrown) {
                        throw this.rethrow(thrown);
                      }
                    }

                    @Override
                    public Object invoke(Object listItemWriter) {
                      this.a((com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter) listItemWriter);
                      return Unit.INSTANCE;
                    }

                    // Lets checked exceptions of the item writer pass through invoke() unchanged
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                      throw (T) thrown;
                    }
                }

                // recents, like favorites, is always written.
                writer.writeList("recents", new RecentsWriter());
                // Each flag is written only when its wrapper is flagged. Otherwise the variable is
                // absent and the query's default of false applies, which drops the matching list.
                if (PageQueryFull.this.getIncludeMarkets().defined) {
                  writer.writeBoolean("getMarkets", (Boolean) PageQueryFull.this.getIncludeMarkets().value);
                }

                if (PageQueryFull.this.getIncludeGenres().defined) {
                  writer.writeBoolean("getGenres", (Boolean) PageQueryFull.this.getIncludeGenres().value);
                }

                if (PageQueryFull.this.getIncludeCategories().defined) {
                  writer.writeBoolean("getCategories", (Boolean) PageQueryFull.this.getIncludeCategories().value);
                }

                // The two ints come last and are written on every call.
                writer.writeInt("branchStationId", PageQueryFull.this.getBranchStationId());
                writer.writeInt("pageId", PageQueryFull.this.getPageId());
              }
            };
        }

        @Override
        public Map<String, Object> c() {
          Map map = new LinkedHashMap<String, Object>();
          if (PageQueryFull.this.getMarketId().defined) {
            // The unwrapped value goes in, not the wrapper, so a flagged wrapper holding null
            // puts a null value under the key.
            map.put("marketId", PageQueryFull.this.getMarketId().value);
          }

          map.put("favorites", PageQueryFull.this.getFavorites());
          if (PageQueryFull.this.getLocalyticsIds().defined) {
            map.put("localyticsIds", PageQueryFull.this.getLocalyticsIds().value);
          }

          map.put("recents", PageQueryFull.this.getRecents());
          if (PageQueryFull.this.getIncludeMarkets().defined) {
            map.put("getMarkets", PageQueryFull.this.getIncludeMarkets().value);
          }

          if (PageQueryFull.this.getIncludeGenres().defined) {
            map.put("getGenres", PageQueryFull.this.getIncludeGenres().value);
          }

          if (PageQueryFull.this.getIncludeCategories().defined) {
            map.put("getCategories", PageQueryFull.this.getIncludeCategories().value);
          }

          // The ints are autoboxed to Integer here. These two keys are present in every map.
          map.put("branchStationId", PageQueryFull.this.getBranchStationId());
          map.put("pageId", PageQueryFull.this.getPageId());
          return map;
        }
    };
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String b() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String d() {
    return "4a2e0018d255ec972db58660b24030f0029909136939de2c96d1a37abba503d7";
  }

  @Override
  public Data e(Data data) {
    return data;
  }

  @Override
  public com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> a() {
    return new PageDataParser();
  }

  @Override
  public okio.ByteString c(boolean firstOption, boolean secondOption, ScalarTypeAdapters scalarTypeAdapters) {
    Intrinsics.checkNotNullParameter(scalarTypeAdapters, "scalarTypeAdapters");
    return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, firstOption, secondOption, scalarTypeAdapters);
  }

  @Override
  public e.b.a.g.l_2.c_2 f() {
    return variables;
  }

  public final com.apollographql.apollo.api.Input<List<Integer>> getMarketId() {
    return marketId;
  }

  public final List<Integer> getFavorites() {
    return favorites;
  }

  public final com.apollographql.apollo.api.Input<List<Integer>> getLocalyticsIds() {
    return localyticsIds;
  }

  public final List<Integer> getRecents() {
    return recents;
  }

  public final com.apollographql.apollo.api.Input<Boolean> getIncludeMarkets() {
    return includeMarkets;
  }

  public final com.apollographql.apollo.api.Input<Boolean> getIncludeGenres() {
    return includeGenres;
  }

  public final com.apollographql.apollo.api.Input<Boolean> getIncludeCategories() {
    return includeCategories;
  }

  public final int getBranchStationId() {
    return branchStationId;
  }

  public final int getPageId() {
    return pageId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PageQueryFull)) {
      return false;
    }
    PageQueryFull that = (PageQueryFull) other;
    return Intrinsics.areEqual(marketId, that.marketId) && Intrinsics.areEqual(favorites, that.favorites)
      && Intrinsics.areEqual(localyticsIds, that.localyticsIds) && Intrinsics.areEqual(recents, that.recents)
      && Intrinsics.areEqual(includeMarkets, that.includeMarkets) && Intrinsics.areEqual(includeGenres, that.includeGenres)
      && Intrinsics.areEqual(includeCategories, that.includeCategories) && branchStationId == that.branchStationId
      && pageId == that.pageId;
  }

  @Override
  public int hashCode() {
    int result = marketId != null ? marketId.hashCode() : 0;
    result = result * 31 + (favorites != null ? favorites.hashCode() : 0);
    result = result * 31 + (localyticsIds != null ? localyticsIds.hashCode() : 0);
    result = result * 31 + (recents != null ? recents.hashCode() : 0);
    result = result * 31 + (includeMarkets != null ? includeMarkets.hashCode() : 0);
    result = result * 31 + (includeGenres != null ? includeGenres.hashCode() : 0);
    result = result * 31 + (includeCategories != null ? includeCategories.hashCode() : 0);
    result = result * 31 + Integer.hashCode(branchStationId);
    result = result * 31 + Integer.hashCode(pageId);
    return result;
  }

  @Override
  public String toString() {
    return "PageQuery(marketId=" + marketId + ", favorites=" + favorites + ", localyticsIds=" + localyticsIds
      + ", recents=" + recents + ", getMarkets=" + includeMarkets + ", getGenres=" + includeGenres
      + ", getCategories=" + includeCategories + ", branchStationId=" + branchStationId
      + ", pageId=" + pageId + ")";
  }

  /**
   * Root of the parsed response, with one value per top-level selection. Only
   * localyticsPageModules must be present. The other five may be null, for example allMarkets when
   * getMarkets was not flagged true.
   */
  public static final class Data implements e.b.a.g.l_2.b_2 {
    public static final Companion companion = new Companion(null);

    /**
     * Indexes 0 to 5 follow the order of the query's top-level selections. The marshaller and map
     * address entries by these fixed indexes, so reordering the array would misassign fields.
     */
    private static final ResponseField[] FIELDS;

    private final StationById stationById;

    private final ContentBody pageById;

    private final LocalyticsPageModules localyticsPageModules;

    private final AllMarkets allMarkets;

    private final AllGenres allGenres;

    private final AllCategories allCategories;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      // stationById and pageById take their id from the variables branchStationId and pageId.
      // localyticsPageModules is the response key, while pageModulesByIds is the field that is
      // queried. It is also the only entry passing false as the fourth argument. Each of the three
      // all* entries carries its orderBy value and a list naming its include variable, matching
      // the @include directives in the query text.
      FIELDS = new ResponseField[]{
        builder.forObject("stationById", "stationById", MapsKt.mapOf(
          TuplesKt.to("id", MapsKt.mapOf(
            TuplesKt.to("kind", "Variable"),
            TuplesKt.to("variableName", "branchStationId")
          ))
        ), true, null),
        builder.forObject("pageById", "pageById", MapsKt.mapOf(
          TuplesKt.to("id", MapsKt.mapOf(
            TuplesKt.to("kind", "Variable"),
            TuplesKt.to("variableName", "pageId")
          ))
        ), true, null),
        builder.forObject("localyticsPageModules", "pageModulesByIds", MapsKt.mapOf(
          TuplesKt.to("ids", MapsKt.mapOf(
            TuplesKt.to("kind", "Variable"),
            TuplesKt.to("variableName", "localyticsIds")
          ))
        ), false, null),
        builder.forObject("allMarkets", "allMarkets", MapsKt.mapOf(
          TuplesKt.to("orderBy", kotlin.collections.CollectionsKt.listOf("DISPLAY_NAME_ASC"))
        ), true, kotlin.collections.CollectionsKt.listOf(ResponseField.Condition.booleanCondition("getMarkets", false))),
        builder.forObject("allGenres", "allGenres", MapsKt.mapOf(
          TuplesKt.to("orderBy", kotlin.collections.CollectionsKt.listOf("NAME_ASC"))
        ), true, kotlin.collections.CollectionsKt.listOf(
          ResponseField.Condition.booleanCondition("getGenres", false)
        )),
        builder.forObject("allCategories", "allCategories", MapsKt.mapOf(
          TuplesKt.to("orderBy", kotlin.collections.CollectionsKt.listOf("NAME_ASC"))
        ), true, kotlin.collections.CollectionsKt.listOf(ResponseField.Condition.booleanCondition("getCategories", false)))
      };
    }

    /**
     * Only localyticsPageModules is passed to Intrinsics.checkNotNullParameter. The other five are stored as given, null
     * included.
     */
    public Data(StationById stationById, ContentBody pageById,
            LocalyticsPageModules localyticsPageModules, AllMarkets allMarkets,
            AllGenres allGenres, AllCategories allCategories) {
      Intrinsics.checkNotNullParameter(localyticsPageModules, "localyticsPageModules");
      this.stationById = stationById;
      this.pageById = pageById;
      this.localyticsPageModules = localyticsPageModules;
      this.allMarkets = allMarkets;
      this.allGenres = allGenres;
      this.allCategories = allCategories;
    }

    @Override
    public ResponseFieldMarshaller a() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeObject(Data.FIELDS[0], Data.this.getStationById() != null ? Data.this.getStationById().marshaller() : null);
          writer.writeObject(Data.FIELDS[1], Data.this.getPageById() != null ? Data.this.getPageById().marshaller() : null);
          writer.writeObject(Data.FIELDS[2], Data.this.getLocalyticsPageModules().marshaller());
          writer.writeObject(Data.FIELDS[3], Data.this.getAllMarkets() != null ? Data.this.getAllMarkets().marshaller() : null);
          writer.writeObject(Data.FIELDS[4], Data.this.getAllGenres() != null ? Data.this.getAllGenres().marshaller() : null);
          writer.writeObject(Data.FIELDS[5], Data.this.getAllCategories() != null ? Data.this.getAllCategories().marshaller() : null);
        }
      };
    }

    public final StationById getStationById() {
      return stationById;
    }

    public final ContentBody getPageById() {
      return pageById;
    }

    public final LocalyticsPageModules getLocalyticsPageModules() {
      return localyticsPageModules;
    }

    public final AllMarkets getAllMarkets() {
      return allMarkets;
    }

    public final AllGenres getAllGenres() {
      return allGenres;
    }

    public final AllCategories getAllCategories() {
      return allCategories;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Data)) {
        return false;
      }
      Data that = (Data) other;
      return Intrinsics.areEqual(stationById, that.stationById) && Intrinsics.areEqual(pageById, that.pageById)
        && Intrinsics.areEqual(localyticsPageModules, that.localyticsPageModules) && Intrinsics.areEqual(allMarkets, that.allMarkets)
        && Intrinsics.areEqual(allGenres, that.allGenres) && Intrinsics.areEqual(allCategories, that.allCategories);
    }

    @Override
    public int hashCode() {
      int result = stationById != null ? stationById.hashCode() : 0;
      result = result * 31 + (pageById != null ? pageById.hashCode() : 0);
      result = result * 31 + (localyticsPageModules != null ? localyticsPageModules.hashCode() : 0);
      result = result * 31 + (allMarkets != null ? allMarkets.hashCode() : 0);
      result = result * 31 + (allGenres != null ? allGenres.hashCode() : 0);
      result = result * 31 + (allCategories != null ? allCategories.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Data(stationById=" + stationById + ", pageById=" + pageById + ", localyticsPageModules="
        + localyticsPageModules + ", allMarkets=" + allMarkets + ", allGenres=" + allGenres + ", allCategories="
        + allCategories + ")";
    }

    /**
     * Has no members. The public constructor ignores its marker argument and only forwards to the
     * private one, and every nested Companion in this file follows the same pattern.
     */
    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * Reads in FIELDS order, each child through its reader singleton. Only the localytics value
       * goes through Intrinsics.checkNotNull and is then cast. The other five are kept exactly as the reader returns
       * them, null included.
       */
      public final Data map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        StationById stationById = reader.readObject(Data.FIELDS[0], StationEntryReader.INSTANCE);
        ContentBody pageById = reader.readObject(Data.FIELDS[1], ContentBodyReader.INSTANCE);
        Object localyticsValue = reader.readObject(Data.FIELDS[2], ModuleGroupReader.INSTANCE);
        Intrinsics.checkNotNull(localyticsValue);
        LocalyticsPageModules localyticsPageModules = (LocalyticsPageModules) localyticsValue;
        AllMarkets allMarkets = reader.readObject(Data.FIELDS[3], ListingGroupReader.INSTANCE);
        AllGenres allGenres = reader.readObject(Data.FIELDS[4], CategoryGroupReader.INSTANCE);
        AllCategories allCategories = reader.readObject(Data.FIELDS[5], ControllerCallbackReader.INSTANCE);
        return new Data(stationById, pageById, localyticsPageModules, allMarkets, allGenres, allCategories);
      }
    }
  }

  /**
   * Result of allCategories: the __typename text plus the list of category nodes, both required by
   * the constructor and by map.
   */
  public static final class AllCategories {
    public static final Companion companion = new Companion(null);

    /**
     * __typename is declared through builder.forString and the node list through builder.forList. The marshaller
     * and map use index 0 and index 1.
     */
    private static final ResponseField[] FIELDS;

    private final String typename;

    private final List<NameIdNode> nodes;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forList("nodes", "nodes", null, false, null)
      };
    }

    public AllCategories(String typename, List<NameIdNode> nodes) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.typename = typename;
      this.nodes = nodes;
    }

    public final String getTypename() {
      return typename;
    }

    public final List<NameIdNode> getNodes() {
      return nodes;
    }

    /**
     * Writes __typename and then the node list. ItemListWriter handles each NameIdNode in list
     * order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(AllCategories.FIELDS[0], AllCategories.this.getTypename());
          writer.writeList(AllCategories.FIELDS[1], AllCategories.this.getNodes(), ItemListWriter.INSTANCE);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof AllCategories)) {
        return false;
      }
      AllCategories that = (AllCategories) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(nodes, that.nodes);
    }

    @Override
    public int hashCode() {
      // Example: with typename hash t and nodes hash n, the result is t*31 + n.
      return (typename != null ? typename.hashCode() : 0) * 31 + (nodes != null ? nodes.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "AllCategories(__typename=" + typename + ", nodes=" + nodes + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * Both values go through Intrinsics.checkNotNull. The nodes are read element by element with
       * ItemListElementReader, which yields NameIdNode values.
       */
      public final AllCategories map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String __typename = reader.readString(AllCategories.FIELDS[0]);
        Intrinsics.checkNotNull(__typename);

        List<NameIdNode> nodes = reader.readList(AllCategories.FIELDS[1], ItemListElementReader.INSTANCE);
        Intrinsics.checkNotNull(nodes);

        return new AllCategories(__typename, nodes);
      }
    }
  }

  /**
   * One category node. Its fields are declared with name before id, following the allCategories
   * selection order in the query, while IdNameNode for genres puts id first as the allGenres
   * selection does.
   */
  public static final class NameIdNode {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final String name;

    private final int id;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      // id is declared through builder.forInt, and the two strings through builder.forString.
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forString("name", "name", null, false, null),
        builder.forInt("id", "id", null, false, null)
      };
    }

    /**
     * id is a primitive, so only the two strings go through Intrinsics.checkNotNullParameter.
     */
    public NameIdNode(String typename, String name, int id) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(name, "name");
      this.typename = typename;
      this.name = name;
      this.id = id;
    }

    public final String getTypename() {
      return typename;
    }

    public final String getName() {
      return name;
    }

    public final int getId() {
      return id;
    }

    /**
     * Writes the fields in FIELDS order. The int id goes through writer.writeInt, and the strings go
     * through writer.writeString.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(NameIdNode.FIELDS[0], NameIdNode.this.getTypename());
          writer.writeString(NameIdNode.FIELDS[1], NameIdNode.this.getName());
          writer.writeInt(NameIdNode.FIELDS[2], NameIdNode.this.getId());
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof NameIdNode)) {
        return false;
      }
      NameIdNode that = (NameIdNode) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(name, that.name) && id == that.id;
    }

    @Override
    public int hashCode() {
      // Example: with typename hash t, name hash n and id 4, the result is (t*31 + n)*31 + 4.
      int result = typename != null ? typename.hashCode() : 0;
      result = result * 31 + (name != null ? name.hashCode() : 0);
      return result * 31 + Integer.hashCode(id);
    }

    @Override
    public String toString() {
      // The text uses the label Node4, not NameIdNode, so logs show Node4(...).
      return "Node4(__typename=" + typename + ", name=" + name + ", id=" + id + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * id comes back as an Integer and goes through Intrinsics.checkNotNull before being unboxed into the int
       * parameter. If a null reached the unboxing, it would throw NullPointerException.
       */
      public final NameIdNode map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(NameIdNode.FIELDS[0]);
        Intrinsics.checkNotNull(typename);

        String name = reader.readString(NameIdNode.FIELDS[1]);
        Intrinsics.checkNotNull(name);
        Integer id = reader.readInt(NameIdNode.FIELDS[2]);
        Intrinsics.checkNotNull(id);

        return new NameIdNode(typename, name, id);
      }
    }
  }

  /**
   * Result of allGenres: __typename plus a required list of IdNameNode values, present only when
   * getGenres was flagged true.
   */
  public static final class AllGenres {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final List<IdNameNode> nodes;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forList("nodes", "nodes", null, false, null)
      };
    }

    public AllGenres(String typename, List<IdNameNode> nodes) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.typename = typename;
      this.nodes = nodes;
    }

    public final String getTypename() {
      return typename;
    }

    public final List<IdNameNode> getNodes() {
      return nodes;
    }

    /**
     * The nodes list is written with CategoryItemListWriter, one IdNameNode per element, in list
     * order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(AllGenres.FIELDS[0], AllGenres.this.getTypename());
          writer.writeList(AllGenres.FIELDS[1],
                  AllGenres.this.getNodes(),
                  CategoryItemListWriter.INSTANCE);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof AllGenres)) {
        return false;
      }
      AllGenres that = (AllGenres) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(nodes, that.nodes);
    }

    @Override
    public int hashCode() {
      // Example: with typename hash t and nodes hash n, the result is t*31 + n.
      return (typename != null ? typename.hashCode() : 0) * 31 + (nodes != null ? nodes.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "AllGenres(__typename=" + typename + ", nodes=" + nodes + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * typename and nodes both go through Intrinsics.checkNotNull. The elements come from CategoryItemListElementReader.
       */
      public final AllGenres map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(AllGenres.FIELDS[0]);
        Intrinsics.checkNotNull(typename);

        List<IdNameNode> nodes = reader.readList(AllGenres.FIELDS[1], CategoryItemListElementReader.INSTANCE);
        Intrinsics.checkNotNull(nodes);

        return new AllGenres(typename, nodes);
      }
    }
  }

  /**
   * One genre node, with fields in the query's id-then-name order.
   */
  public static final class IdNameNode {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final int id;

    private final String name;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      // The order here (typename, id, name) is the order in which the marshaller writes and map
      // reads.
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forInt("id", "id", null, false, null),
        builder.forString("name", "name", null, false, null)
      };
    }

    public IdNameNode(String typename, int id, String name) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(name, "name");
      this.typename = typename;
      this.id = id;
      this.name = name;
    }

    public final String getTypename() {
      return typename;
    }

    public final int getId() {
      return id;
    }

    public final String getName() {
      return name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          // Writes in the same order as FIELDS: the string typename, the int id, then the string
          // name.
          writer.writeString(IdNameNode.FIELDS[0], IdNameNode.this.getTypename());
          writer.writeInt(IdNameNode.FIELDS[1], IdNameNode.this.getId());
          writer.writeString(IdNameNode.FIELDS[2], IdNameNode.this.getName());
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof IdNameNode)) {
        return false;
      }
      IdNameNode that = (IdNameNode) other;
      return Intrinsics.areEqual(typename, that.typename) && id == that.id && Intrinsics.areEqual(name, that.name);
    }

    @Override
    public int hashCode() {
      // Example: with typename hash t, id 9 and name hash n, the result is (t*31 + 9)*31 + n.
      int result = typename != null ? typename.hashCode() : 0;
      result = result * 31 + Integer.hashCode(id);
      return result * 31 + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
      // The text uses the label Node3, not IdNameNode.
      return "Node3(__typename=" + typename + ", id=" + id + ", name=" + name + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * The Integer id goes through Intrinsics.checkNotNull and is unboxed into the int constructor parameter.
       */
      public final IdNameNode map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String __typename = reader.readString(IdNameNode.FIELDS[0]);
        Intrinsics.checkNotNull(__typename);

        Integer id = reader.readInt(IdNameNode.FIELDS[1]);
        Intrinsics.checkNotNull(id);

        String name = reader.readString(IdNameNode.FIELDS[2]);
        Intrinsics.checkNotNull(name);

        return new IdNameNode(__typename, id, name);
      }
    }
  }

  /**
   * Result of allMarkets. Each node is a Node2 wrapping a market fragment, and the list is present
   * only when getMarkets was flagged true.
   */
  public static final class AllMarkets {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final List<Node2> nodes;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forList("nodes", "nodes", null, false, null)
      };
    }

    public AllMarkets(String typename, List<Node2> nodes) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.typename = typename;
      this.nodes = nodes;
    }

    public final String getTypename() {
      return typename;
    }

    public final List<Node2> getNodes() {
      return nodes;
    }

    /**
     * Writes __typename, then the node list through ListingItemListWriter, one Node2 per element.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(AllMarkets.FIELDS[0], AllMarkets.this.getTypename());
          writer.writeList(AllMarkets.FIELDS[1], AllMarkets.this.getNodes(), ListingItemListWriter.INSTANCE);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof AllMarkets)) {
        return false;
      }
      AllMarkets that = (AllMarkets) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(nodes, that.nodes);
    }

    @Override
    public int hashCode() {
      // Example: with typename hash t and nodes hash n, the result is t*31 + n.
      return (typename != null ? typename.hashCode() : 0) * 31 + (nodes != null ? nodes.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "AllMarkets(__typename=" + typename + ", nodes=" + nodes + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * typename and nodes both go through Intrinsics.checkNotNull. The elements come from ListingItemListElementReader.
       */
      public final AllMarkets map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String __typename = reader.readString(AllMarkets.FIELDS[0]);
        Intrinsics.checkNotNull(__typename);

        List<Node2> nodes = reader.readList(AllMarkets.FIELDS[1], ListingItemListElementReader.INSTANCE);
        Intrinsics.checkNotNull(nodes);

        return new AllMarkets(__typename, nodes);
      }
    }
  }

  /**
   * One market node: its own __typename plus the market fragment, which is read from the same
   * response object rather than a child object.
   */
  public static final class Node2 {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final Fragments fragments;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      // The two entries are identical. The marshaller and map use only index 0.
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forString("__typename", "__typename", null, false, null)
      };
    }

    public Node2(String typename, Fragments fragments) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(fragments, "fragments");
      this.typename = typename;
      this.fragments = fragments;
    }

    public final String getTypename() {
      return typename;
    }

    public final Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(Node2.FIELDS[0], Node2.this.getTypename());
          // The fragment marshaller receives the same writer right after __typename, so the
          // fragment's fields are written beside typename in one object, not under a key of their
          // own.
          Node2.this.getFragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Node2)) {
        return false;
      }
      Node2 that = (Node2) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(fragments, that.fragments);
    }

    @Override
    public int hashCode() {
      return (typename != null ? typename.hashCode() : 0) * 31 + (fragments != null ? fragments.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Node2(__typename=" + typename + ", fragments=" + fragments + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * After reading typename, the same reader is handed to Fragments.map, so the fragment is
       * parsed from the current object.
       */
      public final Node2 map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");

        String __typename = reader.readString(Node2.FIELDS[0]);
        Intrinsics.checkNotNull(__typename);

        Fragments fragments = Fragments.companion.map(reader);
        return new Node2(__typename, fragments);
      }
    }

    /**
     * Holds the market fragment, which is required both by the constructor and by map.
     */
    public static final class Fragments {
      public static final Companion companion = new Companion(null);

      private static final ResponseField[] FIELDS;

      private final MarketFragment market;

      static {
        // A single entry built through ResponseField.forFragment. map passes it to reader.readFragment when asking for the
        // fragment.
        FIELDS = new ResponseField[]{
                ResponseField.forFragment("__typename", "__typename", null)
        };
      }

      public Fragments(MarketFragment market) {
        Intrinsics.checkNotNullParameter(market, "market");
        this.market = market;
      }

      public final MarketFragment getMarket() {
        return market;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // MarketFragment provides its writer through createMarshaller(), not marshaller() as
            // the other fragment holders in this file do.
            writer.writeFragment(Node2.Fragments.this.getMarket().createMarshaller());
          }
        };
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof Fragments)) {
          return false;
        }
        return Intrinsics.areEqual(market, ((Fragments) other).market);
      }

      @Override
      public int hashCode() {
        // With one field, the hash is just the fragment's hash, or 0 for null.
        return market != null ? market.hashCode() : 0;
      }

      @Override
      public String toString() {
        return "Fragments(market=" + market + ")";
      }

      public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
          this();
        }

        private Companion() {
        }

        /**
         * The value from reader.readFragment with MarketFragmentReader goes through Intrinsics.checkNotNull and is then cast to
         * MarketFragment.
         */
        public final Node2.Fragments map(ResponseReader reader) {
          Intrinsics.checkNotNullParameter(reader, "reader");

          Object value = reader.readFragment(Node2.Fragments.FIELDS[0], MarketFragmentReader.INSTANCE);
          Intrinsics.checkNotNull(value);

          MarketFragment market = (MarketFragment) value;

          return new Node2.Fragments(market);
        }
      }
    }
  }

  /**
   * Result of pageModulesByIds(ids: $localyticsIds), stored under its alias. Each node wraps a
   * PageModule fragment, and Data requires this object to be present.
   */
  public static final class LocalyticsPageModules {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final List<Node1> nodes;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forList("nodes", "nodes", null, false, null)
      };
    }

    public LocalyticsPageModules(String typename, List<Node1> nodes) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.typename = typename;
      this.nodes = nodes;
    }

    public final String getTypename() {
      return typename;
    }

    public final List<Node1> getNodes() {
      return nodes;
    }

    /**
     * Writes __typename, then the node list through ModuleItemListWriter, one Node1 per element.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(LocalyticsPageModules.FIELDS[0], LocalyticsPageModules.this.getTypename());
          writer.writeList(LocalyticsPageModules.FIELDS[1], LocalyticsPageModules.this.getNodes(), ModuleItemListWriter.INSTANCE);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof LocalyticsPageModules)) {
        return false;
      }
      LocalyticsPageModules that = (LocalyticsPageModules) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(nodes, that.nodes);
    }

    @Override
    public int hashCode() {
      // Example: with typename hash t and nodes hash n, the result is t*31 + n.
      return (typename != null ? typename.hashCode() : 0) * 31 + (nodes != null ? nodes.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "LocalyticsPageModules(__typename=" + typename + ", nodes=" + nodes + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * typename and nodes both go through Intrinsics.checkNotNull. The elements come from ModuleItemListElementReader.
       */
      public final LocalyticsPageModules map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(LocalyticsPageModules.FIELDS[0]);
        Intrinsics.checkNotNull(typename);

        List<Node1> nodes = reader.readList(LocalyticsPageModules.FIELDS[1], ModuleItemListElementReader.INSTANCE);
        Intrinsics.checkNotNull(nodes);
        return new LocalyticsPageModules(typename, nodes);
      }
    }
  }

  /**
   * One localytics module node: __typename plus a PageModule fragment read from the same object.
   * It has the same shape as Node2, but for modules.
   */
  public static final class Node1 {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final Fragments fragments;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      // The two entries are identical, and only index 0 is read or written.
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forString("__typename", "__typename", null, false, null)
      };
    }

    public Node1(String typename, Fragments fragments) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(fragments, "fragments");
      this.typename = typename;
      this.fragments = fragments;
    }

    public final String getTypename() {
      return typename;
    }

    public final Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(Node1.FIELDS[0], Node1.this.getTypename());
          // The fragment is written into the same writer right after __typename, with no key of
          // its own.
          Node1.this.getFragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Node1)) {
        return false;
      }
      Node1 that = (Node1) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(fragments, that.fragments);
    }

    @Override
    public int hashCode() {
      return (typename != null ? typename.hashCode() : 0) * 31 + (fragments != null ? fragments.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Node1(__typename=" + typename + ", fragments=" + fragments + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * The same reader is passed on to Fragments.map, so the module fragment is parsed from this
       * node's object.
       */
      public final Node1 map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Node1.FIELDS[0]);
        Intrinsics.checkNotNull(typename);

        Fragments fragments = Node1.Fragments.companion.map(reader);
        return new Node1(typename, fragments);
      }
    }

    /**
     * Holds the required PageModule fragment of one Node1.
     */
    public static final class Fragments {
      public static final Companion companion = new Companion(null);

      private static final ResponseField[] FIELDS;

      private final PageModule pageModule;

      static {
        // A single entry from ResponseField.forFragment, used as the key for reader.readFragment in map.
        FIELDS = new ResponseField[]{
                ResponseField.forFragment("__typename", "__typename", null)
        };
      }

      public Fragments(PageModule pageModule) {
        Intrinsics.checkNotNullParameter(pageModule, "pageModule");
        this.pageModule = pageModule;
      }

      public final PageModule getPageModule() {
        return pageModule;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // Delegates to PageModule's own marshaller through writer.writeFragment. It adds nothing else.
            writer.writeFragment(Node1.Fragments.this.getPageModule().marshaller());
          }
        };
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof Fragments)) {
          return false;
        }
        return Intrinsics.areEqual(pageModule, ((Fragments) other).pageModule);
      }

      @Override
      public int hashCode() {
        return pageModule != null ? pageModule.hashCode() : 0;
      }

      @Override
      public String toString() {
        return "Fragments(pageModule=" + pageModule + ")";
      }

      public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
          this();
        }

        private Companion() {
        }

        /**
         * The value from reader.readFragment with ModuleItemPageModuleReader goes through Intrinsics.checkNotNull and is then cast to
         * PageModule.
         */
        public final Fragments map(ResponseReader reader) {
          Intrinsics.checkNotNullParameter(reader, "reader");

          Object value = reader.readFragment(Fragments.FIELDS[0], ModuleItemPageModuleReader.INSTANCE);
          Intrinsics.checkNotNull(value);

          PageModule pageModule = (PageModule) value;

          return new Node1.Fragments(pageModule);
        }
      }
    }
  }

  /**
   * Result of pageById. It holds __typename and a required pageModules connection. Data itself may
   * hold null for it. toString labels it PageById.
   */
  public static final class ContentBody {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final ContentList pageModules;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      // pageModules is a single object declared through builder.forObject. It is written with writer.writeObject and
      // read with reader.readObject, while the list fields elsewhere use builder.forList, writer.writeList and reader.readList.
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forObject("pageModules", "pageModules", null, false, null)
      };
    }

    public ContentBody(String typename, ContentList pageModules) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(pageModules, "pageModules");
      this.typename = typename;
      this.pageModules = pageModules;
    }

    public final String getTypename() {
      return typename;
    }

    public final ContentList getPageModules() {
      return pageModules;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(ContentBody.FIELDS[0], ContentBody.this.getTypename());
          // getPageModules() is dereferenced without a null check. The constructor and map both
          // require the value.
          writer.writeObject(ContentBody.FIELDS[1], ContentBody.this.getPageModules().marshaller());
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ContentBody)) {
        return false;
      }
      ContentBody that = (ContentBody) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(pageModules, that.pageModules);
    }

    @Override
    public int hashCode() {
      // Example: with typename hash t and pageModules hash m, the result is t*31 + m.
      return (typename != null ? typename.hashCode() : 0) * 31 + (pageModules != null ? pageModules.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "PageById(__typename=" + typename + ", pageModules=" + pageModules + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * typename and the pageModules object both go through Intrinsics.checkNotNull. The object is cast to
       * ContentList after being read with ContentListReader.
       */
      public final ContentBody map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");

        String typename = reader.readString(ContentBody.FIELDS[0]);
        Intrinsics.checkNotNull(typename);

        Object value = reader.readObject(ContentBody.FIELDS[1], ContentListReader.INSTANCE);
        Intrinsics.checkNotNull(value);

        ContentList pageModules = (ContentList) value;
        return new ContentBody(typename, pageModules);
      }
    }
  }

  /**
   * The pageModules connection of a page: __typename plus a required list of ContentItem nodes.
   * toString labels it PageModules.
   */
  public static final class ContentList {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final List<ContentItem> nodes;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forList("nodes", "nodes", null, false, null)
      };
    }

    public ContentList(String typename, List<ContentItem> nodes) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.typename = typename;
      this.nodes = nodes;
    }

    public final String getTypename() {
      return typename;
    }

    public final List<ContentItem> getNodes() {
      return nodes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(ContentList.FIELDS[0], ContentList.this.getTypename());
          // Writes __typename, then each ContentItem through ContentItemListWriter, in list order.
          writer.writeList(ContentList.FIELDS[1], ContentList.this.getNodes(), ContentItemListWriter.INSTANCE);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ContentList)) {
        return false;
      }
      ContentList that = (ContentList) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(nodes, that.nodes);
    }

    @Override
    public int hashCode() {
      // Example: with typename hash t and nodes hash n, the result is t*31 + n.
      return (typename != null ? typename.hashCode() : 0) * 31 + (nodes != null ? nodes.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "PageModules(__typename=" + typename + ", nodes=" + nodes + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * typename and nodes both go through Intrinsics.checkNotNull. The elements come from ContentItemListElementReader.
       */
      public final ContentList map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(ContentList.FIELDS[0]);
        Intrinsics.checkNotNull(typename);

        List<ContentItem> nodes = reader.readList(ContentList.FIELDS[1], ContentItemListElementReader.INSTANCE);
        Intrinsics.checkNotNull(nodes);
        return new ContentList(typename, nodes);
      }
    }
  }

  /**
   * One module of the page: __typename plus a PageModule fragment held in ContentItemMeta. It has
   * the same shape as Node1. toString labels it Node.
   */
  public static final class ContentItem {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final ContentItemMeta fragments;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      // The two entries are identical, and only index 0 is used.
      FIELDS = new ResponseField[]{
        builder.forString("__typename", "__typename", null, false, null),
        builder.forString("__typename", "__typename", null, false, null)
      };
    }

    public ContentItem(String typename, ContentItemMeta fragments) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(fragments, "fragments");
      this.typename = typename;
      this.fragments = fragments;
    }

    public final String getTypename() {
      return typename;
    }

    public final ContentItemMeta getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(ContentItem.FIELDS[0], ContentItem.this.getTypename());
          // The fragment writes into the same writer right after __typename.
          ContentItem.this.getFragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ContentItem)) {
        return false;
      }
      ContentItem that = (ContentItem) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(fragments, that.fragments);
    }

    @Override
    public int hashCode() {
      return (typename != null ? typename.hashCode() : 0) * 31 + (fragments != null ? fragments.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Node(__typename=" + typename + ", fragments=" + fragments + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * The same reader goes on to ContentItemMeta.map, so the module fragment is parsed from this
       * item's object.
       */
      public final ContentItem map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(ContentItem.FIELDS[0]);
        Intrinsics.checkNotNull(typename);

        ContentItemMeta meta = ContentItem.ContentItemMeta.companion.map(reader);
        return new ContentItem(typename, meta);
      }
    }

    /**
     * Plays the fragments role for ContentItem, holding a required PageModule.
     */
    public static final class ContentItemMeta {
      public static final Companion companion = new Companion(null);

      private static final ResponseField[] FIELDS;

      private final PageModule pageModule;

      static {
        // A single entry from ResponseField.forFragment, passed to reader.readFragment in map.
        FIELDS = new ResponseField[]{
                ResponseField.forFragment("__typename", "__typename", null)
        };
      }

      public ContentItemMeta(PageModule pageModule) {
        Intrinsics.checkNotNullParameter(pageModule, "pageModule");
        this.pageModule = pageModule;
      }

      public final PageModule getPageModule() {
        return pageModule;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // Delegates to PageModule's own marshaller through writer.writeFragment.
            writer.writeFragment(ContentItemMeta.this.getPageModule().marshaller());
          }
        };
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ContentItemMeta)) {
          return false;
        }
        return Intrinsics.areEqual(pageModule, ((ContentItemMeta) other).pageModule);
      }

      @Override
      public int hashCode() {
        return pageModule != null ? pageModule.hashCode() : 0;
      }

      @Override
      public String toString() {
        return "Fragments(pageModule=" + pageModule + ")";
      }

      public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
          this();
        }

        private Companion() {
        }

        /**
         * The value from reader.readFragment with ContentItemPageModuleReader goes through Intrinsics.checkNotNull and is then
         * cast to PageModule.
         */
        public final ContentItemMeta map(ResponseReader reader) {
          Intrinsics.checkNotNullParameter(reader, "reader");
          Object value = reader.readFragment(ContentItemMeta.FIELDS[0], ContentItemPageModuleReader.INSTANCE);
          Intrinsics.checkNotNull(value);

          PageModule pageModule = (PageModule) value;
          return new ContentItemMeta(pageModule);
        }
      }
    }
  }

  /**
   * Result of stationById(id: $branchStationId). Data may hold null for it. When present, it
   * carries the full station fragment in StationByIdMeta.
   */
  public static final class StationById {
    public static final Companion companion = new Companion(null);

    private static final ResponseField[] FIELDS;

    private final String typename;

    private final StationByIdMeta fragments;

    static {
      ResponseField.Companion builder = ResponseField.Companion;
      // The two entries are identical. The marshaller and map use only index 0.
      FIELDS = new ResponseField[]{
              builder.forString("__typename", "__typename", null, false, null),
              builder.forString("__typename", "__typename", null, false, null)
      };
    }

    public StationById(String typename, StationByIdMeta fragments) {
      Intrinsics.checkNotNullParameter(typename, "__typename");
      Intrinsics.checkNotNullParameter(fragments, "fragments");
      this.typename = typename;
      this.fragments = fragments;
    }

    public final String getTypename() {
      return typename;
    }

    public final StationByIdMeta getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(StationById.FIELDS[0], StationById.this.getTypename());
          // The station fragment is written into the same writer right after __typename.
          StationById.this.getFragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof StationById)) {
        return false;
      }
      StationById that = (StationById) other;
      return Intrinsics.areEqual(typename, that.typename) && Intrinsics.areEqual(fragments, that.fragments);
    }

    @Override
    public int hashCode() {
      // Example: with typename hash t and fragments hash f, the result is t*31 + f.
      return (typename != null ? typename.hashCode() : 0) * 31 + (fragments != null ? fragments.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "StationById(__typename=" + typename + ", fragments=" + fragments + ")";
    }

    public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * typename goes through Intrinsics.checkNotNull. The same reader is then passed to StationByIdMeta.map, which
       * parses the station fields from this object.
       */
      public final StationById map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String __typename = reader.readString(StationById.FIELDS[0]);
        Intrinsics.checkNotNull(__typename);

        StationByIdMeta fragments = StationByIdMeta.companion.map(reader);
        return new StationById(__typename, fragments);
      }
    }

    /**
     * Holds the required Station fragment of stationById.
     */
    public static final class StationByIdMeta {
      public static final Companion companion = new Companion(null);

      private static final ResponseField[] FIELDS;

      private final Station station;

      static {
        // A single entry from ResponseField.forFragment, used as the key for reader.readFragment in map.
        FIELDS = new ResponseField[]{
                ResponseField.forFragment("__typename", "__typename", null)
        };
      }

      public StationByIdMeta(Station station) {
        Intrinsics.checkNotNullParameter(station, "station");
        this.station = station;
      }

      public final Station getStation() {
        return station;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // Delegates to Station's own marshaller through writer.writeFragment.
            writer.writeFragment(StationByIdMeta.this.getStation().marshaller());
          }
        };
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof StationByIdMeta)) {
          return false;
        }
        return Intrinsics.areEqual(station, ((StationByIdMeta) other).station);
      }

      @Override
      public int hashCode() {
        return station != null ? station.hashCode() : 0;
      }

      @Override
      public String toString() {
        return "Fragments(station=" + station + ")";
      }

      public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
          this();
        }

        private Companion() {
        }

        /**
         * The value read by Station.Companion.read (on Apollo's reader) goes through Intrinsics.checkNotNull and is then cast
         * to Station.
         */
        public final StationByIdMeta map(ResponseReader reader) {
          Intrinsics.checkNotNullParameter(reader, "reader");
          Object value = reader.readFragment(StationByIdMeta.FIELDS[0], (ResponseReader fragmentReader) -> Station.Companion.read(fragmentReader));
          Intrinsics.checkNotNull(value);
          Station station = (Station) value;
          return new StationByIdMeta(station);
        }
      }
    }
  }

  /**
   * Holds no state. It exists only as the static companion instance of PageQueryFull, created with
   * a null marker.
   */
  public static final class Companion {
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }
  }
}
