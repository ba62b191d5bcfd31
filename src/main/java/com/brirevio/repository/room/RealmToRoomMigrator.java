/*
 * Copies locally stored Realm records into Room tables and shared preferences in one pass.
 * migrateAll opens the default Realm and passes a single Realm.Transaction that walks each record
 * type in a fixed order: alarms, clips, slots, podcasts, stations, market selections and then
 * searches. Each record goes to a private write method that builds the matching Room entity and
 * inserts it through a DAO taken from roomDatabase. Market selections go to sharedPrefs instead.
 * Nothing here deletes or marks the Realm data, so each call reads the same records again.
 */
package com.brirevio.repository.room;

import com.brirevio.manager.UserPrefs;
import com.brirevio.alarm.model.DayEntity;
import com.brirevio.alarm.model.MarketSelection;
import com.brirevio.alarm.model.PodcastClipEntity;
import com.brirevio.alarm.model.PodcastRecord;
import com.brirevio.alarm.model.SearchRecord;
import com.brirevio.alarm.model.ShowSchedule;
import com.brirevio.alarm.model.SlotEntity;
import com.brirevio.alarm.model.StationRecord;
import com.brirevio.repository.room.dao.CrudDao;
import com.brirevio.repository.room.entity.AlarmDay;
import com.brirevio.repository.room.entity.PodcastEntity;
import com.brirevio.repository.room.entity.RoomAlarmEntity;
import com.brirevio.repository.room.entity.RoomClipProgressEntity;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.repository.room.entity.RoomStationEntity;
import com.brirevio.repository.room.entity.SearchHistoryEntity;

