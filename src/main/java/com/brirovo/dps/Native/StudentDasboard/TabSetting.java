package com.brirovo.dps.Native.StudentDasboard;

/**
 * Mutable holder for five of the child's settings strings plus the child id. Every setting has a
 * setter, but the id is fixed at construction and has only a getter.
 */
public class TabSetting {
    String updateStudentImage, updateParentImage, updateGuardianDetail, updateDocument, commentAttachment, childNid;
    /**
     * Unlike the table entity, which takes childNid first, this constructor takes it last. Callers
     * passing values positionally must follow this order or the id will land in a settings field.
     */
    public TabSetting(String updateStudentImage,String updateParentImage, String updateGuardianDetail, String updateDocument, String commentAttachment, String childNid){
        this.updateStudentImage = updateStudentImage;
        this.updateParentImage = updateParentImage;
        this.updateGuardianDetail = updateGuardianDetail;
        this.updateDocument = updateDocument;
        this.commentAttachment = commentAttachment;
        this.childNid = childNid;
    }

    public String getUpdateStudentImage() {
        return updateStudentImage;
    }

    public void setUpdateStudentImage(String updateStudentImage) {
        this.updateStudentImage = updateStudentImage;
    }

    public String getUpdateParentImage() {
        return updateParentImage;
    }

    public void setUpdateParentImage(String updateParentImage) {
        this.updateParentImage = updateParentImage;
    }

    public String getUpdateGuardianDetail() {
        return updateGuardianDetail;
    }

    public void setUpdateGuardianDetail(String updateGuardianDetail) {
        this.updateGuardianDetail = updateGuardianDetail;
    }

    public String getUpdateDocument() {
        return updateDocument;
    }

    public void setUpdateDocument(String updateDocument) {
        this.updateDocument = updateDocument;
    }

    public String getCommentAttachment() {
        return commentAttachment;
    }

    public void setCommentAttachment(String commentAttachment) {
        this.commentAttachment = commentAttachment;
    }

    public String getChildNid() {
        return childNid;
    }

}
