/*
 * Holds the site settings answer; toSiteInfo copies the site's name and url into a new School,
 * using the url as both its host and its domain.
 */
package com.weldemex.kuozhi.bean.school;

/**
 * The school's site settings (settings/site): its name and address.
 */
public class SchoolBean {

    public Site site;

    public Site getSite() {
        return site;
    }

    public School toSiteInfo() {
        School school = new School();
        school.name = site.name;
        school.host = site.url;
        school.domain = site.url;
        return school;
    }

    public static class Site {
        public String name;
        public String url;
    }
}
