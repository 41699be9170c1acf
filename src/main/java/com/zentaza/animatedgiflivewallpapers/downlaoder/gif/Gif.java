/*
 * Plain data holder for one GIF entry, with a getter and a setter per field. A few accessors map
 * extra names onto the same fields. getPreviewUrl and setPreviewUrl use the gif field, and
 * getThumbUrl falls back from image to gif.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder.gif;

/**
 * Row of the gif table; gif (the full image url) is the primary key.
 */
public class Gif {
    private String image;
    private String nanoGif;
    private String isPublic;
    private String size;
    private String gif;
    private String type;
    private int viewType;
    private String tags;

    /**
     * Leaves every string null and viewType 0.
     */
    public Gif() {
    }

    /**
     * The fields are filled by position, not name: pageUrl goes into type, title into tags, and
     * fullPhotoUrl into gif. nanoGif, isPublic and size stay null.
     */
    public Gif(String thumbUrl, String pageUrl, String title, String fullPhotoUrl) {
        this.image = thumbUrl;
        this.type = pageUrl;
        this.tags = title;
        this.gif = fullPhotoUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNanoGif() {
        return nanoGif;
    }

    public void setNanoGif(String nanoGif) {
        this.nanoGif = nanoGif;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Same value as the gif column.
     */
    public String getPreviewUrl() {
        return gif;
    }

    public void setPreviewUrl(String previewUrl) {
        // Writes the same field as setGif, so it also changes the key value.
        this.gif = previewUrl;
    }

    /**
     * Falls back to the full gif when no thumbnail was stored.
     */
    public String getThumbUrl() {
        // Only null triggers the fallback. For example, image null and gif "a.gif" returns
        // "a.gif".
        return image != null ? image : gif;
    }
}
