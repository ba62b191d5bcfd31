/*
 * Models one station record returned by a GraphQL fragment, and converts it between the Apollo
 * response reader and writer and immutable Java objects. StationMapper.read walks the shared
 * FIELDS array from index 0 to 32. It reads each value, rejects missing required ones, and hands
 * each nested selection to the read method on that nested type's Companion. The marshaller writes
 * the same indices in the same order. Each nested type (partner, market, genre list, mount list,
 * child and parent association lists) repeats this pattern with its own FIELDS array, read method
 * and marshaller, so FIELDS order is the contract that both directions depend on.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.brirevio.model2.ContentGenre;
import com.brirevio.model2.StreamFormat;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 *  fragment station on Station {
 *   __typename
 *   id
 *   name
 *   slogan
 *   description
 *   partner
 *   category
 *   tritonName
 *   tagStationId
 *   marketId
 *   heroImage
 *   primaryColor
 *   secondaryColor
 *   squareLogoSmall
 *   squareLogoLarge
 *   streamProviderId
 *   status
 *   phoneNumber
 *   textNumber
 *   napsterId
 *   streamType
 *   streamProviderId
 *   newsletterSignup
 *   doubleclickBannertag
 *   callsign
 *   interactive
 *   interactiveStreamDrift
 *   interactiveStreamUrl
 *   partnerId: partnerByPartnerId {
 *     __typename
 *     name
 *   }
 *   market: marketByMarketId {
 *     __typename
 *     displayName
 *     timezone
 *   }
 *   genres: stationGenresByStationId {
 *     __typename
 *     nodes {
 *       __typename
 *       genre: genreByGenreId {
 *         __typename
 *         name
 *       }
 *     }
 *   }
 *   stationsMounts: stationMountsByStationId(condition: {type: AAC}) {
 *     __typename
 *     nodes {
 *       __typename
 *       mount
 *       type
 *     }
 *   }
 *   childStations: stationAssociationsByStationParentId {
 *     __typename
 *     nodes {
 *       __typename
 *       stationChildId
 *     }
 *   }
 *   parentStations: stationAssociationsByStationChildId {
 *     __typename
 *     nodes {
 *       __typename
 *       stationParentId
 *     }
 *   }
 * }
 */
public final class Station {
  /**
   * Shared reader for whole Station objects. It is assigned as the last step of the static
   * initializer, after FIELDS, so once class initialization finishes its read method finds the
   * descriptor array filled.
   */
  @NotNull
  public static final StationMapper Companion;

  /**
   * Thirty-three field descriptors, one per Station property, in constructor parameter order. read
   * and marshaller both address them only by position: index 6 is category, 27 partnerId and 32
   * parentStations. Inserting or removing an entry therefore shifts every later index, and the
   * change must be mirrored in StationMapper.read, in marshaller and in the constructor call at
   * the end of read.
   */
  @NotNull
  private static final ResponseField[] FIELDS;

  /**
   * Fragment text with the same selection set as the class comment, held as one string with
   * newline-separated lines. It is assigned in the static initializer.
   */
  @NotNull
  private static final String QUERY_DOCUMENT;

  /**
   * GraphQL type name echoed by the server. It is required, so StationMapper.read rejects a
   * response that lacks it instead of storing null.
   */
  @NotNull
  private final String __typename;

  /**
   * Primitive id. read checks the boxed value for null before unboxing, so a missing id fails
   * instead of silently becoming 0.
   */
  private final int id;

  @NotNull
  private final String name;

  @Nullable
  private final String slogan;

  @Nullable
  private final String description;

  @NotNull
  private final String partner;

  /**
   * Enum built from the raw response string by ContentGenre.Companion.fromRawValue and written
   * back with getRawValue. A round trip keeps the original text only as far as those two methods
   * agree.
   */
  @NotNull
  private final ContentGenre category;

  @Nullable
  private final String tritonName;

  /**
   * Boxed so that an absent value stays null instead of turning into 0. The same holds for
   * marketId and streamProviderId, which read passes through without a null check.
   */
  @Nullable
  private final Integer tagStationId;

  @Nullable
  private final Integer marketId;

  @Nullable
  private final String heroImage;

  @Nullable
  private final String primaryColor;

  @Nullable
  private final String secondaryColor;

  @Nullable
  private final String squareLogoSmall;

  @Nullable
  private final String squareLogoLarge;

  @Nullable
  private final Integer streamProviderId;

  /**
   * Required primitive. read checks it and unboxes it just like id.
   */
  private final int status;

  @Nullable
  private final String phoneNumber;

  @Nullable
  private final String textNumber;

  @Nullable
  private final String napsterId;

  /**
   * Kept as a plain required string rather than parsed into an enum, so any text the server sends
   * is accepted here.
   */
  @NotNull
  private final String streamType;

  @Nullable
  private final String newsletterSignup;

  @Nullable
  private final String doubleclickBannertag;

  @Nullable
  private final String callsign;

  /**
   * Required flag. read rejects a response where it is missing rather than assuming false.
   */
  private final boolean interactive;

  /**
   * Required double. equals compares it with Double.compare, so NaN equals NaN and 0.0 differs
   * from -0.0. hashCode uses Double.hashCode, which draws the same distinctions, so the two stay
   * consistent.
   */
  private final double interactiveStreamDrift;

  @Nullable
  private final String interactiveStreamUrl;

  /**
   * Optional nested partner object, filled from the response key partnerId (schema field
   * partnerByPartnerId). It is null when the response carries no object there, and marshaller then
   * writes a null object for it.
   */
  @Nullable
  private final PartnerId partnerId;

  /**
   * Optional market object, filled from the key market (schema field marketByMarketId). It is null
   * when absent, and handled like partnerId in read and marshaller.
   */
  @Nullable
  private final Market market;

  /**
   * Required wrapper around the genre list. read fails when it is missing, so callers may call
   * getGenres().getNodes() without testing the wrapper for null.
   */
  @NotNull
  private final Genres genres;

  /**
   * Mount list selected with the argument condition {type: AAC} (FIELDS index 30), so it holds
   * whatever the server returns under that filter. Each Node1 still carries its own type value.
   */
  @NotNull
  private final StationsMounts stationsMounts;

  /**
   * Associations read from stationAssociationsByStationParentId, that is, rows where this station
   * is the parent. Each Node2 carries a stationChildId.
   */
  @NotNull
  private final ChildStations childStations;

  /**
   * Associations read from stationAssociationsByStationChildId, that is, rows where this station
   * is the child. Each Node3 carries a stationParentId.
   */
  @NotNull
  private final ParentStations parentStations;

