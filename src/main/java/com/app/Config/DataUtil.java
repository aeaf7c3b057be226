/*
 * Builds a fixed, hard-coded catalogue of site entries, each pairing a display title with a home
 * URL and a drawable resource id. The one static method creates new CategoryInfo objects on every
 * call and returns them in a new ArrayList, so no state is kept or shared between calls. The only
 * order the result carries is the order in which entries are added below.
 */
package com.app.Config;

import com.dravavel.social.media.R;
import com.app.room.entity.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {

    /**
     * Returns 13 entries. Index 0 is Facebook and index 12 is Periscope, so adding an entry at the
     * end keeps earlier indexes unchanged, while inserting one in the middle shifts every later
     * index.
     */
    public static List<CategoryInfo> getAllItems() {
        List<CategoryInfo> list = new ArrayList<>();
        // Each entry gets its three setters before list.add. The list holds the reference itself,
        // so changing the object after adding it changes the listed entry.
        CategoryInfo categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Facebook");
        categoryInfo.setUrl("http://www.facebook.com/");
        categoryInfo.setDrawableResId(R.drawable.fb);
        list.add(categoryInfo);
        // A fresh instance is needed before each block. Reusing the previous one would overwrite
        // the entry already added and leave several slots pointing at one object holding the last
        // values.
        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Twitter");
        categoryInfo.setUrl("http://twitter.com/");
        categoryInfo.setDrawableResId(R.drawable.twitter);
        list.add(categoryInfo);
        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Instagram");
        categoryInfo.setUrl("https://www.instagram.com/");
        categoryInfo.setDrawableResId(R.drawable.instagram);
        list.add(categoryInfo);
        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Pinterest");
        categoryInfo.setUrl("http://pinterest.com/");
        categoryInfo.setDrawableResId(R.drawable.pinterest_logo);
        list.add(categoryInfo);

        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Tumblr");
        categoryInfo.setUrl("https://www.tumblr.com/");
        categoryInfo.setDrawableResId(R.drawable.tumblr);
        list.add(categoryInfo);

        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("LinkedIn");
        categoryInfo.setUrl("https://www.linkedin.com/");
        categoryInfo.setDrawableResId(R.drawable.linkedin);
        list.add(categoryInfo);

        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Reddit");
        categoryInfo.setUrl("https://www.reddit.com/");
        categoryInfo.setDrawableResId(R.drawable.reddit);
        list.add(categoryInfo);

        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Taringa");
        categoryInfo.setUrl("https://www.taringa.net/");
        categoryInfo.setDrawableResId(R.drawable.taringa);
        list.add(categoryInfo);

        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Foursquare");
        categoryInfo.setUrl("https://foursquare.com/");
        categoryInfo.setDrawableResId(R.drawable.new_foursquare_icon_logo);
        list.add(categoryInfo);

        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Myspace");
        categoryInfo.setUrl("https://myspace.com/");
        categoryInfo.setDrawableResId(R.drawable.myspace_logo);
        list.add(categoryInfo);

        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Flickr");
        categoryInfo.setUrl("https://www.flickr.com/");
        categoryInfo.setDrawableResId(R.drawable.flickr);
        list.add(categoryInfo);

        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Quora");
        categoryInfo.setUrl("https://www.quora.com/");
        categoryInfo.setDrawableResId(R.drawable.quora);
        list.add(categoryInfo);

        categoryInfo=new CategoryInfo();
        categoryInfo.setTitle("Periscope");
        categoryInfo.setUrl("https://www.periscope.tv/");
        categoryInfo.setDrawableResId(R.drawable.periscope);
        list.add(categoryInfo);
        // The caller owns this mutable list. Editing it does not affect later calls, which rebuild
        // every entry.
        return list;
    }
}
