package unnamed;

/**
 * One app of the apps list, as the apps JSON gives it.
 */
public class AppItem {
    public String packageName;
    public String name;
    public String developer;
    public Double rating;
    public String iconUrl;
    public String title;
    public String imageUrl;
    public Boolean installed;
    public Boolean active;

    public Boolean isInstalled() {
        return installed;
    }

    public Boolean isActive() {
        return active;
    }
}
