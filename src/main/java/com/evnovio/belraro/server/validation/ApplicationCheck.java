/*
 * Describes one application entry returned by the store check call, with Gson mapping each JSON
 * key onto a Java field, including the hyphenated ones. Equality, hashing and toString cover all
 * thirteen fields, so two entries are equal only when every value matches. String fields are
 * compared with Intrinsics.areEqual. Only abTest, premiumShowFlag and status have getters; the
 * other fields are filled only through deserialization.
 */
package com.evnovio.belraro.server.validation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import runtime.Intrinsics;

public final class ApplicationCheck {
    /**
     * Expose matters only when Gson is built with excludeFieldsWithoutExposeAnnotation; every
     * field here carries it, so all fields are read in either setup.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("content_status")
    private int contentStatus;
    @Expose
    @SerializedName("content_test")
    private int contentTest;
    @Expose
    @SerializedName("update_status")
    private int updateStatus;
    /**
     * The JSON keys ab-test and chat-test contain hyphens, so SerializedName is needed because the
     * key cannot match a Java field name.
     */
    @Expose
    @SerializedName("ab-test")
    private int abTest;
    @Expose
    @SerializedName("chat-test")
    private int chatTest;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("premium_show_flag")
    private int premiumShowFlag;
    /**
     * Timestamps stay as raw strings; no parsing into a date happens here.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Override
    public final boolean equals(Object other) {
        // Identity returns early, and the instanceof test also returns false for null, because
        // null is never an instance.
        if (this == other) {
            return true;
        } else if (!(other instanceof ApplicationCheck)) {
            return false;
        } else {
            ApplicationCheck check = (ApplicationCheck) other;
            // Fields are compared in declaration order and the first difference returns false, so
            // the order affects only speed, not the result.
            if (id != check.id) {
                return false;
            } else if (!Intrinsics.areEqual(name, check.name)) {
                return false;
            } else if (!Intrinsics.areEqual(version, check.version)) {
                return false;
            } else if (status != check.status) {
                return false;
            } else if (contentStatus != check.contentStatus) {
                return false;
            } else if (contentTest != check.contentTest) {
                return false;
            } else if (updateStatus != check.updateStatus) {
                return false;
            } else if (abTest != check.abTest) {
                return false;
            } else if (chatTest != check.chatTest) {
                return false;
            } else if (!Intrinsics.areEqual(note, check.note)) {
                return false;
            } else if (premiumShowFlag != check.premiumShowFlag) {
                return false;
            } else if (!Intrinsics.areEqual(createdAt, check.createdAt)) {
                return false;
            } else if (!Intrinsics.areEqual(updatedAt, check.updatedAt)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int getAbTest() {
        return abTest;
    }

    public final int getPremiumShowFlag() {
        return premiumShowFlag;
    }

    public final int getStatus() {
        return status;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 scheme over the same fields that equals compares, in the
        // same order, so equal objects always hash equal; null strings contribute 0.
        int idHash = id;
        idHash *= 31;
        int versionHash = 0;
        int result = idHash + (name == null ? 0 : name.hashCode());
        result *= 31;
        if (version != null) {
            versionHash = version.hashCode();
        }

        // Example: with id 1 and a null name and version, result is 961 before this line and
        // 961*31+status, that is 29791+status, after it.
        result = (result + versionHash) * 31 + status;
        result = (result * 31 + contentStatus) * 31 + contentTest;
        result = (result * 31 + updateStatus) * 31 + abTest;
        result = (result * 31 + chatTest) * 31 + (note == null ? 0 : note.hashCode());
        result = (result * 31 + premiumShowFlag) * 31;
        result = (result + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        return result + (updatedAt == null ? 0 : updatedAt.hashCode());
    }

    @Override
    public final String toString() {
        // Fields are copied to locals first; the output lists every field as name=value in
        // declaration order, and null strings print as null.
        int id = this.id;
        String name = this.name;
        String version = this.version;
        int status = this.status;
        int contentStatus = this.contentStatus;
        int contentTest = this.contentTest;
        int updateStatus = this.updateStatus;
        int abTest = this.abTest;
        int chatTest = this.chatTest;
        String note = this.note;
        int premiumShowFlag = this.premiumShowFlag;
        String createdAt = this.createdAt;
        String updatedAt = this.updatedAt;
        StringBuilder builder = new StringBuilder();
        builder.append("ApplicationCheck(id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", version=");
        builder.append(version);
        builder.append(", status=");
        builder.append(status);
        builder.append(", contentStatus=");
        builder.append(contentStatus);
        builder.append(", contentTest=");
        builder.append(contentTest);
        builder.append(", updateStatus=");
        builder.append(updateStatus);
        builder.append(", abTest=");
        builder.append(abTest);
        builder.append(", chatTest=");
        builder.append(chatTest);
        builder.append(", note=");
        builder.append(note);
        builder.append(", premiumShowFlag=");
        builder.append(premiumShowFlag);
        builder.append(", createdAt=");
        builder.append(createdAt);
        builder.append(", updatedAt=");
        builder.append(updatedAt);
        builder.append(')');
        return builder.toString();
    }
}
