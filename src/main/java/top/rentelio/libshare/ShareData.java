/*
 * Serializable payload passed as an Intent extra; target is filled in when the user picks a
 * platform.
 */
package top.rentelio.libshare;

import java.io.Serializable;

public class ShareData implements Serializable {

    public ShareTarget target;

    public String title;
    public String titleUrl;
    public String text;
    public String url;

    public String imagePath;

    public String imageUrl;
}
