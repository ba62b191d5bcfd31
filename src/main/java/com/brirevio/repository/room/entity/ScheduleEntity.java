/*
 * Holds one broadcast schedule slot, built either from stored column values or from a
 * SchedulesModel response item. The model constructor flattens the nested attributes and show
 * objects into plain fields. Each field defaults to null when any link in that chain is missing,
 * or to 0 for the two primitive longs. Neither constructor fills the start and end Date fields;
 * they are set afterwards through the setters, and label has only a setter.
 */
package com.brirevio.repository.room.entity;

import com.brirevio.api.interactive.response.SchedulesModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;

public final class ScheduleEntity {

    private String id;
    private Integer dayOfWeek;
    private String displaySchedule;
    private String endTime;
    private String startTime;
    private long stationId;
    private String name;
    private String imageUrl;
    private Boolean replayable;
    private long startMillis;

    private int sourceIndex;

    private Date startDate;

    private Date endDate;

    private String label;

    private Long recordId;

    /**
     * Restores every stored column as given, including recordId; startDate, endDate and label are
     * left null here.
     */
    public ScheduleEntity(Long recordId, Integer dayOfWeek, String displaySchedule, String endTime, String startTime, long stationId, String name, String imageUrl, Boolean replayable, long startMillis, int sourceIndex, String id) {
        this.recordId = recordId;
        this.dayOfWeek = dayOfWeek;
        this.displaySchedule = displaySchedule;
        this.endTime = endTime;
        this.startTime = startTime;
        this.stationId = stationId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.replayable = replayable;
        this.startMillis = startMillis;
        this.sourceIndex = sourceIndex;
        this.id = id;
    }

    /**
     * Maps the response item found at position index. schedulesModel may itself be null, in which
     * case every field except sourceIndex ends up null or 0.
     */
    public ScheduleEntity(int index, SchedulesModel schedulesModel) {

        // A freshly mapped slot has no recordId; only the column constructor supplies one.
        this.recordId = null;
        this.dayOfWeek = (schedulesModel != null && schedulesModel.getAttributes() != null) ? schedulesModel.getAttributes().getDayOfWeek() : null;
        this.displaySchedule = (schedulesModel != null && schedulesModel.getAttributes() != null) ? schedulesModel.getAttributes().getDisplaySchedule() : null;
        this.endTime = (schedulesModel != null && schedulesModel.getAttributes() != null) ? schedulesModel.getAttributes().getEndTime() : null;
        this.startTime = (schedulesModel != null && schedulesModel.getAttributes() != null) ? schedulesModel.getAttributes().getStartTime() : null;
        // stationId is a primitive, so a missing attributes object or a null station id becomes 0
        // rather than null.
        this.stationId = (schedulesModel != null && schedulesModel.getAttributes() != null && schedulesModel.getAttributes().getStationId() != null) ? schedulesModel.getAttributes().getStationId() : 0;
        // name, imageUrl and replayable all come from the nested show object and share the same
        // three-level null guard.
        this.name = (schedulesModel != null && schedulesModel.getAttributes() != null && schedulesModel.getAttributes().getShow() != null) ? schedulesModel.getAttributes().getShow().getName() : null;
        this.imageUrl = (schedulesModel != null && schedulesModel.getAttributes() != null && schedulesModel.getAttributes().getShow() != null) ? schedulesModel.getAttributes().getShow().getImageUrl() : null;
        this.replayable = (schedulesModel != null && schedulesModel.getAttributes() != null && schedulesModel.getAttributes().getShow() != null) ? schedulesModel.getAttributes().getShow().isReplayable() : null;
        // startMillis is the epoch milliseconds of the parsed start date, or 0 when it is absent;
        // a start date 1,000 ms after the epoch gives 1000.
        this.startMillis = (schedulesModel != null && schedulesModel.getAttributes() != null && schedulesModel.getAttributes().getStartTimeDate() != null) ? schedulesModel.getAttributes().getStartTimeDate().getTime() : 0;

        // sourceIndex records the caller's position for this item and is never read from the
        // model.
        this.sourceIndex = index;

        this.id = schedulesModel != null ? schedulesModel.getId() : null;

    }

    public final Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public final String getDisplaySchedule() {
        return displaySchedule;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final Date getStartDate() {
        return startDate;
    }

    public final Long getRecordId() {
        return recordId;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getId() {
        return id;
    }

    public final long getStartMillis() {
        return startMillis;
    }

    public final int getSourceIndex() {
        return sourceIndex;
    }

    public final String getName() {
        return name;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final Date getEndDate() {
        return endDate;
    }

    public final long getStationId() {
        return stationId;
    }

    public final Boolean isReplayable() {
        return replayable;
    }

    /**
     * The dates are only ever set through these setters, so getStartDate and getEndDate return
     * null until a caller sets them.
     */
    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker gVar) {
            this();
        }
    }
    /**
     * Companion holds no state, and its single shared instance is created when the class loads.
     */
    public static final Companion Companion = new Companion(null);
}
