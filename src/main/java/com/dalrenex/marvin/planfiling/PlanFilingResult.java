/*
 * Outcome of filing one plan, serialized with Gson, with getters, toString and equals/hashCode
 * supplied by Lombok. One constructor records a filed time and a result text with no submission
 * id. The other records only a service name and the id taken from an
 * ActiveFlightNotificationSummary.
 */
package com.dalrenex.marvin.planfiling;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.OffsetDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class PlanFilingResult {
    /**
     * Fields are non-final so Gson can fill them after using the private no-argument constructor.
     */
    @Expose
    @SerializedName("filed")
    private OffsetDateTime mFiled;

    @Expose
    @SerializedName("service_name")
    private String mServiceName;

    @Expose
    @SerializedName("result_text")
    private String mFileResultText;

    @Expose
    @SerializedName("submission_id")
    private String mSubmissionId;

    // For Gson
    private PlanFilingResult() {
    }

    public PlanFilingResult(
            OffsetDateTime filed,
            String serviceName,
            String fileResultText) {
        mFiled = filed;
        mServiceName = serviceName;
        mFileResultText = fileResultText;
        mSubmissionId = null;
    }

    /**
     * The summary must be non-null because getId is called on it. Filed time and result text stay
     * null, so getResultTextForDisplay returns "" for this kind of result.
     */
    public PlanFilingResult(
            String serviceName,
            ActiveFlightNotificationSummary summary) {
        mFiled = null;
        mServiceName = serviceName;
        mFileResultText = null;
        mSubmissionId = summary.getId();
    }

    /**
     * Null text becomes "", and other text is trimmed; for example, "  FILED OK\n" gives "FILED
     * OK".
     */
    public String getResultTextForDisplay() {
        return mFileResultText != null ? mFileResultText.trim() : "";
    }
}
