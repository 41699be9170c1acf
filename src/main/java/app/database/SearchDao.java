/*
 * Declares reading the last stored Search and inserting a new one.
 */
package app.database;

import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.Search;

public interface SearchDao {
    Search getLastSearch();

    void insertSearch(Search search);
}
