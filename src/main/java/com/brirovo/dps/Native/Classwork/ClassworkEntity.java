/*
 * Holds one classwork item as plain string fields plus a list of CommentModel objects, and lets it
 * travel between Android components as a Parcelable. Objects are filled either through the long
 * constructor or field by field with setters; the constructor leaves postedByNid, commentValue and
 * the two assessment attachment fields unset, so those come only from setters or from a parcel.
 * writeToParcel and the Parcel constructor share a fixed sequence of 21 strings, and CREATOR is
 * what Android uses to rebuild an instance from that sequence. Fields outside the sequence,
 * including id and the comment list, are not carried across a parcel.
 */
package com.brirovo.dps.Native.Classwork;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable so a ClassworkEntity can be put into an Intent or Bundle and read back on the other
 * side as a newly built object.
 */
public class ClassworkEntity implements Parcelable {

    /**
     * Public and never assigned by the constructors or the parcel code here, so it stays 0 unless
     * other code sets it directly.
     */
    public int id;
    /**
     * Package-private, so classes in this package can read and write these directly as well as
     * through the accessors. All stay null until set. The adapter in this package treats the
     * literal text "null" as absent and calls equalsIgnoreCase on the status, body and attachment
     * type, so those need a non-null value before an entity is shown there.
     */
    String uid, student_nid,cw_nid, title, subject, assignmentType,posted_on, body, details, submission, attachment, attachment_type, child_nid, timestamp, status, postedByNid, commentValue, assessment_attachment, assessment_attachment_type, submitAttachmentType;
    /**
     * Kept by reference: the getter and setter hand the same list object back and forth, so
     * changes made through either side are seen by both. Not written to the parcel.
     */
    List<CommentModel> commentModelList;

    public List<CommentModel> getCommentModelList(){
        return commentModelList;
    }
    public void setCommentModelList(List<CommentModel> commentModelList){
        this.commentModelList = commentModelList;
    }

    /**
     * Of this group only submitStatus is in the parcel sequence; the others are left null on a
     * copy rebuilt from a parcel.
     */
    String submitStatus, resubmitDueDate, submitAttachment, returnAttachment, returnAttachmentType, answerKeyAttachment, answerKeyAttachmentType;

    public ClassworkEntity() {
    }

    /**
     * Argument order differs from field declaration order, with submitAttachmentType last after
     * the comment list, so positional calls must follow this signature. postedByNid, commentValue,
     * assessment_attachment and assessment_attachment_type are not parameters and must be set
     * afterwards with their setters.
     */
    public ClassworkEntity(String uid, String student_nid, String cw_nid, String title, String subject, String assignmentType, String posted_on, String body, String details, String submission, String attachment, String attachment_type, String child_nid, String timestamp, String status, String submitStatus, String resubmitDueDate, String submitAttachment, String returnAttachment, String returnAttachmentType, String answerKeyAttachment, String answerKeyAttachmentType, List<CommentModel> commentModelList, String submitAttachmentType) {

        this.uid = uid;
        this.student_nid = student_nid;
        this.cw_nid = cw_nid;
        this.title = title;
        this.subject = subject;
        this.assignmentType = assignmentType;
        this.posted_on = posted_on;
        this.body = body;
        this.details = details;
        this.submission = submission;
        this.attachment = attachment;
        this.attachment_type = attachment_type;
        this.child_nid = child_nid;
        this.timestamp = timestamp;
        this.status = status;
        this.submitStatus = submitStatus;
        this.resubmitDueDate = resubmitDueDate;
        this.submitAttachment = submitAttachment;
        this.returnAttachment = returnAttachment;
        this.returnAttachmentType = returnAttachmentType;
        this.answerKeyAttachment = answerKeyAttachment;
        this.answerKeyAttachmentType = answerKeyAttachmentType;
        this.commentModelList = commentModelList;
        this.submitAttachmentType = submitAttachmentType;
    }


    /**
     * Reads the 21 strings in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so inserting, removing or swapping one read without the matching write shifts every
     * later field. Fields not read here keep their defaults: null for the strings and the comment
     * list, 0 for id.
     */
    protected ClassworkEntity(Parcel in) {
        uid = in.readString();
        student_nid = in.readString();
        cw_nid = in.readString();
        title = in.readString();
        subject = in.readString();
        assignmentType  = in.readString();
        posted_on= in.readString();
        body = in.readString();
        details = in.readString();
        submission = in.readString();
        attachment = in.readString();
        attachment_type = in.readString();
        child_nid = in.readString();
        timestamp = in.readString();
        status = in.readString();
        postedByNid = in.readString();
        commentValue = in.readString();
        assessment_attachment = in.readString();
        assessment_attachment_type = in.readString();
        submitStatus = in.readString();
        submitAttachmentType = in.readString();
    }

