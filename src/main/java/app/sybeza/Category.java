package app.sybeza;

/**
 * A category scraped from a wallpaper page: its name, relative link and thumbnail URL.
 */
public class Category {
    private final String name;
    private final String link;
    private final String thumb;

    public Category(String name, String link, String thumb) {
        this.name = name;
        this.link = link;
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }
}
