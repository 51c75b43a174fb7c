// Stand-in of the TaurusX ads SDK (an ad service, not rebuilt here): the ad's content, with the
// getters and setters that the library calls. getRatinig is spelled as the library calls it.
package com.taurusx.ads.core.api.tracker.contentinfo;

public class AdContentInfo {

    public enum IsApp { UNKNOWN, YES, NO }

    public enum ContentType { UNKNOWN, SMALL_IMAGE, LARGE_IMAGE, GROUP_IMAGE, VIDEO, SMALL_IMAGE_VERTICAL }

    public enum RenderType { UNKNOWN }

    private String mTitle;
    private String mSubTitle;
    private String mBody;
    private String mAdvertiser;
    private String mCallToAction;
    private String mPkgName;
    private IsApp mIsApp = IsApp.UNKNOWN;
    private ContentType mContentType = ContentType.UNKNOWN;
    private RenderType mRenderType = RenderType.UNKNOWN;
    private int mAdMode;
    private String mIconUrl;
    private String mImageUrl;
    private String mVideoUrl;
    private String mClickUrl;
    private String mRating;
    private String mPrice;
    private String mStore;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public String getAdvertiser() {
        return mAdvertiser;
    }

    public void setAdvertiser(String advertiser) {
        mAdvertiser = advertiser;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public void setCallToAction(String callToAction) {
        mCallToAction = callToAction;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String pkgName) {
        mPkgName = pkgName;
    }

    public IsApp getIsApp() {
        return mIsApp;
    }

    public void setIsApp(IsApp isApp) {
        mIsApp = isApp;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public void setContentType(ContentType contentType) {
        mContentType = contentType;
    }

    public RenderType getRenderType() {
        return mRenderType;
    }

    public int getAdMode() {
        return mAdMode;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    public void setClickUrl(String clickUrl) {
        mClickUrl = clickUrl;
    }

    public String getRatinig() {
        return mRating;
    }

    public void setRating(String rating) {
        mRating = rating;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getStore() {
        return mStore;
    }
}
