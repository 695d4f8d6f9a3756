/*
 * Holds one comment: who posted it, its text, and the cw_nid of the classwork it belongs to. It
 * travels between activities as a Parcelable, which ClassworkViewActivity reads with
 * getParcelableArrayListExtra. It is also stored through Gson in ClasworkConvertor, where these
 * field names become the JSON keys, so renaming a field changes what stored data maps to.
 */
package com.brirovo.dps.Native.Classwork;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentModel implements Parcelable {
    String postedByNid;
    String commentValue;
    String cw_nid;

    public CommentModel() {
    }

    public CommentModel(String postedByNid, String commentValue, String cw_nid) {
        this.postedByNid = postedByNid;
        this.commentValue = commentValue;
        this.cw_nid = cw_nid;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Swapping two reads would
     * silently put one string into the wrong field.
     */
    protected CommentModel(Parcel in) {
        postedByNid = in.readString();
        commentValue = in.readString();
        cw_nid = in.readString();
    }

    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };

    public String getPostedByNid() {
        return postedByNid;
    }

    public void setPostedByNid(String postedByNid) {
        this.postedByNid = postedByNid;
    }

    public String getCommentValue() {
        return commentValue;
    }

    public void setCommentValue(String commentValue) {
        this.commentValue = commentValue;
    }

    public String getCw_nid() {
        return cw_nid;
    }

    public void setCw_nid(String cw_nid) {
        this.cw_nid = cw_nid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postedByNid);
        dest.writeString(commentValue);
        dest.writeString(cw_nid);
    }
}
