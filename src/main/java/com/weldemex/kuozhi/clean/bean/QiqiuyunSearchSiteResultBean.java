package com.weldemex.kuozhi.clean.bean;

/**
 * The cloud vendor's school search result.
 */
public class QiqiuyunSearchSiteResultBean {
}
