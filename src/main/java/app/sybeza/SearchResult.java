/*
 * A Gif that also carries a description and a category list. The static nextPageUrl holds the
 * next-page link of the page parsed most recently, for the paging code.
 */
package app.sybeza;

import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif;

import java.util.List;

public class SearchResult extends Gif {
    private String description;
    private List<Category> categories;

    public SearchResult(String thumbUrl, String pageUrl, String title, String fullPhotoUrl, String description,List<Category> categories) {
        super(thumbUrl, pageUrl, title, fullPhotoUrl);
        this.description = description;
        this.categories = categories;
    }

    /**
     * Static and mutable, so it is shared by every instance and by every concurrent page load.
     */
    public static String nextPageUrl = "";

    public List<Category> getCategories() {
        return categories;
    }
}