  /**
   * Checks only the reference parameters marked NotNull, and stores nullable ones and primitives
   * as given. The nested wrappers and their lists are kept by reference, with no copy made here. A
   * list that the caller mutates later therefore changes what equals, hashCode, toString and
   * marshaller see.
   */
  public Station(@NotNull String __typename, int id, @NotNull String name, @Nullable String slogan, @Nullable String description, @NotNull String partner, @NotNull ContentGenre category, @Nullable String tritonName, @Nullable Integer tagStationId, @Nullable Integer marketId, @Nullable String heroImage, @Nullable String primaryColor, @Nullable String secondaryColor, @Nullable String squareLogoSmall, @Nullable String squareLogoLarge, @Nullable Integer streamProviderId, int status, @Nullable String phoneNumber, @Nullable String textNumber, @Nullable String napsterId, @NotNull String streamType, @Nullable String newsletterSignup, @Nullable String doubleclickBannertag, @Nullable String callsign, boolean interactive, double interactiveStreamDrift, @Nullable String interactiveStreamUrl, @Nullable PartnerId partnerId, @Nullable Market market, @NotNull Genres genres, @NotNull StationsMounts stationsMounts, @NotNull ChildStations childStations, @NotNull ParentStations parentStations) {
    // Each check throws, naming the parameter, before any field is assigned, so a constructor call
    // with a missing required value never returns an instance.
    Intrinsics.checkNotNullParameter(__typename, "__typename");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(partner, "partner");
    Intrinsics.checkNotNullParameter(category, "category");
    Intrinsics.checkNotNullParameter(streamType, "streamType");
    Intrinsics.checkNotNullParameter(genres, "genres");
    Intrinsics.checkNotNullParameter(stationsMounts, "stationsMounts");
    Intrinsics.checkNotNullParameter(childStations, "childStations");
    Intrinsics.checkNotNullParameter(parentStations, "parentStations");
    this.__typename = __typename;
    this.id = id;
    this.name = name;
    this.slogan = slogan;
    this.description = description;
    this.partner = partner;
    this.category = category;
    this.tritonName = tritonName;
    this.tagStationId = tagStationId;
    this.marketId = marketId;
    this.heroImage = heroImage;
    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;
    this.squareLogoSmall = squareLogoSmall;
    this.squareLogoLarge = squareLogoLarge;
    this.streamProviderId = streamProviderId;
    this.status = status;
    this.phoneNumber = phoneNumber;
    this.textNumber = textNumber;
    this.napsterId = napsterId;
    this.streamType = streamType;
    this.newsletterSignup = newsletterSignup;
    this.doubleclickBannertag = doubleclickBannertag;
    this.callsign = callsign;
    this.interactive = interactive;
    this.interactiveStreamDrift = interactiveStreamDrift;
    this.interactiveStreamUrl = interactiveStreamUrl;
    this.partnerId = partnerId;
    this.market = market;
    this.genres = genres;
    this.stationsMounts = stationsMounts;
    this.childStations = childStations;
    this.parentStations = parentStations;
  }

  @NotNull
  public final String get__typename() {
    return this.__typename;
  }

  public final int getId() {
    return this.id;
  }

  @NotNull
  public final String getName() {
    return this.name;
  }

  @Nullable
  public final String getSlogan() {
    return this.slogan;
  }

  @Nullable
  public final String getDescription() {
    return this.description;
  }

  @NotNull
  public final String getPartner() {
    return this.partner;
  }

  @NotNull
  public final ContentGenre getCategory() {
    return this.category;
  }

  @Nullable
  public final String getTritonName() {
    return this.tritonName;
  }

  @Nullable
  public final Integer getTagStationId() {
    return this.tagStationId;
  }

  @Nullable
  public final Integer getMarketId() {
    return this.marketId;
  }

  @Nullable
  public final String getHeroImage() {
    return this.heroImage;
  }

  @Nullable
  public final String getPrimaryColor() {
    return this.primaryColor;
  }

  @Nullable
  public final String getSecondaryColor() {
    return this.secondaryColor;
  }

  @Nullable
  public final String getSquareLogoSmall() {
    return this.squareLogoSmall;
  }

  @Nullable
  public final String getSquareLogoLarge() {
    return this.squareLogoLarge;
  }

  @Nullable
  public final Integer getStreamProviderId() {
    return this.streamProviderId;
  }

  public final int getStatus() {
    return this.status;
  }

  @Nullable
  public final String getPhoneNumber() {
    return this.phoneNumber;
  }

  @Nullable
  public final String getTextNumber() {
    return this.textNumber;
  }

  @Nullable
  public final String getNapsterId() {
    return this.napsterId;
  }

  @NotNull
  public final String getStreamType() {
    return this.streamType;
  }

  @Nullable
  public final String getNewsletterSignup() {
    return this.newsletterSignup;
  }

  @Nullable
  public final String getDoubleclickBannertag() {
    return this.doubleclickBannertag;
  }

  @Nullable
  public final String getCallsign() {
    return this.callsign;
  }

  public final boolean getInteractive() {
    return this.interactive;
  }

  public final double getInteractiveStreamDrift() {
    return this.interactiveStreamDrift;
  }

  @Nullable
  public final String getInteractiveStreamUrl() {
    return this.interactiveStreamUrl;
  }

  @Nullable
  public final PartnerId getPartnerId() {
    return this.partnerId;
  }

  @Nullable
  public final Market getMarket() {
    return this.market;
  }

  @NotNull
  public final Genres getGenres() {
    return this.genres;
  }

  @NotNull
  public final StationsMounts getStationsMounts() {
    return this.stationsMounts;
  }

  @NotNull
  public final ChildStations getChildStations() {
    return this.childStations;
  }

  @NotNull
  public final ParentStations getParentStations() {
    return this.parentStations;
  }

