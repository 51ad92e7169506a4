/*
 * Carries the fields of one share record, all set through setters.
 */
package com.valnedor.scoliosis.aMain.been;

/**
 * Share record sent as the JSON body of app/usersharingrecord/v1.0.
 */
public class UserShareBeen {
    /**
     * There are no getters, so the values can only be read by something that reads fields
     * reflectively, such as a JSON serializer.
     */
    private String href;
    /**
     * Fields that are never set stay at their defaults when the record goes out: 0 for module and
     * shareType, null for the strings.
     */
    private int module;
    private String shareContent;
    private String shareTitle;
    private int shareType;
    private String markId;
    private String userId;
    private String shareChannel;

    public void setHref(String href) {
        this.href = href;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }
}