import io.realm.Realm;
import io.realm.RealmQuery;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class RealmToRoomMigrator {
    /**
     * Fixed status text that writeFavorite puts into both status positions of every PodcastEntity;
     * it is set once in the constructor, so all migrated rows share it.
     */
    private final String defaultStatus;
    /**
     * Source of every DAO the write methods insert through; the DAO is fetched again for each
     * record rather than cached.
     */
    private final RoomRadioDatabase roomDatabase;
    private final UserPrefs sharedPrefs;

    public RealmToRoomMigrator(RoomRadioDatabase roomDatabase, UserPrefs sharedPrefsManager) {
        Intrinsics.checkNotNullParameter(roomDatabase, "roomDatabase");
        Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
        this.roomDatabase = roomDatabase;
        this.sharedPrefs = sharedPrefsManager;
        this.defaultStatus = "Undetermined";
    }

    /**
     * Builds one RoomAlarmEntity from a ShowSchedule and inserts it through getAlarmDao. The
     * stored days are turned into AlarmDay constants and serialized into one string by
     * RoomAlarmEntity.Companion, and that string is stored in place of the raw list.
     */
    private final void writeAlarm(ShowSchedule schedule) {
        CrudDao crudDao = this.roomDatabase.getAlarmDao();
        String backupSoundName = schedule.getBackupSoundName();
        int durationMinutes = schedule.getDurationMinutes();
        String category = schedule.getCategory();
        RoomAlarmEntity.Companion companion = RoomAlarmEntity.Companion;
        Iterable iterable = schedule.getDaysList();
        ArrayList arrayList = new ArrayList();
        // Map each stored day to the matching AlarmDay constant
        for (Object obj : iterable) {
            // The first constant whose getDay equals the stored dayOfWeek is taken, so stored days
            // [2, 5] give the constants with getDay 2 and 5, in stored order, with any duplicates
            // kept.
            AlarmDay[] alarmDays = AlarmDay.values();
            int length = alarmDays.length;
            int index = 0;
            while (true) {
                if (index < length) {
                    AlarmDay alarmDay = alarmDays[index];
                    if (alarmDay.getDay() == ((DayEntity) obj).getDayOfWeek()) {
                        arrayList.add(alarmDay);
                        break;
                    }
                    index++;
                } else {
                    // A day with no matching constant throws here, which ends the transaction body
                    // in migrateAll before any later record or record type is migrated.
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
            }
        }
        String serializedDays = companion.serializeDaysList(arrayList);
        Intrinsics.checkNotNullExpressionValue(serializedDays, "RoomAlarmEntity.daysList\u2026aseDayItem.dayOfWeek } })");


        String genre = schedule.getGenre();
        boolean isLive = schedule.isLive();
        int startHour = schedule.getStartHour();
        boolean isRepeating = schedule.isRepeating();
        int scheduleId = schedule.getScheduleId();
        String market = schedule.getMarket();
        int startMinute = schedule.getStartMinute();
        int sortOrder = schedule.getSortOrder();
        String stationImageUrl = schedule.getStationImageUrl();
        String stationName = schedule.getStationName();
        String time = schedule.getTime();
        int rank = schedule.getRank();

        // Argument order follows the RoomAlarmEntity constructor, not the getter order above; the
        // leading 0 is fixed and is not read from the schedule.
        crudDao.insert(new RoomAlarmEntity(0,backupSoundName, durationMinutes, category, serializedDays, genre, isLive, startHour, isRepeating, scheduleId, market, startMinute, sortOrder, stationImageUrl, stationName, time, rank));
    }

    /**
     * Builds a RoomEpisodeEntity from a clip and inserts it through getStationDao; a fixed -1
     * fills the position after clipId instead of a clip value.
     */
    private final void writeStation(PodcastClipEntity clip) {
        // The trailing arguments are the default-value mask and marker of the entity constructor
        this.roomDatabase.getStationDao().insert(new RoomEpisodeEntity(clip.getEpisodeId(), clip.getPodcastId(), clip.getTitle(), clip.getType(), clip.getDescription(), clip.getAudioUrl(), clip.getDuration(), clip.getImageUrl(), clip.getPublishDate(), clip.getStationId(), clip.getShowName(), clip.getShareUrl(), clip.getCategory(), clip.getClipId(), -1, clip.getPlayedSeconds(), clip.getDownloadPath(), clip.getAuthor(), clip.getWebUrl(), clip.getSeason(), 0,0L,3145728, null));
    }

    /**
     * Only the episode id and the progress come from the slot; the other constructor arguments are
     * fixed.
     */
    private final void writeCategory(SlotEntity slot) {
        this.roomDatabase.getCategoryDao().insert(new RoomClipProgressEntity(slot.getEpisodeId(), slot.getProgress(),0, 0, 12, null));
    }

    /**
     * A null list is replaced with CollectionsKt.emptyList() before it is stored; both keys are written on every call,
     * so a side with no Realm result overwrites any list stored there before.
     */
    private final void writeMarketSelections(List<Integer> selectedIds, List<Integer> nearMeIds) {
        this.sharedPrefs.setSelectedMarkets(selectedIds == null ? CollectionsKt.emptyList() : selectedIds);
        this.sharedPrefs.setMarketsNearMe(nearMeIds == null ? CollectionsKt.emptyList() : nearMeIds);
    }

    /**
     * Maps a PodcastRecord to a PodcastEntity inserted through getLocationDao, pairing -1 with
     * defaultStatus in both status positions.
     */
    private final void writeFavorite(PodcastRecord podcast) {
        this.roomDatabase.getLocationDao().insert(new PodcastEntity(podcast.getPodcastId(), podcast.getTitle(), podcast.getImageUrl(), podcast.getDescription(), -1, this.defaultStatus, -1,  this.defaultStatus, podcast.getAuthor(), podcast.getFeedUrl(),podcast.getLanguage(), podcast.getCategory(),podcast.getSubscribedAt()));
    }

    /**
     * Inserts each search query with its timestamp through getPreferenceDao; the leading 0 is
     * fixed.
     */
    private final void writeSchedule(SearchRecord search) {
        this.roomDatabase.getPreferenceDao().insert(new SearchHistoryEntity(0,search.getQuery(), search.getTimestamp()));
    }

    /**
     * Maps a StationRecord onto a RoomStationEntity inserted through getSessionDao. The
     * constructor order differs from the getter order, since city and updatedAt come before
     * streamUrl. Two string positions get empty text, and a null schedule is stored as empty text.
     * The other nullable values (bitrate, mediaId, active, lastSeen) pass through as they are.
     */
    private final void writeDevice(StationRecord station) {
        CrudDao crudDao = this.roomDatabase.getSessionDao();
        int stationId = station.getStationId();
        String format = station.getFormat();
        String streamUrl = station.getStreamUrl();
        String country = station.getCountry();
        String category = station.getCategory();
        String city = station.getCity();
        long updatedAt = station.getUpdatedAt();
        String frequency = station.getFrequency();
        String host = station.getHost();
        String tagline = station.getTagline();
        String title = station.getTitle();
        String subtitle = station.getSubtitle();
        String description = station.getDescription();
        String location = station.getLocation();
        Integer bitrate = station.getBitrate();
        long createdAt = station.getCreatedAt();
        Long mediaId = station.getMediaId();
        Boolean active = station.isActive();
        Long lastSeen = station.getLastSeen();
        String shortName = station.getShortName();
        String network = station.getNetwork();
        String schedule = station.getSchedule();
        crudDao.insert(new RoomStationEntity(stationId, format, city, updatedAt, streamUrl, country, category, frequency, host, tagline, title, subtitle, description,"", location, bitrate, createdAt, mediaId, "", active, lastSeen, shortName,network, schedule == null ? "" :  schedule));
    }

    // Copies all stored Realm data into the Room tables and shared preferences
    public final void migrateAll() {
        // Each call takes its own default Realm instance, which is closed once N0 returns or throws.
        Realm realm = Realm.getDefaultInstance();
        try {

        // All reads and Room writes happen inside this Realm.Transaction. Room inserts are not
        // part of the Realm transaction, so a failure part-way leaves rows already inserted into
        // Room in place.
        realm.N0(new Realm.Transaction() { 
            @Override
            public final void execute(Realm realm) {
                ArrayList selectedIds;
                // Every record type follows this pattern: a null query, or a null result from e(),
                // skips that type; otherwise each element is passed to its write method.
                RealmQuery alarmQuery = realm.where(ShowSchedule.class);
                if (alarmQuery != null) {
                    Iterable alarms = alarmQuery.e();
                    if (alarms != null) {
                        Iterator it = alarms.iterator();
                        while (it.hasNext()) {
                            RealmToRoomMigrator migrator = RealmToRoomMigrator.this;
                            Object next = it.next();
                            Intrinsics.checkNotNullExpressionValue(next, "it");
                            migrator.writeAlarm((ShowSchedule) next);
                        }
                    }
                }
                RealmQuery clipQuery = realm.where(PodcastClipEntity.class);
                if (clipQuery != null) {
                    Iterable clips = clipQuery.e();
                    if (clips != null) {
                        Iterator it = clips.iterator();
                        while (it.hasNext()) {
                            RealmToRoomMigrator migrator = RealmToRoomMigrator.this;
                            Object next = it.next();
                            Intrinsics.checkNotNullExpressionValue(next, "it");
                            migrator.writeStation((PodcastClipEntity) next);
                        }
                    }
                }
                RealmQuery slotQuery = realm.where(SlotEntity.class);
                if (slotQuery != null) {
                    Iterable slots = slotQuery.e();
                    if (slots != null) {
                        Iterator it = slots.iterator();
                        while (it.hasNext()) {
                            RealmToRoomMigrator migrator = RealmToRoomMigrator.this;
                            Object next = it.next();
                            Intrinsics.checkNotNullExpressionValue(next, "it");
                            migrator.writeCategory((SlotEntity) next);
                        }
                    }
                }
                RealmQuery podcastQuery = realm.where(PodcastRecord.class);
                if (podcastQuery != null) {
                    Iterable podcasts = podcastQuery.e();
                    if (podcasts != null) {
                        Iterator it = podcasts.iterator();
                        while (it.hasNext()) {
                            RealmToRoomMigrator migrator = RealmToRoomMigrator.this;
                            Object next = it.next();
                            Intrinsics.checkNotNullExpressionValue(next, "it");
                            migrator.writeFavorite((PodcastRecord) next);
                        }
                    }
                }
                RealmQuery stationQuery = realm.where(StationRecord.class);
                if (stationQuery != null) {
                    Iterable stations = stationQuery.e();
                    if (stations != null) {
                        Iterator it = stations.iterator();
                        while (it.hasNext()) {
                            RealmToRoomMigrator migrator = RealmToRoomMigrator.this;
                            Object next = it.next();
                            Intrinsics.checkNotNullExpressionValue(next, "it");
                            migrator.writeDevice((StationRecord) next);
                        }
                    }
                }
                // Market selections come from two queries on MarketSelection that differ only in
                // the Boolean passed to c() with the selected field name: TRUE rows become
                // selectedIds and FALSE rows become nearMeIds, each through getMarketId2.
                RealmQuery selectedQuery = realm.where(MarketSelection.class);
                ArrayList nearMeIds = null;
                if (selectedQuery != null) {
                    selectedQuery.c(MarketSelection.Companion.getSelectedFieldName(), Boolean.TRUE);
                    Iterable selectedMarkets = selectedQuery != null ? selectedQuery.e() : null;
                    if (selectedMarkets != null) {
                        // Ids keep Realm iteration order; for example, selected rows with market
                        // ids 7 and 12 give [7, 12].
                        selectedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedMarkets, 10));
                        Iterator it = selectedMarkets.iterator();
                        while (it.hasNext()) {
                            selectedIds.add(Integer.valueOf(((MarketSelection) it.next()).getMarketId2()));
                        }
                    } else {
                        selectedIds = null;
                    }
                } else {
                    selectedIds = null;
                }
                RealmQuery nearMeQuery = realm.where(MarketSelection.class);
                if (nearMeQuery != null) {
                    nearMeQuery.c(MarketSelection.Companion.getSelectedFieldName(), Boolean.FALSE);
                    Iterable nearMeMarkets = nearMeQuery != null ? nearMeQuery.e() : null;
                    if (nearMeMarkets != null) {
                        nearMeIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(nearMeMarkets, 10));
                        Iterator it = nearMeMarkets.iterator();
                        while (it.hasNext()) {
                            nearMeIds.add(Integer.valueOf(((MarketSelection) it.next()).getMarketId2()));
                        }
                    }
                }
                // Written once both lists are built, so a side with no result arrives as null and
                // writeMarketSelections substitutes CollectionsKt.emptyList().
                RealmToRoomMigrator.this.writeMarketSelections(selectedIds, nearMeIds);
                // Search history is migrated last, after the market preferences have been written.
                RealmQuery searchQuery = realm.where(SearchRecord.class);
                if (searchQuery != null) {
                    Iterable searches = searchQuery.e();
                    if (searches != null) {
                        Iterator it = searches.iterator();
                        while (it.hasNext()) {
                            RealmToRoomMigrator migrator = RealmToRoomMigrator.this;
                            Object next = it.next();
                            Intrinsics.checkNotNullExpressionValue(next, "it");
                            migrator.writeSchedule((SearchRecord) next);
                        }
                    }
                }
            }
        });
        } finally {
            realm.close();
        }
    }
}
