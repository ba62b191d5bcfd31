/*
 * Holds one segment, built from stored column values or from a SegmentsModel response item. The
 * model constructor copies each attribute when the attributes object exists and otherwise leaves
 * the field null, with stationId falling back to 0. That constructor also fills startDate and
 * endDate from the parsed attribute dates, while the column constructor leaves them for the
 * setters. parentId always comes from the caller rather than from the model.
 */
package com.brirevio.repository.room.entity;

import com.brirevio.api.interactive.response.SegmentsModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;

public final class SegmentEntity {

    private Long parentId;
    private String startTime;
    private String streamUrl;
    private long stationId;
    private String subtype;
    private Double duration;
    private String endTime;
    private String segmentType;
    private Double showPosition;
    private Double realTimePosition;

    private Long recordId;

    private Boolean nextSegmentAd;

    private Date startDate;

    private Date endDate;



    /**
     * Restores stored columns as given; startDate and endDate stay null until they are set through
     * the setters.
     */
    public SegmentEntity(Long recordId, Double duration, String endTime, String segmentType, Long parentId, String startTime, String streamUrl, long stationId, String subtype, Double showPosition, Double realTimePosition, Boolean nextSegmentAd) {
        this.recordId = recordId;
        this.duration = duration;
        this.endTime = endTime;
        this.segmentType = segmentType;
        this.parentId = parentId;
        this.startTime = startTime;
        this.streamUrl = streamUrl;
        this.stationId = stationId;
        this.subtype = subtype;
        this.showPosition = showPosition;
        this.realTimePosition = realTimePosition;
        this.nextSegmentAd = nextSegmentAd;
    }

    /**
     * segmentsModel is dereferenced without a null check, so it must be non-null; only its
     * attributes may be missing.
     */
    public SegmentEntity(long parentId, SegmentsModel segmentsModel) {


        this.recordId = null;
        this.duration = (segmentsModel.getAttributes() != null) ? segmentsModel.getAttributes().getDuration() : null;
        this.endTime = (segmentsModel.getAttributes() != null) ? segmentsModel.getAttributes().getEndTime() : null;
        this.segmentType = (segmentsModel.getAttributes() != null) ? segmentsModel.getAttributes().getSegmentType() : null;
        // parentId is kept even when attributes are absent, so the segment stays tied to the
        // caller's parent value.
        this.parentId = parentId;
        this.startTime = (segmentsModel.getAttributes() != null) ? segmentsModel.getAttributes().getStartTime() : null;
        this.streamUrl = (segmentsModel.getAttributes() != null) ? segmentsModel.getAttributes().getStreamUrl() : null;
        // The station id is read through doubleValue and cast to long, which truncates toward
        // zero: 42.0 gives 42 and 42.9 also gives 42.
        this.stationId = (segmentsModel.getAttributes() != null && segmentsModel.getAttributes().getStationId() != null) ? (long) segmentsModel.getAttributes().getStationId().doubleValue() : 0;
        this.subtype = (segmentsModel.getAttributes() != null) ? segmentsModel.getAttributes().getSubtype() : null;
        this.showPosition = (segmentsModel.getAttributes() != null) ? segmentsModel.getAttributes().getShowPosition() : null;
        this.realTimePosition = (segmentsModel.getAttributes() != null) ? segmentsModel.getAttributes().getRealTimePosition() : null;
        // Boolean.valueOf boxes the flag, so nextSegmentAd is non-null whenever attributes exist
        // and null only when they do not.
        this.nextSegmentAd = (segmentsModel.getAttributes() != null) ? Boolean.valueOf(segmentsModel.getAttributes().isNextSegmentAd()) : null;
        // Unlike the column constructor, this one fills both dates directly from the attributes'
        // parsed dates.
        this.endDate = (segmentsModel.getAttributes() != null) ? segmentsModel.getAttributes().getEndTimeDate() : null;
        this.startDate = (segmentsModel.getAttributes() != null) ? segmentsModel.getAttributes().getStartTimeDate() : null;
    }

    public final Double getDuration() {
        return duration;
    }

    public final String getEndTime() {
        return endTime;
    }

    /**
     * getId exposes recordId, so it is null for any segment built from a model.
     */
    public final Long getId() {
        return recordId;
    }

    public final Double getRealTimePosition() {
        return realTimePosition;
    }

    public final String getSegmentType() {
        return segmentType;
    }

    public final Long getParentId() {
        return parentId;
    }

    public final Double getShowPosition() {
        return showPosition;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final Date getStartDate() {
        return startDate;
    }

    public final long getStationId() {
        return stationId;
    }

    public final String getStreamUrl() {
        return streamUrl;
    }

    public final String getSubtype() {
        return subtype;
    }

    public final Boolean isNextSegmentAd() {
        return nextSegmentAd;
    }

    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker gVar) {
            this();
        }
    }
    public static final Companion Companion = new Companion(null);
}
