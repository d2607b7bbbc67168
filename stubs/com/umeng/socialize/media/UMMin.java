// Stand-in for Umeng U-Share (not served by any registry): a WeChat mini program card (page path, mini program id; the url is the fallback web page).
package com.umeng.socialize.media;

public class UMMin extends UMWeb {
    private String path, userName;

    public UMMin(String url) { super(url); }
    public void setPath(String path) { this.path = path; }
    public String getPath() { return path; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserName() { return userName; }
}