    /**
     * Android looks up a public static field with this exact name to rebuild the type from a
     * parcel; renaming or removing it makes reading a ClassworkEntity out of a Bundle or Intent
     * fail.
     */
    public static final Creator<ClassworkEntity> CREATOR = new Creator<ClassworkEntity>() {
        @Override
        public ClassworkEntity createFromParcel(Parcel in) {
            return new ClassworkEntity(in);
        }

        @Override
        public ClassworkEntity[] newArray(int size) {
            // Required by the Creator contract for typed arrays; every entry starts as null.
            return new ClassworkEntity[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStudent_nid() {
        return student_nid;
    }

    public void setStudent_nid(String student_nid) {
        this.student_nid = student_nid;
    }

    public String getSubmitAttachmentType() {
        return submitAttachmentType;
    }

    public void setSubmitAttachmentType(String submitAttachmentType) {
        this.submitAttachmentType = submitAttachmentType;
    }

    public String getAssignmentType() {
        return assignmentType;
    }

    public void setAssignmentType(String assignmentType) {
        this.assignmentType = assignmentType;
    }

    public String getResubmitDueDate() {
        return resubmitDueDate;
    }

    public void setResubmitDueDate(String resubmitDueDate) {
        this.resubmitDueDate = resubmitDueDate;
    }

    public String getSubmitAttachment() {
        return submitAttachment;
    }

    public void setSubmitAttachment(String submitAttachment) {
        this.submitAttachment = submitAttachment;
    }

    public String getReturnAttachment() {
        return returnAttachment;
    }

    public void setReturnAttachment(String returnAttachment) {
        this.returnAttachment = returnAttachment;
    }

    public String getReturnAttachmentType() {
        return returnAttachmentType;
    }

    public void setReturnAttachmentType(String returnAttachmentType) {
        this.returnAttachmentType = returnAttachmentType;
    }

    public String getAnswerKeyAttachment() {
        return answerKeyAttachment;
    }

    public void setAnswerKeyAttachment(String answerKeyAttachment) {
        this.answerKeyAttachment = answerKeyAttachment;
    }

    public String getAnswerKeyAttachmentType() {
        return answerKeyAttachmentType;
    }

    public void setAnswerKeyAttachmentType(String answerKeyAttachmentType) {
        this.answerKeyAttachmentType = answerKeyAttachmentType;
    }

    public String getCw_nid() {
        return cw_nid;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getPosted_on(){
        return posted_on;
    }

    public String getBody() {
        return body;
    }

    public String getDetails() {
        return details;
    }

    public String getSubmission() {
        return submission;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachment_type() {
        return attachment_type;
    }

    public String getChild_nid() {
        return child_nid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getStatus() {
        return status;
    }

    public String getPostedByNid(){
        return postedByNid;
    }

    public String getCommentValue() {
        return commentValue;
    }

    public String getAssessment_attachment() {
        return assessment_attachment;
    }

    public String getAssessment_attachment_type() {
        return assessment_attachment_type;
    }

    public void setCw_nid(String cw_nid) {
        this.cw_nid = cw_nid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPosted_on(String posted_on) {
        this.posted_on = posted_on;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setSubmission(String submission) {
        this.submission = submission;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAttachment_type(String attachment_type) {
        this.attachment_type = attachment_type;
    }

    public void setChild_nid(String child_nid) {
        this.child_nid = child_nid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPostedByNid(String postedByNid) {
        this.postedByNid = postedByNid;
    }

    public void setCommentValue(String commentValue) {
        this.commentValue = commentValue;
    }

    public void setAssessment_attachment(String assessment_attachment) {
        this.assessment_attachment = assessment_attachment;
    }

    public void setAssessment_attachment_type(String assessment_attachment_type) {
        this.assessment_attachment_type = assessment_attachment_type;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one string per field in the fixed order that the Parcel constructor reads back;
        // writeString accepts null, so unset fields come back as null rather than failing.
        dest.writeString(uid);
        dest.writeString(student_nid);
        dest.writeString(cw_nid);
        dest.writeString(title);
        dest.writeString(subject);
        dest.writeString(assignmentType);
        dest.writeString(posted_on);
        dest.writeString(body);
        dest.writeString(details);
        dest.writeString(submission);
        dest.writeString(attachment);
        dest.writeString(attachment_type);
        dest.writeString(child_nid);
        dest.writeString(timestamp);
        dest.writeString(status);
        dest.writeString(postedByNid);
        dest.writeString(commentValue);
        dest.writeString(assessment_attachment);
        dest.writeString(assessment_attachment_type);
        dest.writeString(submitStatus);
        dest.writeString(submitAttachmentType);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors, which fits a
        // payload of plain strings.
        return 0;
    }
}
