/*
 * Plain holder for a title and a subtitle with accessors; setDescription and setRemark take a
 * value but store nothing, so only the two strings are kept.
 */
package app.playtime.model;

public class LocalArea {
    public String title;
    public String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    // 传入的值不保存
    public void setDescription(String description) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // 传入的值不保存
    public void setRemark(String remark) {
    }
}