  /**
   * Returns a marshaller that captures this Station; nothing is written until marshal is called
   * with a writer. marshal emits FIELDS entries 0 through 32 in order and boxes primitives for the
   * writer API. For nested objects it passes their own marshallers, so the writer descends into
   * each sub-selection in turn.
   */
  @NotNull
  public ResponseFieldMarshaller marshaller() {
    ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
    final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
      public void marshal(@NotNull ResponseWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // __typename and name are non-null by construction. Nullable strings such as slogan are
        // passed straight through, so a null reaches the writer as a null value for that field.
        writer.writeString(Station.getFields()[0], Station.this.get__typename());
        // The primitive id is boxed because writeInt takes an Integer. The nullable Integer fields
        // at indices 8, 9 and 15 are passed as they are, null included.
        writer.writeInt(Station.getFields()[1], Integer.valueOf(Station.this.getId()));
        writer.writeString(Station.getFields()[2], Station.this.getName());
        writer.writeString(Station.getFields()[3], Station.this.getSlogan());
        writer.writeString(Station.getFields()[4], Station.this.getDescription());
        writer.writeString(Station.getFields()[5], Station.this.getPartner());
        // category goes out as its raw string through writeString even though FIELDS[6] is an enum
        // descriptor. This mirrors read, where it comes in through readString and is parsed with
        // fromRawValue.
        writer.writeString(Station.getFields()[6], Station.this.getCategory().getRawValue());
        writer.writeString(Station.getFields()[7], Station.this.getTritonName());
        writer.writeInt(Station.getFields()[8], Station.this.getTagStationId());
        writer.writeInt(Station.getFields()[9], Station.this.getMarketId());
        writer.writeString(Station.getFields()[10], Station.this.getHeroImage());
        writer.writeString(Station.getFields()[11], Station.this.getPrimaryColor());
        writer.writeString(Station.getFields()[12], Station.this.getSecondaryColor());
        writer.writeString(Station.getFields()[13], Station.this.getSquareLogoSmall());
        writer.writeString(Station.getFields()[14], Station.this.getSquareLogoLarge());
        writer.writeInt(Station.getFields()[15], Station.this.getStreamProviderId());
        writer.writeInt(Station.getFields()[16], Integer.valueOf(Station.this.getStatus()));
        writer.writeString(Station.getFields()[17], Station.this.getPhoneNumber());
        writer.writeString(Station.getFields()[18], Station.this.getTextNumber());
        writer.writeString(Station.getFields()[19], Station.this.getNapsterId());
        writer.writeString(Station.getFields()[20], Station.this.getStreamType());
        writer.writeString(Station.getFields()[21], Station.this.getNewsletterSignup());
        writer.writeString(Station.getFields()[22], Station.this.getDoubleclickBannertag());
        writer.writeString(Station.getFields()[23], Station.this.getCallsign());
        // The flag and the drift are boxed for the writer. They are never null, since both are
        // primitives on this class.
        writer.writeBoolean(Station.getFields()[24], Boolean.valueOf(Station.this.getInteractive()));
        writer.writeDouble(Station.getFields()[25], Double.valueOf(Station.this.getInteractiveStreamDrift()));
        writer.writeString(Station.getFields()[26], Station.this.getInteractiveStreamUrl());
        // When partnerId is null the writer receives a null marshaller, so the field is written as
        // a null object rather than skipped. market is handled the same way just below.
        ResponseField responseField = Station.getFields()[27];
        Station.PartnerId partnerId = Station.this.getPartnerId();
        writer.writeObject(responseField, partnerId != null ? partnerId.marshaller() : null);
        ResponseField marketField = Station.getFields()[28];
        Station.Market market = Station.this.getMarket();
        writer.writeObject(marketField, market != null ? market.marshaller() : null);
        // The four wrapper objects cannot be null after construction, so their marshallers are
        // taken without a null test. Each wrapper then writes its own typename and node list.
        writer.writeObject(Station.getFields()[29], Station.this.getGenres().marshaller());
        writer.writeObject(Station.getFields()[30], Station.this.getStationsMounts().marshaller());
        writer.writeObject(Station.getFields()[31], Station.this.getChildStations().marshaller());
        writer.writeObject(Station.getFields()[32], Station.this.getParentStations().marshaller());
      }
    };
    return marshaller;
  }

  /**
   * Returns the static array itself, not a copy. Callers must not replace its elements, since read
   * and marshaller rely on every index keeping its meaning.
   */
  @NotNull
  public static final ResponseField[] getFields() {
    return Station.FIELDS;
  }

  /**
   * Lists every field in declaration order. Nested values print through their own toString, so one
   * call renders the whole tree down to every list node.
   */
  @NotNull
  public String toString() {
    return "Station(__typename=" + this.__typename + ", id=" + this.id + ", name=" + this.name + ", slogan=" + this.slogan + ", description=" + this.description + ", partner=" + this.partner + ", category=" + this.category + ", tritonName=" + this.tritonName + ", tagStationId=" + this.tagStationId + ", marketId=" + this.marketId + ", heroImage=" + this.heroImage + ", primaryColor=" + this.primaryColor + ", secondaryColor=" + this.secondaryColor + ", squareLogoSmall=" + this.squareLogoSmall + ", squareLogoLarge=" + this.squareLogoLarge + ", streamProviderId=" + this.streamProviderId + ", status=" + this.status + ", phoneNumber=" + this.phoneNumber + ", textNumber=" + this.textNumber + ", napsterId=" + this.napsterId + ", streamType=" + this.streamType + ", newsletterSignup=" + this.newsletterSignup + ", doubleclickBannertag=" + this.doubleclickBannertag + ", callsign=" + this.callsign + ", interactive=" + this.interactive + ", interactiveStreamDrift=" + this.interactiveStreamDrift + ", interactiveStreamUrl=" + this.interactiveStreamUrl + ", partnerId=" + this.partnerId + ", market=" + this.market + ", genres=" + this.genres + ", stationsMounts=" + this.stationsMounts + ", childStations=" + this.childStations + ", parentStations=" + this.parentStations + ")";
  }

  /**
   * Folds the fields in declaration order as result = (result + h) * 31, where h is the field's
   * hash or 0 for null. The last field is added without the final multiply. Int arithmetic wraps
   * silently on overflow. Every field that equals compares is hashed here, so Stations that are
   * equal always produce the same value.
   */
  public int hashCode() {
    String typename = this.__typename;
    int parentStationsHash = 0;
    // The first three fields share one expression. With a __typename hash t, id 5 and a name hash
    // n, this yields ((t*31 + 5)*31 + n)*31, because Integer.hashCode(5) is 5.
    int result = (((typename != null ? typename.hashCode() : 0) * 31 + Integer.hashCode(this.id)) * 31 + (this.name != null ? this.name.hashCode() : 0)) * 31;
    String text = this.slogan;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.description;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.partner;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    ContentGenre contentGenre = this.category;
    result = (result + (contentGenre != null ? contentGenre.hashCode() : 0)) * 31;
    text = this.tritonName;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    Integer integer = this.tagStationId;
    result = (result + (integer != null ? integer.hashCode() : 0)) * 31;
    integer = this.marketId;
    result = (result + (integer != null ? integer.hashCode() : 0)) * 31;
    text = this.heroImage;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.primaryColor;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.secondaryColor;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.squareLogoSmall;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.squareLogoLarge;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    integer = this.streamProviderId;
    // streamProviderId and the primitive status are folded in one step. status enters through
    // Integer.hashCode, which is the int value itself.
    result = ((result + (integer != null ? integer.hashCode() : 0)) * 31 + Integer.hashCode(this.status)) * 31;
    text = this.phoneNumber;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.textNumber;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.napsterId;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.streamType;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.newsletterSignup;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.doubleclickBannertag;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.callsign;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    // The flag adds 1 for true and 0 for false; the ternary keeps the term at exactly 1 or 0. The
    // drift term comes from Double.hashCode, which mixes both halves of the bit pattern, so 0.0
    // and -0.0 give different terms.
    int interactiveHash = this.interactive ? 1 : 0;
    result = ((result + (interactiveHash != 0 ? 1 : interactiveHash)) * 31 + Double.hashCode(this.interactiveStreamDrift)) * 31;
    text = this.interactiveStreamUrl;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    PartnerId partnerId = this.partnerId;
    result = (result + (partnerId != null ? partnerId.hashCode() : 0)) * 31;
    Market market = this.market;
    result = (result + (market != null ? market.hashCode() : 0)) * 31;
    Genres genres = this.genres;
    result = (result + (genres != null ? genres.hashCode() : 0)) * 31;
    StationsMounts stationsMounts = this.stationsMounts;
    result = (result + (stationsMounts != null ? stationsMounts.hashCode() : 0)) * 31;
    ChildStations childStations = this.childStations;
    result = (result + (childStations != null ? childStations.hashCode() : 0)) * 31;
    ParentStations parentStations = this.parentStations;
    // parentStations is the last term, added to result without a trailing multiply by 31.
    if (parentStations != null) {
      parentStationsHash = parentStations.hashCode();
    }
    return result + parentStationsHash;
  }

  /**
   * Checks identity first, then the type, then compares every field in declaration order and stops
   * at the first mismatch. Intrinsics.areEqual treats two nulls as equal and otherwise calls
   * equals; primitives use ==. Lists compare element by element in order, so the same nodes in a
   * different order make two Stations unequal.
   */
  public boolean equals(@Nullable Object other) {
    if (this == other)
      return true; 
    if (other instanceof Station) {
      Station station = (Station)other;
      if (Intrinsics.areEqual(this.__typename, station.__typename) && this.id == station.id && Intrinsics.areEqual(this.name, station.name) && Intrinsics.areEqual(this.slogan, station.slogan) && Intrinsics.areEqual(this.description, station.description) && Intrinsics.areEqual(this.partner, station.partner) && Intrinsics.areEqual(this.category, station.category) && Intrinsics.areEqual(this.tritonName, station.tritonName) && Intrinsics.areEqual(this.tagStationId, station.tagStationId) && Intrinsics.areEqual(this.marketId, station.marketId) && Intrinsics.areEqual(this.heroImage, station.heroImage) && Intrinsics.areEqual(this.primaryColor, station.primaryColor) && Intrinsics.areEqual(this.secondaryColor, station.secondaryColor) && Intrinsics.areEqual(this.squareLogoSmall, station.squareLogoSmall) && Intrinsics.areEqual(this.squareLogoLarge, station.squareLogoLarge) && Intrinsics.areEqual(this.streamProviderId, station.streamProviderId) && this.status == station.status && Intrinsics.areEqual(this.phoneNumber, station.phoneNumber) && Intrinsics.areEqual(this.textNumber, station.textNumber) && Intrinsics.areEqual(this.napsterId, station.napsterId) && Intrinsics.areEqual(this.streamType, station.streamType) && Intrinsics.areEqual(this.newsletterSignup, station.newsletterSignup) && Intrinsics.areEqual(this.doubleclickBannertag, station.doubleclickBannertag) && Intrinsics.areEqual(this.callsign, station.callsign) && this.interactive == station.interactive && Double.compare(this.interactiveStreamDrift, station.interactiveStreamDrift) == 0 && Intrinsics.areEqual(this.interactiveStreamUrl, station.interactiveStreamUrl) && Intrinsics.areEqual(this.partnerId, station.partnerId) && Intrinsics.areEqual(this.market, station.market) && Intrinsics.areEqual(this.genres, station.genres) && Intrinsics.areEqual(this.stationsMounts, station.stationsMounts) && Intrinsics.areEqual(this.childStations, station.childStations) && Intrinsics.areEqual(this.parentStations, station.parentStations))
        return true; 
    } 
    // Reached for null, for an object of another type, or when any field differs.
    return false;
  }

  static {
    // Each factory call takes a response name, a schema field name, arguments, an optional flag
    // and conditions. The optional flag is true for exactly the properties declared Nullable.
    // Where the two names differ, such as partnerId and partnerByPartnerId, the first is the alias
    // used as the key in the response.
    ResponseField.Companion companion = ResponseField.Companion;
    // Only index 30 carries arguments: the nested map {condition: {type: "AAC"}} is attached to
    // stationMountsByStationId, matching the fragment text. Every other descriptor passes null for
    // arguments and conditions.
    ResponseField[] arrayOfResponseField = new ResponseField[] { companion.forString("__typename", "__typename", null, false, null), companion.forInt("id", "id", null, false, null), companion.forString("name", "name", null, false, null), companion.forString("slogan", "slogan", null, true, null), companion.forString("description", "description", null, true, null), companion.forString("partner", "partner", null, false, null), companion.forEnum("category", "category", null, false, null), companion.forString("tritonName", "tritonName", null, true, null), companion.forInt("tagStationId", "tagStationId", null, true, null), companion.forInt("marketId", "marketId", null, true, null), companion.forString("heroImage", "heroImage", null, true, null), companion.forString("primaryColor", "primaryColor", null, true, null), companion.forString("secondaryColor", "secondaryColor", null, true, null), companion.forString("squareLogoSmall", "squareLogoSmall", null, true, null), companion.forString("squareLogoLarge", "squareLogoLarge", null, true, null), companion.forInt("streamProviderId", "streamProviderId", null, true, null), companion.forInt("status", "status", null, false, null), companion.forString("phoneNumber", "phoneNumber", null, true, null), companion.forString("textNumber", "textNumber", null, true, null), companion.forString("napsterId", "napsterId", null, true, null), companion.forString("streamType", "streamType", null, false, null), companion.forString("newsletterSignup", "newsletterSignup", null, true, null), companion.forString("doubleclickBannertag", "doubleclickBannertag", null, true, null), companion.forString("callsign", "callsign", null, true, null), companion.forBoolean("interactive", "interactive", null, false, null), companion.forDouble("interactiveStreamDrift", "interactiveStreamDrift", null, false, null), companion.forString("interactiveStreamUrl", "interactiveStreamUrl", null, true, null), companion.forObject("partnerId", "partnerByPartnerId", null, true, null), companion.forObject("market", "marketByMarketId", null, true, null), companion.forObject("genres", "stationGenresByStationId", null, false, null), companion.forObject("stationsMounts", "stationMountsByStationId", MapsKt.mapOf(TuplesKt.to("condition", MapsKt.mapOf(TuplesKt.to("type", "AAC")))), false, null), companion.forObject("childStations", "stationAssociationsByStationParentId", null, false, null), companion.forObject("parentStations", "stationAssociationsByStationChildId", null, false, null) };
    FIELDS = arrayOfResponseField;
    // Same selection set as the class comment, held as a single string.
    QUERY_DOCUMENT = "fragment station on Station {\n  __typename\n  id\n  name\n  slogan\n  description\n  partner\n  category\n  tritonName\n  tagStationId\n  marketId\n  heroImage\n  primaryColor\n  secondaryColor\n  squareLogoSmall\n  squareLogoLarge\n  streamProviderId\n  status\n  phoneNumber\n  textNumber\n  napsterId\n  streamType\n  streamProviderId\n  newsletterSignup\n  doubleclickBannertag\n  callsign\n  interactive\n  interactiveStreamDrift\n  interactiveStreamUrl\n  partnerId: partnerByPartnerId {\n    __typename\n    name\n  }\n  market: marketByMarketId {\n    __typename\n    displayName\n    timezone\n  }\n  genres: stationGenresByStationId {\n    __typename\n    nodes {\n      __typename\n      genre: genreByGenreId {\n        __typename\n        name\n      }\n    }\n  }\n  stationsMounts: stationMountsByStationId(condition: {type: AAC}) {\n    __typename\n    nodes {\n      __typename\n      mount\n      type\n    }\n  }\n  childStations: stationAssociationsByStationParentId {\n    __typename\n    nodes {\n      __typename\n      stationChildId\n    }\n  }\n  parentStations: stationAssociationsByStationChildId {\n    __typename\n    nodes {\n      __typename\n      stationParentId\n    }\n  }\n}";
    // Created last, so the mapper exists only after FIELDS and QUERY_DOCUMENT are set. The null
    // argument only selects the public constructor overload.
    Companion = new StationMapper(null);
  }

  /**
   * Partner sub-selection with a required __typename and an optional name. Companion.read builds
   * it from a nested reader, and marshaller writes it back, both through the same two-entry FIELDS
   * array.
   */
  public static final class PartnerId {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Index 0 is the required typename and index 1 the optional name. read and marshaller both
     * address these positions.
     */
    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forString("name", "name", null, true, null) };

    @NotNull
    private final String __typename;

    @Nullable
    private final String name;

    /**
     * Only __typename is checked; a null name is stored as is.
     */
    public PartnerId(@NotNull String __typename, @Nullable String name) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      this.__typename = __typename;
      this.name = name;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.PartnerId.FIELDS;
    }

    @Nullable
    public final String getName() {
      return this.name;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    /**
     * Writes typename, then name, in FIELDS order; a null name reaches the writer as null.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
        public void marshal(@NotNull ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(Station.PartnerId.getFields()[0], Station.PartnerId.this.get__typename());
          writer.writeString(Station.PartnerId.getFields()[1], Station.PartnerId.this.getName());
        }
      };
      return marshaller;
    }

    /**
     * Two partners are equal when both typename and name match, with two null names counting as
     * equal.
     */
    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof PartnerId) {
        PartnerId partnerId = (PartnerId)other;
        if (Intrinsics.areEqual(this.__typename, partnerId.__typename) && Intrinsics.areEqual(this.name, partnerId.name))
          return true;
      }
      return false;
    }

    /**
     * Computes h(typename)*31 + h(name). With a null name the result is just h(typename)*31.
     */
    public int hashCode() {
      String typename = this.__typename;
      int result = (typename != null ? typename.hashCode() : 0) * 31;
      String name = this.name;
      return result + (name != null ? name.hashCode() : 0);
    }

    @NotNull
    public String toString() {
      return "PartnerId(__typename=" + this.__typename + ", name=" + this.name + ")";
    }

    /**
     * Holds the read method for this type. The private constructor plus the marker overload let
     * the static Companion field create the single instance by passing null.
     */
    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Reads in FIELDS order. The typename must be present or checkNotNull throws, while name may
       * be null.
       */
      @NotNull
      public final Station.PartnerId read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.PartnerId.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        String name = reader.readString(Station.PartnerId.FIELDS[1]);
        return new Station.PartnerId(typename, name);
      }
    }
  }

  /**
   * Market sub-selection with a required typename and an optional display name and timezone. It is
   * parsed and written in the order of its three-entry FIELDS array.
   */
  public static final class Market {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Index 0 is the required typename; indices 1 and 2 are optional strings.
     */
    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forString("displayName", "displayName", null, true, null), ResponseField.Companion.forString("timezone", "timezone", null, true, null) };

    @NotNull
    private final String __typename;

    @Nullable
    private final String displayName;

    @Nullable
    private final String timezone;

    /**
     * Only __typename is checked; displayName and timezone may be null.
     */
    public Market(@NotNull String __typename, @Nullable String displayName, @Nullable String timezone) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      this.__typename = __typename;
      this.displayName = displayName;
      this.timezone = timezone;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.Market.FIELDS;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    @Nullable
    public final String getDisplayName() {
      return this.displayName;
    }

    @Nullable
    public final String getTimezone() {
      return this.timezone;
    }

    /**
     * Writes typename, displayName and timezone in FIELDS order, passing nulls through.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
        public void marshal(@NotNull ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(Station.Market.getFields()[0], Station.Market.this.get__typename());
          writer.writeString(Station.Market.getFields()[1], Station.Market.this.getDisplayName());
          writer.writeString(Station.Market.getFields()[2], Station.Market.this.getTimezone());
        }
      };
      return marshaller;
    }

    /**
     * Equal when all three fields match, with null matching null.
     */
    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof Market) {
        Market market = (Market)other;
        if (Intrinsics.areEqual(this.__typename, market.__typename) && Intrinsics.areEqual(this.displayName, market.displayName) && Intrinsics.areEqual(this.timezone, market.timezone))
          return true;
      }
      return false;
    }

    /**
     * Computes ((h(typename)*31 + h(displayName))*31 + h(timezone)), where null counts as 0. With
     * both optional fields null, the result is h(typename)*961.
     */
    public int hashCode() {
      String typename = this.__typename;
      int result = (typename != null ? typename.hashCode() : 0) * 31;
      String displayName = this.displayName;
      result = (result + (displayName != null ? displayName.hashCode() : 0)) * 31;
      String timezone = this.timezone;
      return result + (timezone != null ? timezone.hashCode() : 0);
    }

    @NotNull
    public String toString() {
      return "Market(__typename=" + this.__typename + ", displayName=" + this.displayName + ", timezone=" + this.timezone + ")";
    }

    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Reads the three entries in order. Only typename is checked, so a market with no display
       * name or timezone is still built.
       */
      @NotNull
      public final Station.Market read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.Market.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        String displayName = reader.readString(Station.Market.FIELDS[1]);
        String timezone = reader.readString(Station.Market.FIELDS[2]);
        return new Station.Market(typename, displayName, timezone);
      }
    }
  }

  /**
   * Genre name pair in which both the typename and the name are required. It is read and written
   * through its two-entry FIELDS array.
   */
  public static final class Genre {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forString("name", "name", null, false, null) };

    @NotNull
    private final String __typename;

    @NotNull
    private final String name;

    /**
     * Both parameters are checked, so a Genre always carries a non-null name.
     */
    public Genre(@NotNull String __typename, @NotNull String name) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      Intrinsics.checkNotNullParameter(name, "name");
      this.__typename = __typename;
      this.name = name;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.Genre.FIELDS;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    @NotNull
    public final String getName() {
      return this.name;
    }

    /**
     * Writes typename, then name, in FIELDS order.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
        public void marshal(@NotNull ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(Station.Genre.getFields()[0], Station.Genre.this.get__typename());
          writer.writeString(Station.Genre.getFields()[1], Station.Genre.this.getName());
        }
      };
      return marshaller;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof Genre) {
        Genre genre = (Genre)other;
        if (Intrinsics.areEqual(this.__typename, genre.__typename) && Intrinsics.areEqual(this.name, genre.name))
          return true;
      }
      return false;
    }

    /**
     * Computes h(typename)*31 + h(name). The null branches never trigger here, because the
     * constructor rejects nulls.
     */
    public int hashCode() {
      String typename = this.__typename;
      int result = (typename != null ? typename.hashCode() : 0) * 31;
      String name = this.name;
      return result + (name != null ? name.hashCode() : 0);
    }

    @NotNull
    public String toString() {
      return "Genre(__typename=" + this.__typename + ", name=" + this.name + ")";
    }

    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Both values are checked after reading, so a response genre without a name throws here
       * instead of yielding a Genre.
       */
      @NotNull
      public final Station.Genre read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.Genre.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        String name = reader.readString(Station.Genre.FIELDS[1]);
        Intrinsics.checkNotNull(name);
        return new Station.Genre(typename, name);
      }
    }
  }

  /**
   * One element of the genre list, wrapping an optional Genre found under the response key genre
   * (schema field genreByGenreId).
   */
  public static final class GenreNode {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Index 1 is an optional object descriptor, so the nested genre may legitimately be null.
     */
    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forObject("genre", "genreByGenreId", null, true, null) };

    @NotNull
    private final String __typename;

    @Nullable
    private final Station.Genre genre;

    /**
     * Only __typename is checked; a null genre is stored.
     */
    public GenreNode(@NotNull String __typename, @Nullable Station.Genre genre) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      this.__typename = __typename;
      this.genre = genre;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.GenreNode.FIELDS;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    @Nullable
    public final Station.Genre getGenre() {
      return this.genre;
    }

    /**
     * Writes the typename, then the nested genre through its own marshaller, or a null object when
     * genre is null.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
        public void marshal(@NotNull ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(Station.GenreNode.getFields()[0], Station.GenreNode.this.get__typename());
          ResponseField responseField = Station.GenreNode.getFields()[1];
          Station.Genre genre = Station.GenreNode.this.getGenre();
          writer.writeObject(responseField, genre != null ? genre.marshaller() : null);
        }
      };
      return marshaller;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof GenreNode) {
        GenreNode genreNode = (GenreNode)other;
        if (Intrinsics.areEqual(this.__typename, genreNode.__typename) && Intrinsics.areEqual(this.genre, genreNode.genre))
          return true;
      }
      return false;
    }

    /**
     * Computes h(typename)*31 + h(genre), where h(genre) comes from Genre.hashCode and is 0 when
     * genre is null.
     */
    public int hashCode() {
      String typename = this.__typename;
      int result = (typename != null ? typename.hashCode() : 0) * 31;
      Station.Genre genre = this.genre;
      return result + (genre != null ? genre.hashCode() : 0);
    }

    @NotNull
    public String toString() {
      // The output begins with Node( rather than the class name, so log lines for this type are
      // labelled Node.
      return "Node(__typename=" + this.__typename + ", genre=" + this.genre + ")";
    }

    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Reads the typename, then calls readObject with a lambda that hands the nested reader to
       * Genre.Companion.read. A null result is kept, since no check follows.
       */
      @NotNull
      public final Station.GenreNode read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.GenreNode.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        Station.Genre genre = reader.<Station.Genre>readObject(Station.GenreNode.FIELDS[1], (Function1<ResponseReader, Station.Genre>) genreReader -> Station.Genre.Companion.read(genreReader));
        return new Station.GenreNode(typename, genre);
      }
    }
  }

  /**
   * Wrapper for the genre list under the key nodes. The list is required, but its elements are
   * read without a per-item null check.
   */
  public static final class Genres {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Index 1 is a list descriptor. read and marshaller reach the list elements only through the
     * callbacks passed with this entry.
     */
    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forList("nodes", "nodes", null, false, null) };

    @NotNull
    private final String __typename;

    @NotNull
    private final List<Station.GenreNode> nodes;

    public Genres(@NotNull String __typename, @NotNull List<Station.GenreNode> nodes) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.__typename = __typename;
      this.nodes = nodes;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.Genres.FIELDS;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    @NotNull
    public final List<Station.GenreNode> getNodes() {
      return this.nodes;
    }

    /**
     * Writes the typename, then the list through writeList. The callback walks the list in order
     * and writes each node through its own marshaller.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
          public void marshal(@NotNull ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            writer.writeString(Station.Genres.getFields()[0], Station.Genres.this.get__typename());
            // A null element is written as a null object. If the list itself were null, the
            // callback would write nothing. The callback returns Unit.INSTANCE because the
            // Function2 type demands a Unit result.
            writer.writeList(Station.Genres.getFields()[1], Station.Genres.this.getNodes(), (Function2<List<? extends Station.GenreNode>, ResponseWriter.ListItemWriter, Unit>) (list, listItemWriter) -> {
              if (list != null) {
                for (Station.GenreNode node : list) {
                  listItemWriter.writeObject(node != null ? node.marshaller() : null);
                }
              }
              return Unit.INSTANCE;
            });
          }
        };
      return marshaller;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof Genres) {
        Genres genres = (Genres)other;
        if (Intrinsics.areEqual(this.__typename, genres.__typename) && Intrinsics.areEqual(this.nodes, genres.nodes))
          return true;
      }
      return false;
    }

    /**
     * The list contributes List.hashCode, which combines element hashes in order, so reordering
     * nodes changes the result.
     */
    public int hashCode() {
      String typename = this.__typename;
      int result = (typename != null ? typename.hashCode() : 0) * 31;
      List<Station.GenreNode> nodes = this.nodes;
      return result + (nodes != null ? nodes.hashCode() : 0);
    }

    @NotNull
    public String toString() {
      return "Genres(__typename=" + this.__typename + ", nodes=" + this.nodes + ")";
    }

    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      @NotNull
      public final Station.Genres read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.Genres.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        // readList runs the outer callback once per element. Each element is then read as an
        // object through GenreNode.Companion.read. Only the resulting list is checked for null,
        // not its elements.
        List<Station.GenreNode> nodes = reader.readList(Station.Genres.FIELDS[1], (Function1<ResponseReader.ListItemReader, Station.GenreNode>) listItemReader -> listItemReader.readObject((Function1<ResponseReader, Station.GenreNode>) nodeReader -> Station.GenreNode.Companion.read(nodeReader)));
        Intrinsics.checkNotNull(nodes);
        return new Station.Genres(typename, nodes);
      }
    }
  }

  /**
   * One stream mount with a required mount string and a required StreamFormat type.
   */
  public static final class Node1 {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Index 2 is an enum descriptor, but its value travels as a raw string in both directions.
     */
    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forString("mount", "mount", null, false, null), ResponseField.Companion.forEnum("type", "type", null, false, null) };

    @NotNull
    private final String __typename;

    @NotNull
    private final String mount;

    @NotNull
    private final StreamFormat type;

    /**
     * All three parameters are checked, so a Node1 never holds a null field.
     */
    public Node1(@NotNull String __typename, @NotNull String mount, @NotNull StreamFormat type) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      Intrinsics.checkNotNullParameter(mount, "mount");
      Intrinsics.checkNotNullParameter(type, "type");
      this.__typename = __typename;
      this.mount = mount;
      this.type = type;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.Node1.FIELDS;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    @NotNull
    public final String getMount() {
      return this.mount;
    }

    @NotNull
    public final StreamFormat getType() {
      return this.type;
    }

    /**
     * Writes typename, mount and then type. The type goes out as its raw string, mirroring how
     * read parses it.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
        public void marshal(@NotNull ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(Station.Node1.getFields()[0], Station.Node1.this.get__typename());
          writer.writeString(Station.Node1.getFields()[1], Station.Node1.this.getMount());
          writer.writeString(Station.Node1.getFields()[2], Station.Node1.this.getType().getRawValue());
        }
      };
      return marshaller;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof Node1) {
        Node1 node = (Node1)other;
        if (Intrinsics.areEqual(this.__typename, node.__typename) && Intrinsics.areEqual(this.mount, node.mount) && Intrinsics.areEqual(this.type, node.type))
          return true;
      }
      return false;
    }

    /**
     * Computes ((h(typename)*31 + h(mount))*31 + h(type)), with the enum's own hashCode as the
     * last term.
     */
    public int hashCode() {
      String typename = this.__typename;
      int result = (typename != null ? typename.hashCode() : 0) * 31;
      String mount = this.mount;
      result = (result + (mount != null ? mount.hashCode() : 0)) * 31;
      StreamFormat type = this.type;
      return result + (type != null ? type.hashCode() : 0);
    }

    @NotNull
    public String toString() {
      return "Node1(__typename=" + this.__typename + ", mount=" + this.mount + ", type=" + this.type + ")";
    }

    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Reads typename, mount and type in FIELDS order, checking each for null. The type string is
       * converted with StreamFormat.Companion.valueOf only after its null check.
       */
      @NotNull
      public final Station.Node1 read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.Node1.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        String mount = reader.readString(Station.Node1.FIELDS[1]);
        Intrinsics.checkNotNull(mount);
        // The parser reference is taken before the type string is read. This does not change the
        // order in which entries are consumed.
        StreamFormat.Parser parser = StreamFormat.Companion;
        String typeRaw = reader.readString(Station.Node1.FIELDS[2]);
        Intrinsics.checkNotNull(typeRaw);
        StreamFormat type = parser.fromRawValue(typeRaw);
        return new Station.Node1(typename, mount, type);
      }
    }
  }

  /**
   * Wrapper for the filtered mount list under the key nodes. It follows the same list pattern as
   * Genres, with Node1 elements.
   */
  public static final class StationsMounts {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forList("nodes", "nodes", null, false, null) };

    @NotNull
    private final String __typename;

    @NotNull
    private final List<Station.Node1> nodes;

    public StationsMounts(@NotNull String __typename, @NotNull List<Station.Node1> nodes) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.__typename = __typename;
      this.nodes = nodes;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.StationsMounts.FIELDS;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    @NotNull
    public final List<Station.Node1> getNodes() {
      return this.nodes;
    }

    /**
     * Writes the typename, then each Node1 through its own marshaller. A null element becomes a
     * null object.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
          public void marshal(@NotNull ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            writer.writeString(Station.StationsMounts.getFields()[0], Station.StationsMounts.this.get__typename());
            writer.writeList(Station.StationsMounts.getFields()[1], Station.StationsMounts.this.getNodes(), (Function2<List<? extends Station.Node1>, ResponseWriter.ListItemWriter, Unit>) (list, listItemWriter) -> {
              if (list != null) {
                for (Station.Node1 node : list) {
                  listItemWriter.writeObject(node != null ? node.marshaller() : null);
                }
              }
              return Unit.INSTANCE;
            });
          }
        };
      return marshaller;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof StationsMounts) {
        StationsMounts stationsMounts = (StationsMounts)other;
        if (Intrinsics.areEqual(this.__typename, stationsMounts.__typename) && Intrinsics.areEqual(this.nodes, stationsMounts.nodes))
          return true;
      }
      return false;
    }

    /**
     * Computes h(typename)*31 plus the order-sensitive List.hashCode of the nodes.
     */
    public int hashCode() {
      String typename = this.__typename;
      int result = (typename != null ? typename.hashCode() : 0) * 31;
      List<Station.Node1> nodes = this.nodes;
      return result + (nodes != null ? nodes.hashCode() : 0);
    }

    @NotNull
    public String toString() {
      return "StationsMounts(__typename=" + this.__typename + ", nodes=" + this.nodes + ")";
    }

    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Each element is read as an object through Node1.Companion.read. Only the list is checked
       * for null, so elements are not.
       */
      @NotNull
      public final Station.StationsMounts read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.StationsMounts.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        List<Station.Node1> nodes = reader.readList(Station.StationsMounts.FIELDS[1], (Function1<ResponseReader.ListItemReader, Station.Node1>) listItemReader -> listItemReader.readObject((Function1<ResponseReader, Station.Node1>) nodeReader -> Station.Node1.Companion.read(nodeReader)));
        Intrinsics.checkNotNull(nodes);
        return new Station.StationsMounts(typename, nodes);
      }
    }
  }

  /**
   * One child association row, carrying a required int stationChildId.
   */
  public static final class Node2 {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forInt("stationChildId", "stationChildId", null, false, null) };

    @NotNull
    private final String __typename;

    private final int stationChildId;

    /**
     * Only __typename needs a check; the id is a primitive.
     */
    public Node2(@NotNull String __typename, int stationChildId) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      this.__typename = __typename;
      this.stationChildId = stationChildId;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.Node2.FIELDS;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    public final int getStationChildId() {
      return this.stationChildId;
    }

    /**
     * Writes the typename, then the child id boxed for writeInt.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
        public void marshal(@NotNull ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(Station.Node2.getFields()[0], Station.Node2.this.get__typename());
          writer.writeInt(Station.Node2.getFields()[1], Integer.valueOf(Station.Node2.this.getStationChildId()));
        }
      };
      return marshaller;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof Node2) {
        Node2 node = (Node2)other;
        if (Intrinsics.areEqual(this.__typename, node.__typename) && this.stationChildId == node.stationChildId)
          return true;
      }
      return false;
    }

    /**
     * Computes h(typename)*31 + stationChildId. For example, an id of 7 adds exactly 7, because
     * Integer.hashCode returns the value itself.
     */
    public int hashCode() {
      String typename = this.__typename;
      return (typename != null ? typename.hashCode() : 0) * 31 + Integer.hashCode(this.stationChildId);
    }

    @NotNull
    public String toString() {
      return "Node2(__typename=" + this.__typename + ", stationChildId=" + this.stationChildId + ")";
    }

    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * The boxed id is checked before unboxing, so a missing id fails here instead of defaulting
       * to 0.
       */
      @NotNull
      public final Station.Node2 read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.Node2.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        Integer stationChildIdValue = reader.readInt(Station.Node2.FIELDS[1]);
        Intrinsics.checkNotNull(stationChildIdValue);
        int stationChildId = stationChildIdValue.intValue();
        return new Station.Node2(typename, stationChildId);
      }
    }
  }

  /**
   * Wrapper for the child association list under the key nodes, using the same list pattern with
   * Node2 elements.
   */
  public static final class ChildStations {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forList("nodes", "nodes", null, false, null) };

    @NotNull
    private final String __typename;

    @NotNull
    private final List<Station.Node2> nodes;

    public ChildStations(@NotNull String __typename, @NotNull List<Station.Node2> nodes) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.__typename = __typename;
      this.nodes = nodes;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.ChildStations.FIELDS;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    @NotNull
    public final List<Station.Node2> getNodes() {
      return this.nodes;
    }

    /**
     * Writes the typename, then each Node2 through its own marshaller. A null element becomes a
     * null object.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
          public void marshal(@NotNull ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            writer.writeString(Station.ChildStations.getFields()[0], Station.ChildStations.this.get__typename());
            writer.writeList(Station.ChildStations.getFields()[1], Station.ChildStations.this.getNodes(), (Function2<List<? extends Station.Node2>, ResponseWriter.ListItemWriter, Unit>) (list, listItemWriter) -> {
              if (list != null) {
                for (Station.Node2 node : list) {
                  listItemWriter.writeObject(node != null ? node.marshaller() : null);
                }
              }
              return Unit.INSTANCE;
            });
          }
        };
      return marshaller;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof ChildStations) {
        ChildStations childStations = (ChildStations)other;
        if (Intrinsics.areEqual(this.__typename, childStations.__typename) && Intrinsics.areEqual(this.nodes, childStations.nodes))
          return true;
      }
      return false;
    }

    public int hashCode() {
      String typename = this.__typename;
      int result = (typename != null ? typename.hashCode() : 0) * 31;
      List<Station.Node2> nodes = this.nodes;
      return result + (nodes != null ? nodes.hashCode() : 0);
    }

    @NotNull
    public String toString() {
      return "ChildStations(__typename=" + this.__typename + ", nodes=" + this.nodes + ")";
    }

    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Each element is read through Node2.Companion.read. Only the list is checked, so a null
       * element would be kept.
       */
      @NotNull
      public final Station.ChildStations read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.ChildStations.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        List<Station.Node2> nodes = reader.readList(Station.ChildStations.FIELDS[1], (Function1<ResponseReader.ListItemReader, Station.Node2>) listItemReader -> listItemReader.readObject((Function1<ResponseReader, Station.Node2>) nodeReader -> Station.Node2.Companion.read(nodeReader)));
        Intrinsics.checkNotNull(nodes);
        return new Station.ChildStations(typename, nodes);
      }
    }
  }

  /**
   * One parent association row, carrying a required int stationParentId.
   */
  public static final class Node3 {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forInt("stationParentId", "stationParentId", null, false, null) };

    @NotNull
    private final String __typename;

    private final int stationParentId;

    /**
     * Only __typename needs a check; the id is a primitive.
     */
    public Node3(@NotNull String __typename, int stationParentId) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      this.__typename = __typename;
      this.stationParentId = stationParentId;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.Node3.FIELDS;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    public final int getStationParentId() {
      return this.stationParentId;
    }

    /**
     * Writes the typename, then the parent id boxed for writeInt.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
        public void marshal(@NotNull ResponseWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(Station.Node3.getFields()[0], Station.Node3.this.get__typename());
          writer.writeInt(Station.Node3.getFields()[1], Integer.valueOf(Station.Node3.this.getStationParentId()));
        }
      };
      return marshaller;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof Node3) {
        Node3 node = (Node3)other;
        if (Intrinsics.areEqual(this.__typename, node.__typename) && this.stationParentId == node.stationParentId)
          return true;
      }
      return false;
    }

    /**
     * Computes h(typename)*31 + stationParentId, with the id contributing its own value.
     */
    public int hashCode() {
      String typename = this.__typename;
      return (typename != null ? typename.hashCode() : 0) * 31 + Integer.hashCode(this.stationParentId);
    }

    @NotNull
    public String toString() {
      return "Node3(__typename=" + this.__typename + ", stationParentId=" + this.stationParentId + ")";
    }

    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * The boxed id is checked before unboxing, so a missing id fails here instead of defaulting
       * to 0.
       */
      @NotNull
      public final Station.Node3 read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.Node3.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        Integer stationParentIdValue = reader.readInt(Station.Node3.FIELDS[1]);
        Intrinsics.checkNotNull(stationParentIdValue);
        int stationParentId = stationParentIdValue.intValue();
        return new Station.Node3(typename, stationParentId);
      }
    }
  }

  /**
   * Wrapper for the parent association list under the key nodes, using the same list pattern with
   * Node3 elements.
   */
  public static final class ParentStations {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final ResponseField[] FIELDS = { ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forList("nodes", "nodes", null, false, null) };

    @NotNull
    private final String __typename;

    @NotNull
    private final List<Station.Node3> nodes;

    public ParentStations(@NotNull String __typename, @NotNull List<Station.Node3> nodes) {
      Intrinsics.checkNotNullParameter(__typename, "__typename");
      Intrinsics.checkNotNullParameter(nodes, "nodes");
      this.__typename = __typename;
      this.nodes = nodes;
    }

    @NotNull
    public static final ResponseField[] getFields() {
      return Station.ParentStations.FIELDS;
    }

    @NotNull
    public final String get__typename() {
      return this.__typename;
    }

    @NotNull
    public final List<Station.Node3> getNodes() {
      return this.nodes;
    }

    /**
     * Writes the typename, then each Node3 through its own marshaller. A null element becomes a
     * null object.
     */
    @NotNull
    public final ResponseFieldMarshaller marshaller() {
      ResponseFieldMarshaller.Companion companion = ResponseFieldMarshaller.Companion;
      final ResponseFieldMarshaller marshaller = new ResponseFieldMarshaller() {
          public void marshal(@NotNull ResponseWriter writer) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            writer.writeString(Station.ParentStations.getFields()[0], Station.ParentStations.this.get__typename());
            writer.writeList(Station.ParentStations.getFields()[1], Station.ParentStations.this.getNodes(), (Function2<List<? extends Station.Node3>, ResponseWriter.ListItemWriter, Unit>) (list, listItemWriter) -> {
              if (list != null) {
                for (Station.Node3 node : list) {
                  listItemWriter.writeObject(node != null ? node.marshaller() : null);
                }
              }
              return Unit.INSTANCE;
            });
          }
        };
      return marshaller;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other)
        return true;
      if (other instanceof ParentStations) {
        ParentStations parentStations = (ParentStations)other;
        if (Intrinsics.areEqual(this.__typename, parentStations.__typename) && Intrinsics.areEqual(this.nodes, parentStations.nodes))
          return true;
      }
      return false;
    }

    public int hashCode() {
      String typename = this.__typename;
      int result = (typename != null ? typename.hashCode() : 0) * 31;
      List<Station.Node3> nodes = this.nodes;
      return result + (nodes != null ? nodes.hashCode() : 0);
    }

    @NotNull
    public String toString() {
      return "ParentStations(__typename=" + this.__typename + ", nodes=" + this.nodes + ")";
    }

    public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Each element is read through Node3.Companion.read. Only the list is checked, so a null
       * element would be kept.
       */
      @NotNull
      public final Station.ParentStations read(@NotNull ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String typename = reader.readString(Station.ParentStations.FIELDS[0]);
        Intrinsics.checkNotNull(typename);
        List<Station.Node3> nodes = reader.readList(Station.ParentStations.FIELDS[1], (Function1<ResponseReader.ListItemReader, Station.Node3>) listItemReader -> listItemReader.readObject((Function1<ResponseReader, Station.Node3>) nodeReader -> Station.Node3.Companion.read(nodeReader)));
        Intrinsics.checkNotNull(nodes);
        return new Station.ParentStations(typename, nodes);
      }
    }
  }

  /**
   * Reader for whole Station objects, reached through Station.Companion. It has no state, so one
   * instance serves every call.
   */
  public static final class StationMapper {
    private StationMapper() {}

    public StationMapper(DefaultConstructorMarker marker) {
      this();
    }

    /** Reads a station from the reader the root-level query readers pass on. */
    public final Station map(@NotNull com.apollographql.apollo.api.internal.ResponseReader reader) {
      return read(reader);
    }

    /**
     * Reads all 33 entries in FIELDS order and checks each required one before use, so the first
     * missing required value throws and no Station is built. Nested objects are read through
     * lambdas that pass a child reader to the matching Companion.read.
     */
    @NotNull
    public final Station read(@NotNull ResponseReader reader) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      String typename = reader.readString(Station.getFields()[0]);
      Intrinsics.checkNotNull(typename);
      // The boxed id is checked before unboxing; without the check, intValue on null would fail
      // with less context.
      Integer idValue = reader.readInt(Station.getFields()[1]);
      Intrinsics.checkNotNull(idValue);
      int id = idValue.intValue();
      String name = reader.readString(Station.getFields()[2]);
      Intrinsics.checkNotNull(name);
      String slogan = reader.readString(Station.getFields()[3]);
      String description = reader.readString(Station.getFields()[4]);
      // partner is required even though it is a plain string, so a response without it fails here.
      String partner = reader.readString(Station.getFields()[5]);
      Intrinsics.checkNotNull(partner);
      // The raw category string is checked first, then parsed by fromRawValue into the enum stored
      // on the Station.
      String categoryRaw = reader.readString(Station.getFields()[6]);
      Intrinsics.checkNotNull(categoryRaw);
      ContentGenre contentGenre = ContentGenre.Companion.fromRawValue(categoryRaw);
      String tritonName = reader.readString(Station.getFields()[7]);
      // These three Integers are optional and passed through as they are, so null stays null.
      Integer tagStationId = reader.readInt(Station.getFields()[8]);
      Integer marketId = reader.readInt(Station.getFields()[9]);
      String heroImage = reader.readString(Station.getFields()[10]);
      String primaryColor = reader.readString(Station.getFields()[11]);
      String secondaryColor = reader.readString(Station.getFields()[12]);
      String squareLogoSmall = reader.readString(Station.getFields()[13]);
      String squareLogoLarge = reader.readString(Station.getFields()[14]);
      Integer streamProviderId = reader.readInt(Station.getFields()[15]);
      // status is required and unboxed after its check, just like id.
      Integer statusValue = reader.readInt(Station.getFields()[16]);
      Intrinsics.checkNotNull(statusValue);
      int status = statusValue.intValue();
      String phoneNumber = reader.readString(Station.getFields()[17]);
      String textNumber = reader.readString(Station.getFields()[18]);
      String napsterId = reader.readString(Station.getFields()[19]);
      // streamType is required; a missing value throws here.
      String streamType = reader.readString(Station.getFields()[20]);
      Intrinsics.checkNotNull(streamType);
      String newsletterSignup = reader.readString(Station.getFields()[21]);
      String doubleclickBannertag = reader.readString(Station.getFields()[22]);
      String callsign = reader.readString(Station.getFields()[23]);
      // The flag and the drift are read boxed, checked, and then unboxed to the primitive
      // constructor parameters.
      Boolean interactiveValue = reader.readBoolean(Station.getFields()[24]);
      Intrinsics.checkNotNull(interactiveValue);
      boolean interactive = interactiveValue.booleanValue();
      Double driftValue = reader.readDouble(Station.getFields()[25]);
      Intrinsics.checkNotNull(driftValue);
      double interactiveStreamDrift = driftValue.doubleValue();
      String interactiveStreamUrl = reader.readString(Station.getFields()[26]);
      // partnerId and market are optional objects and are left unchecked, so a response without
      // them yields a Station with null in those fields.
      Station.PartnerId partnerId = reader.<Station.PartnerId>readObject(Station.getFields()[27], (Function1<ResponseReader, Station.PartnerId>) partnerReader -> PartnerId.Companion.read(partnerReader));
      Station.Market market = reader.<Station.Market>readObject(Station.getFields()[28], (Function1<ResponseReader, Station.Market>) marketReader -> Market.Companion.read(marketReader));
      // The four list wrappers are required; each one is checked immediately after it is read.
      Station.Genres genres = reader.<Station.Genres>readObject(Station.getFields()[29], (Function1<ResponseReader, Station.Genres>) genresReader -> Genres.Companion.read(genresReader));
      Intrinsics.checkNotNull(genres);
      Station.StationsMounts stationsMounts = reader.<Station.StationsMounts>readObject(Station.getFields()[30], (Function1<ResponseReader, Station.StationsMounts>) mountsReader -> StationsMounts.Companion.read(mountsReader));
      Intrinsics.checkNotNull(stationsMounts);
      Station.ChildStations childStations = reader.<Station.ChildStations>readObject(Station.getFields()[31], (Function1<ResponseReader, Station.ChildStations>) childReader -> ChildStations.Companion.read(childReader));
      Intrinsics.checkNotNull(childStations);
      Station.ParentStations parentStations = reader.<Station.ParentStations>readObject(Station.getFields()[32], (Function1<ResponseReader, Station.ParentStations>) parentReader -> ParentStations.Companion.read(parentReader));
      Intrinsics.checkNotNull(parentStations);
      // Arguments must follow the constructor parameter order exactly. Many neighbours share the
      // String or Integer type, so swapping two of them would still compile but would store each
      // value in the wrong field.
      return new Station(typename, id, name, slogan, description, partner, contentGenre, tritonName, tagStationId, marketId, heroImage, primaryColor, secondaryColor, squareLogoSmall, squareLogoLarge, streamProviderId, status, phoneNumber, textNumber, napsterId, streamType, newsletterSignup, doubleclickBannertag, callsign, interactive, interactiveStreamDrift, interactiveStreamUrl, partnerId, market, genres, stationsMounts, childStations, parentStations);
    }
  }
}
