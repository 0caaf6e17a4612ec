/*
 * Entity type that the greenDAO session registers with RequestURLEntityDao, holding an id, a URL
 * and a name.
 */
package network;

public class RequestUrl {
    /**
     * Boxed as Long, so it can be null when no id has been set.
     */
    public Long id;

    // 请求url
    public String url;

    public String name;

    public RequestUrl(Long id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }

    public RequestUrl() {
    }

    public String getName() {
        return this.name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return this.id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }
}
